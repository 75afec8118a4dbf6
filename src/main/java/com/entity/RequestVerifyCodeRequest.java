/*
 * Parameter holder for requesting a verification code in the password flow. It holds the same
 * account, contact, channel, password, code, login id and step fields as the other password
 * requests, filled through init and chained setters that return this.
 */
package com.entity;

/**
 * 模块: RequestVerifyCodeRequest
 * 描述:<p>
 * 请求参数
 * </p>
 */

public class RequestVerifyCodeRequest {
    private String name;  //   用户账号  string  √     
    private String email;  //   邮箱地址  string   
    private String channel;  //   短信验证码请求渠道  string  √     
    private String phone;  //   手机号  string 
    private String password;  //  新密码   string  √     
    private String confirmPassword;  //    重复密码   string  √     
    private String code;  //   手机号mem_account  短信验证码  string   (非必填项)   
    private String verifyCode;  //   email_code（首次忘记密码） email  动态验证码  string  (非必填项)
    private String xcodeId;  //   登录id  string 
    /**
     * An int that reads 0 when never set; the String fields read null.
     */
    private int step;  //   步骤  int

    /**
     * Factory placed first here, but it behaves like the others, returning a fresh object with
     * every field at its default.
     */
    public static RequestVerifyCodeRequest init(){
        return new RequestVerifyCodeRequest();
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    /**
     * Stored without comparison against password; any matching check has to happen before or after
     * this object.
     */
    public RequestVerifyCodeRequest setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public RequestVerifyCodeRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    public int getStep() {
        return step;
    }

    /**
     * Any int is accepted, since this setter does no bounds check.
     */
    public RequestVerifyCodeRequest setStep(int step) {
        this.step = step;
        return this;
    }

    public String getName() {
        return name;
    }

    public RequestVerifyCodeRequest setName(String name) {
        this.name = name;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public RequestVerifyCodeRequest setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public RequestVerifyCodeRequest setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public RequestVerifyCodeRequest setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getXcodeId() {
        return xcodeId;
    }

    /**
     * Uses the same xcodeId spelling and accessor names as CheckVerifyCodeRequest and
     * ResetPasswordRequest.
     */
    public RequestVerifyCodeRequest setXcodeId(String xcodeId) {
        this.xcodeId = xcodeId;
        return this;
    }

    public String getCode() {
        return code;
    }

    public RequestVerifyCodeRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public RequestVerifyCodeRequest setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        return this;
    }
}
