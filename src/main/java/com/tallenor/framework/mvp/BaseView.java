package com.tallenor.framework.mvp;

/**
 * MVP - View
 */
public interface BaseView {
}
