/*
 * Generic contract: handle takes a value of type T and returns a boolean.
 */
package com.common.manager;

public interface TYHandler<T> {

    boolean handle(T t);
}
