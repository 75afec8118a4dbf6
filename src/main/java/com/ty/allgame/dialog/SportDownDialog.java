/*
 * Shows a centered dialog of fixed proportions that holds one download image, whose click action
 * the caller supplies. The listener can be set before or after the dialog is created: it is
 * stored, then attached either at once or when onCreate inflates the layout.
 */
package com.ty.allgame.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ty.allgame.R;
import com.tallenor.framework.utils.ScreenUtil;

/**
 * 体育App下载弹窗
 */
public class SportDownDialog extends Dialog {

    /**
     * This is the default style for the one-argument constructor. It is static so it can be passed
     * to super before any instance field exists.
     */
    private static int mTheme = R.style.dialog_tips_style;

    private ImageView iv_downsport;

    /**
     * The listener is kept so that one set before onCreate is still attached when initView finds
     * the image.
     */
    private View.OnClickListener mDownLoadClick;

    private Context mContext;

    public SportDownDialog(@NonNull Context context) {
        super(context, mTheme);
        mContext = context;
    }

    public SportDownDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected SportDownDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sportapp_down_dialog);
        initView();
        Window win = this.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Width is 85% of the screen and height keeps a fixed ratio to it; on a 1000 px screen the
        // width is 850 and the height is 850*1459/1056 = 1174 after integer truncation.
        int dialogWidgh = (int) (0.85 * ScreenUtil.getScreenWidth());
        int dialogHeight = dialogWidgh * 1459 / 1056;
        params.width = dialogWidgh;
        params.height = dialogHeight;
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
    }

    private void initView() {
        iv_downsport = findViewById(R.id.iv_downsport);
        if (mDownLoadClick != null) {
            iv_downsport.setOnClickListener(mDownLoadClick);
        }
    }

    /**
     * Attaches the listener now if the image view can already be found; otherwise it only stores
     * it for initView.
     */
    public void setDownLoadClick(View.OnClickListener onClickListener) {
        mDownLoadClick = onClickListener;
        if (iv_downsport == null) {
            iv_downsport = findViewById(R.id.iv_downsport);
        }
        if (iv_downsport != null) {
            iv_downsport.setOnClickListener(onClickListener);
        }
    }
}
