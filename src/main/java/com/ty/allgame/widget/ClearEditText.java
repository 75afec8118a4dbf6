/*
 * Adds a delete icon on the right of an EditText; it shows only while there is text, and releasing
 * a touch over it clears the text. A text watcher runs setEditTextDrawable on each change to show
 * or hide the icon. The setCompoundDrawables override keeps dRight pointing at the latest right
 * drawable so onTouchEvent can measure it.
 */
package com.ty.allgame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.ty.allgame.R;

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText {
    private final String TAG = "MyEditText";
    /**
     * 删除按钮的引用
     */
    private Drawable dRight;
    /**
     * 右边删除图标所在的矩形区域
     */
    private Rect rBounds;

    public ClearEditText(Context context) {
        super(context);
        initEditText();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initEditText();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initEditText();
    }


    private void initEditText() {
        // Loaded before the first setEditTextDrawable call so the icon matches any text set during
        // construction.
        dRight = getResources().getDrawable(R.mipmap.ico_del);
        setEditTextDrawable();
        addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setEditTextDrawable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    public void setEditTextDrawable() {
        if (getText().toString().length() == 0) {
            setCompoundDrawables(null, null, null, null);
        } else {
            // Bounds must be set before setCompoundDrawables, which sizes the drawable from its
            // bounds.
            dRight.setBounds(0, 0, dRight.getIntrinsicWidth(), dRight.getIntrinsicHeight());
            setCompoundDrawables(null, null, dRight, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dRight = null;
        rBounds = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads the icon dropped in onDetachedFromWindow; it appears again on the next text
        // change.
        if (dRight == null) {
            dRight = getResources().getDrawable(R.mipmap.ico_del);
        }
    }

    /**
     * 当手指松开控件被执行的方法 思路:触屏位置x,y坐标是否落在删除图标的区域内，如果在就删除所有内容，控件的x,y坐标原点在控件左上角
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dRight != null && event.getAction() == MotionEvent.ACTION_UP) {
            int visibleWidth = dRight.getIntrinsicWidth();
            // The touch counts once x passes the left side of the icon area, measured from the
            // right edge: a width of 300, an icon of 40 and a compound right padding of 56 give x
            // > 204.
            boolean isInnerWidth = event.getX() > (getWidth() - (visibleWidth + getCompoundPaddingRight()));
            boolean isInnerHeight = event.getX() < getWidth() - (getTotalPaddingRight() - getCompoundPaddingRight());

            if (isInnerWidth && isInnerHeight) {
                this.setText("");
                // Turning the release into a cancel keeps the base view from handling it as an
                // ordinary tap.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置删除图片
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top,
                                     Drawable right, Drawable bottom) {
        // A null right drawable does not clear dRight, so the icon area still takes touches while
        // the field is empty; clearing an empty field changes nothing.
        if (right != null) {
            dRight = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

}
