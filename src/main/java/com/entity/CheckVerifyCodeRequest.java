/*
 * Parameter holder for a step of the forgotten-password flow that checks a verification code. It
 * carries the account, email or phone, the SMS channel, the new password pair, the codes, a login
 * id and a step number, and is filled through init and chained setters that return this.
 */
package com.entity;

/**
 * 模块:
 * 描述:<p>
 * 忘记密码 参数
 * </p>
 */

public class CheckVerifyCodeRequest {
    private String name;  //   用户账号  string  √     
    private String email;  //   邮箱地址  string   
    private String channel;  //   短信验证码请求渠道  string  √     
    private String phone;  //   手机号  string 
    private String password;  //  新密码   string  √     
    private String confirmPassword;  //    重复密码   string  √     
    private String code;  //   手机号mem_account  短信验证码  string
    private String verifyCode;  //   email_code（首次忘记密码） email  动态验证码  string
    /**
     * Accessed through getXcodeId and setXcodeId, with a lowercase c, unlike getXCodeId in
     * CheckUsernameRequest.
     */
    private String xcodeId;  //   登录id  string
    /**
     * Defaults to 0 when never set; the String fields default to null.
     */
    private int step;  //   步骤  int

    public String getConfirmPassword() {
        return confirmPassword;
    }

    /**
     * Stored exactly as given; nothing here checks that it equals password.
     */
    public CheckVerifyCodeRequest setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public CheckVerifyCodeRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public int getStep() {
        return step;
    }

    /**
     * No range check, so any int, including 0 or a negative value, is kept as is.
     */
    public CheckVerifyCodeRequest setStep(int step) {
        this.step = step;
        return this;
    }

    public String getName() {
        return name;
    }

    public CheckVerifyCodeRequest setName(String name) {
        this.name = name;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public CheckVerifyCodeRequest setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public CheckVerifyCodeRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public CheckVerifyCodeRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getXcodeId() {
        return xcodeId;
    }

    public CheckVerifyCodeRequest setXcodeId(String xcodeId) {
        this.xcodeId = xcodeId;
        return this;
    }

    public String getCode() {
        return code;
    }

    public CheckVerifyCodeRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public CheckVerifyCodeRequest setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    /**
     * Factory for the chain, for example init().setName(n).setCode(c).setStep(2), which leaves
     * every other field at its default.
     */
    public static CheckVerifyCodeRequest init(){
        return new CheckVerifyCodeRequest();
    }
}
