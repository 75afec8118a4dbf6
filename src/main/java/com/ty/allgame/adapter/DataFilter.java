/*
 * Declares loading a list, optionally clearing it first, and toggling one item to get back a list.
 */
package com.ty.allgame.adapter;

import java.util.List;

public interface DataFilter<T> {
    List<T> filter(T t, boolean onOff);
    void bindData(List<T> t, boolean clear);
}
