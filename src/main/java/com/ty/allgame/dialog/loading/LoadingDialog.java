/*
 * Builds a cancelable loading dialog from the loading_dialog layout at construction and exposes it
 * through DialogControl. Both show and dissmiss check first that the dialog exists.
 */
package com.ty.allgame.dialog.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ty.allgame.R;

public class LoadingDialog implements DialogControl {
    private Dialog loadingDialog;

    public LoadingDialog(Activity activity) {
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(activity);
        }
    }

    @Override
    public void show() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void dissmiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 得到自定义的progressDialog
     */
    private Dialog createLoadingDialog(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.loading_view);// 加载布局

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(true);
        // The inner loading_view layout is sized to fill the dialog window in both directions.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The back key still cancels because of setCancelable(true) above, but touches outside the
        // dialog are ignored.
        loadingDialog.setCanceledOnTouchOutside(false);
        return loadingDialog;

    }
}
