/*
 * Show and dismiss contract implemented by the loading dialog wrappers.
 */
package com.ty.allgame.dialog.loading;

/**
 * 自定义加载对话框
 */

public interface DialogControl {
    void show();

    public void dissmiss();
}
