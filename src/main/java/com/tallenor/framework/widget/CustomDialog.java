/*
 * Shows a dialog built from a layout that is inflated in the constructor, so find, setText and
 * addClickListener work before the dialog is shown. Window gravity, size and alpha are stored by
 * the setters and applied once, in onCreate, so they must be set before the dialog is first
 * created. Views are looked up through an id cache, and each click listener is wrapped in a
 * DialogClickListener that hands this dialog back to the caller.
 */
package com.tallenor.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tallenor.framework.R;

public class CustomDialog extends Dialog {
    /**
     * A zero gravity, width or height means the theme's value is kept, because initDialog skips
     * zero values.
     */
    private int gravity = 0;
    private int width = 0;
    private int height = 0;
    private float mAlpha = 0.9f;
    private SparseArray<View> mViews = new SparseArray<>();
    private SparseArray<Integer> mIds = new SparseArray<>();
    private SparseArray<String> mTexts = new SparseArray<>();
    private boolean isInitDialog = false;
    private View contentView;

    public CustomDialog(Context context, int layoutId) {
        super(context, R.style.framework_loading_dialog);
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public CustomDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getWindow() != null) {
            // Requests fullscreen before the content view is attached.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        initDialog();
    }

    private void initDialog() {
        // Guards against reapplying the window settings, so later setter calls have no effect.
        if (isInitDialog) return;
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            if (gravity != 0) {
                dialogWindow.setGravity(gravity);
            }
            if (width != 0) {
                layoutParams.width = width;
            }
            if (height != 0) {
                layoutParams.height = height;
            }
            // An alpha of 0 is skipped, so it cannot make the window fully transparent; a value of
            // 0.9 is used unless setAttributes changes it.
            if (mAlpha != 0) {
                layoutParams.alpha = mAlpha;
            }
            dialogWindow.setAttributes(layoutParams);
        }
        isInitDialog = true;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setAttributes(int width, int height, float alpha) {
        this.height = height;
        this.width = width;
        mAlpha = alpha;
    }

    /**
     * Searches the inflated layout on the first request and caches the result by id; a missing id
     * caches null and is searched again on every call. The cast is unchecked, so a wrong expected
     * type fails at the caller.
     */
    public <T extends View> T find(int id) {
        View value = mViews.get(id);
        if (value == null) {
            value = contentView.findViewById(id);
            mViews.put(id, value);
        }
        return (T) value;
    }

    public CustomDialog setText(int tvId, String textValue) {
        // A null text or a zero id returns without change; an id absent from the layout leaves
        // view null.
        if (textValue == null || tvId == 0) return this;
        TextView view = find(tvId);
        view.setText(textValue);
        return this;
    }

    public CustomDialog addClickListener(int viewId, OnDialogListener listener) {
        addClickListener(find(viewId), listener);
        return this;
    }

    public CustomDialog addClickListener(View view, final OnDialogListener listener) {
        // The wrapper routes the click through DialogClickListener, which passes this dialog to
        // the listener.
        view.setOnClickListener(new DialogClickListener(this, listener));
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnDialogListener {
        void onClick(CustomDialog dialog, View view);
    }
}
