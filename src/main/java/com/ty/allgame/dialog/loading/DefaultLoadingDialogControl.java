/*
 * Wraps a styled loading dialog whose tip text is hidden. The dialog is created once, in the
 * constructor, and show and dissmiss forward to it; dismissing happens only while it is showing.
 */
package com.ty.allgame.dialog.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ty.allgame.R;

/**
 * 加载中对话框（不显示提示文字）
 */

public class DefaultLoadingDialogControl implements DialogControl {
    public DefaultLoadingDialogControl(Activity activity) {
        if (dialog == null) {
            dialog = createLoadingDialog(activity);
        }
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dissmiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog dialog;

    /**
     * The inner dialog_view layout, not the inflated root, becomes the content, and the back key
     * can cancel the dialog.
     */
    private Dialog createLoadingDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.yabo_loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);// 加载布局
        TextView textview = view.findViewById(R.id.tipTextView);
        textview.setVisibility(View.GONE);
        Dialog dialog = new Dialog(context, R.style.yabo_loading_dialog);// 创建自定义样式dialog
        dialog.setCancelable(true);
        dialog.setContentView(layout);
        return dialog;
    }
}
