/*
 * Parameter holder for a forgotten-password request, covering the account, email or phone, the SMS
 * channel, the new password pair, the two codes, a login id and a step number. It is filled
 * through init and setters that return this, so the fields can be set in one chained expression.
 */
package com.entity;

/**
 * 模块:
 * 描述:<p>
 * 忘记密码 参数
 * </p>
 */

public class CheckUsernameRequest {
    private String name;  //   用户账号  string  √     
    private String email;  //   邮箱地址  string   
    private String channel;  //   短信验证码请求渠道  string  √     
    private String phone;  //   手机号  string 
    private String password;  //  新密码   string  √     
    private String confirmPassword;  //    重复密码   string  √     
    private String code;  //   手机号mem_account  短信验证码  string
    private String verifyCode;  //   email_code（首次忘记密码） email  动态验证码  string 
    /**
     * Read and written through getXCodeId and setXCodeId; the field itself is spelled xcdoeId.
     */
    private String xcdoeId;  //   登录id  string
    /**
     * As an int, step is 0 when never set, while the String fields are null.
     */
    private int step;  //   步骤  int      

    public String getConfirmPassword() {
        return confirmPassword;
    }

    /**
     * Setters do no validation; password and confirmPassword are stored without being compared to
     * each other.
     */
    public CheckUsernameRequest setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public CheckUsernameRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public int getStep() {
        return step;
    }

    /**
     * Any int is stored; no range of steps is enforced here.
     */
    public CheckUsernameRequest setStep(int step) {
        this.step = step;
        return this;
    }

    public String getName() {
        return name;
    }

    public CheckUsernameRequest setName(String name) {
        this.name = name;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public CheckUsernameRequest setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public CheckUsernameRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public CheckUsernameRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getXCodeId() {
        return xcdoeId;
    }

    public CheckUsernameRequest setXCodeId(String xcodeId) {
        this.xcdoeId = xcodeId;
        return this;
    }

    public String getCode() {
        return code;
    }

    public CheckUsernameRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public CheckUsernameRequest setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    /**
     * Starts a setter chain. The other password-flow request classes carry the same fields, though
     * there the login id field is spelled xcodeId.
     */
    public static CheckUsernameRequest init(){
        return new CheckUsernameRequest();
    }
}
