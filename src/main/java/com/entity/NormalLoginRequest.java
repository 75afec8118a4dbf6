/*
 * Carries only a login name and password, built with init and chained setters that return this.
 */
package com.entity;

/**
 * 模块: <p>
 * 描述: <p>
 * 免验证码登录参数
 * </p>
 */

public class NormalLoginRequest {
    private String loginName;
    private String loginPassword;

    public String getLoginName() {
        return loginName;
    }

    public NormalLoginRequest setLoginName(String loginName) {
        this.loginName = loginName;
        return this;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public NormalLoginRequest setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
        return this;
    }

    /**
     * Factory for the chain; both fields stay null until their setters run.
     */
    public static NormalLoginRequest init() {
        return new NormalLoginRequest();
    }
}
