package com.melnemex.lifecycle;

/**
 * Work run when a watched owner reaches a lifecycle point.
 */
public interface Action {
    void accept();
}
