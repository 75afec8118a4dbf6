/*
 * A FrameLayout that hosts a status view over its own children and can start in a status chosen in
 * XML. Both constructors create a StatusViewHelper for this layout; since it is a FrameLayout, the
 * helper uses it directly as the container. The attribute constructor reads the status, error_type
 * and message attributes. onFinishInflate applies that status only after the XML children have
 * been added, so the status view is appended after them and draws on top. Every public method
 * after that simply delegates to the helper.
 */
package com.tallenor.framework.widget.empty;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tallenor.framework.R;

public class StatusLayout extends FrameLayout implements IStatusViewHelper {
    private StatusViewHelper mStatusViewHelper;
    /**
     * Values of the status attribute. The default field value 0 matches none of them, so nothing
     * is shown at inflate time.
     */
    private static final int ERROR   = 1;
    private static final int LOADING = 2;
    private static final int SUCCESS = 3;

    private String  message;
    private int showStataus;
    /**
     * Left at 0, which is ErrorType.EMPTY, when error_type is not set in XML.
     */
    private int errorType;

    public StatusLayout(@NonNull Context context) {
        super(context);
        mStatusViewHelper = new StatusViewHelper(this);
    }

    public StatusLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mStatusViewHelper = new StatusViewHelper(this);
        initCustomAttrs(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With the code-only constructor, or with no status attribute, showStataus is 0 and no
        // status view is created here.
        switch (showStataus) {
            case ERROR:
                mStatusViewHelper.showError(errorType, message);
                break;
            case LOADING:
                mStatusViewHelper.showLoadding(message);
                break;
            case SUCCESS:
                // success still makes the helper create the status view, then leaves it hidden.
                mStatusViewHelper.success();
                break;
        }
    }

    private void initCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusLayout);
        // getIndexCount covers only attributes actually present, so fields stay at their defaults
        // for any that are absent.
        int len = typedArray.getIndexCount();
        for (int i = 0; i < len; i++) {
            initCustomAttr(typedArray.getIndex(i), typedArray);
        }
        // The TypedArray is recycled once all values have been copied into fields; it must not be
        // read after this.
        typedArray.recycle();
    }

    private void initCustomAttr(int index, TypedArray typedArray) {
        if (index == R.styleable.StatusLayout_error_type) {
            this.errorType = typedArray.getInteger(index, ErrorType.ERROR);
        } else if (index == R.styleable.StatusLayout_status) {
            this.showStataus = typedArray.getInt(index, SUCCESS);
        } else if (index == R.styleable.StatusLayout_message) {
            // Reading by the constant instead of by index gives the same result, since this branch
            // runs only when the two are equal.
            this.message = typedArray.getString(R.styleable.StatusLayout_message);
        }
    }

    @Override
    public void showError(int errorType, String errorMsg) {
        mStatusViewHelper.showError(errorType, errorMsg);
    }

    @Override
    public void showLoadding(String msg) {
        mStatusViewHelper.showLoadding(msg);
    }

    @Override
    public void success() {
        mStatusViewHelper.success();
    }

    @Override
    public void setOnChildClickListener(OnStatusClickListener listener) {
        mStatusViewHelper.setOnChildClickListener(listener);
    }

    @Override
    public void setFactory(StatusViewHelper.Factory factory) {
        mStatusViewHelper.setFactory(factory);
    }

    public StatusViewHelper getStatusViewHelper() {
        return mStatusViewHelper;
    }
}
