/*
 * Login parameters for the case where a verification code may be needed. They hold the
 * credentials, a code and xCode, plus force and HTTPS flags.
 */
package com.entity;

/**
 * 模块: <p>
 * 描述: <p>
 * 是否需要验证码登录200错误
 * </p>
 */

public class NeedVerifyLoginRequest {
    private String loginName;
    private String loginPassword;
    private String code;
    private String xCode;
    /**
     * Both boolean flags are false until they are set.
     */
    private boolean isForce;
    private boolean isHttps;

    public boolean isHttps() {
        return isHttps;
    }

    /**
     * Unlike the String setters, the two flag setters return void, so they cannot appear inside a
     * setter chain and must be called as separate statements.
     */
    public void setHttps(boolean https) {
        isHttps = https;
    }

    /**
     * The flag is read through getIsForce rather than an is-prefixed getter.
     */
    public boolean getIsForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public String getCode() {
        return code;
    }

    public NeedVerifyLoginRequest setCode(String code) {
        this.code = code;
        return this;
    }

    public String getLoginName() {
        return loginName;
    }

    public NeedVerifyLoginRequest setLoginName(String loginName) {
        this.loginName = loginName;
        return this;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public NeedVerifyLoginRequest setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
        return this;
    }

    public String getxCode() {
        return xCode;
    }

    public NeedVerifyLoginRequest setxCode(String xCode) {
        this.xCode = xCode;
        return this;
    }

    public static NeedVerifyLoginRequest init(){
        return new NeedVerifyLoginRequest();
    }
}
