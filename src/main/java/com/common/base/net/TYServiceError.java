/*
 * A TYError subtype that also keeps an originMessage next to the display message. The
 * originMessage stays null until setOriginMessage() is called.
 */
package com.common.base.net;

public class TYServiceError extends TYError{
    //接口返回错误
    private String originMessage;

    public TYServiceError(String message) {
        super(message);
    }

    public String getOriginMessage() {
        return originMessage;
    }

    public TYServiceError setOriginMessage(String originMessage) {
        this.originMessage = originMessage;
        return this;
    }
}
