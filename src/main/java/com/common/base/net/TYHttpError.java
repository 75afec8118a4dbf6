/*
 * A TYError subtype that adds no state; handlers can tell it apart only by its type.
 */
package com.common.base.net;

public class TYHttpError extends TYError {

    public TYHttpError(String message) {
        super(message);
    }
}
