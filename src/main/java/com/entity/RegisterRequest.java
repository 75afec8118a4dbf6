/*
 * Collects the registration form values. Creation starts at init(), and each setter returns this
 * so that the calls can be chained. Getters read the same values back.
 */
package com.entity;

/**
 * 注册 参数
 */
public class RegisterRequest {

    private String name;  //   用户账号
    private String password;  //   密码
    /**
     * Nothing here checks that confirmPassword matches password, so any comparison has to happen
     * in the caller.
     */
    private String confirmPassword;  //   重复密码
    private String realName;  //   真实姓名
    /**
     * code and xCodeId belong together: the typed captcha text must be sent with the id of the
     * captcha image it was read from.
     */
    private String code;  //   图形验证码
    private String xCodeId;  //   验证码 id (X-Code)
    private String iCode;  //   邀请码

    /**
     * Same as the constructor; it lets a chain start as
     * RegisterRequest.init().setName(...).setPassword(...).
     */
    public static RegisterRequest init() {
        return new RegisterRequest();
    }

    public String getName() {
        return name;
    }

    public RegisterRequest setName(String name) {
        this.name = name;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public RegisterRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public RegisterRequest setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        return this;
    }

    public String getRealName() {
        return realName;
    }

    public String getCode() {
        return code;
    }

    public RegisterRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public String getXCodeId() {
        return xCodeId;
    }

    public RegisterRequest setXCodeId(String xCodeId) {
        this.xCodeId = xCodeId;
        return this;
    }

    public String getiCode() {
        return iCode;
    }

    public RegisterRequest setiCode(String iCode) {
        this.iCode = iCode;
        return this;
    }
}
