/*
 * TYError subclass that adds a public int status beside its message.
 */
package com.ty.allgame.base;

import com.common.base.net.TYError;

public class ETYError extends TYError {
    public int status;

    public ETYError(String message) {
        super(message);
    }
}
