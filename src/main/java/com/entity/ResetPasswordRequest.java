/*
 * Parameter holder for resetting a password, with the account, contact, channel, new password
 * pair, codes, login id and step number. It is filled through init and setters that return this,
 * so one expression can build it.
 */
package com.entity;

/**
 * 模块:
 * 描述:<p>
 * 找回密码 参数
 * </p>
 */

public class ResetPasswordRequest {
    private String name;  //   用户账号  string  √           
    private String email;  //   邮箱地址  string      
    private String channel;  //   短信验证码请求渠道  string  √     
    private String phone;  //   手机号  string 
    private String password;  //  新密码   string  √     
    private String confirmPassword;  //    重复密码   string  √     
    private String code;  //   手机号mem_account  短信验证码  string 
    private String verifyCode;  // email_code（首次忘记密码） email 动态验证码  string 
    /**
     * Accessed through getXcodeId and setXcodeId.
     */
    private String xcodeId;  //   登录id  string 
    /**
     * Reads 0 until setStep is called; the String fields read null.
     */
    private int step;  //   步骤  int     

    public String getConfirmPassword() {
        return confirmPassword;
    }

    /**
     * The value is kept as given, and password and confirmPassword are never compared here.
     */
    public ResetPasswordRequest setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public ResetPasswordRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public int getStep() {
        return step;
    }

    /**
     * No range check, so whatever int is passed is kept.
     */
    public ResetPasswordRequest setStep(int step) {
        this.step = step;
        return this;
    }

    public String getName() {
        return name;
    }

    public ResetPasswordRequest setName(String name) {
        this.name = name;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public ResetPasswordRequest setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public ResetPasswordRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public ResetPasswordRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getXcodeId() {
        return xcodeId;
    }

    public ResetPasswordRequest setXcodeId(String xcodeId) {
        this.xcodeId = xcodeId;
        return this;
    }

    public String getCode() {
        return code;
    }

    public ResetPasswordRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public ResetPasswordRequest setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }

    /**
     * Factory for a setter chain, e.g.
     * init().setName(n).setPassword(p).setConfirmPassword(p).setStep(3).
     */
    public static ResetPasswordRequest init(){
        return new ResetPasswordRequest();
    }
}
