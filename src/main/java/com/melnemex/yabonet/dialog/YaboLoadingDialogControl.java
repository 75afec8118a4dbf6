/*
 * Keeps at most one Dialog, bound to the Activity it was built for, and reuses it while the
 * Activity stays the same. An empty message hides the tip text. dissmiss only hides the dialog,
 * which is kept for the next show.
 */
package com.melnemex.yabonet.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melnemex.yabonet.lib.R;

/**
 * Loading dialog from yabo_loading_dialog; the back key cancels it.
 */
public class YaboLoadingDialogControl implements LoadingDialogControl {

    private Dialog dialog;
    private TextView tipView;
    private Activity owner;

    /**
     * Subclasses can return false to stop the back key from closing the dialog; it is read only
     * when a dialog is built.
     */
    protected boolean cancelable() {
        return true;
    }

    @Override
    public void show(Activity activity, String message) {
        // One dialog per activity: a second request on the same screen only updates the text.
        if (dialog == null || owner != activity) {
            // The old dialog is hidden before it is replaced, so a change of Activity does not
            // leave it on screen.
            dissmiss();
            View view = LayoutInflater.from(activity).inflate(R.layout.yabo_loading_dialog, null);
            tipView = view.findViewById(R.id.tipTextView);
            dialog = new Dialog(activity, R.style.yabo_loading_dialog);
            dialog.setCancelable(cancelable());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(view);
            owner = activity;
        }
        if (tipView != null) {
            tipView.setText(message);
            tipView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dissmiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
