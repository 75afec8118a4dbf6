package com.ty.allgame.aspect;

/**
 * Carried by event 2 to MainActivity when a guest calls a @LoginIntercept method.
 */
public class LoginInterceptEvent {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
