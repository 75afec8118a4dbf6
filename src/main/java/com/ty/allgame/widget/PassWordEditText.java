/*
 * Adds a tap target at the right end of an EditText that switches between masked and plain text.
 * The mark is a 14 dp oval set as the right compound drawable. setPasswordVisible keeps the flag,
 * the mark's paint style and the transformation method in step, and onTouchEvent calls it when a
 * release lands on the mark.
 */
package com.ty.allgame.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 密码输入框: an EditText with a show/hide toggle at its right end. The toggle is a small round
 * mark, hollow while the password is hidden and filled while it shows; a tap on it switches.
 */
@SuppressLint("AppCompatCustomView")
public class PassWordEditText extends EditText {

    private ShapeDrawable eye;
    /**
     * init starts this at false, so the text begins masked.
     */
    private boolean visible;

    public PassWordEditText(Context context) {
        super(context);
        init();
    }

    public PassWordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PassWordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        eye = new ShapeDrawable(new OvalShape());
        eye.setIntrinsicWidth(size);
        eye.setIntrinsicHeight(size);
        eye.getPaint().setColor(Color.GRAY);
        eye.getPaint().setStrokeWidth(size / 7f);
        // Bounds must be set here because setCompoundDrawables draws the drawable at the bounds it
        // already has.
        eye.setBounds(0, 0, size, size);
        setPasswordVisible(false);
    }

    public void setPasswordVisible(boolean visible) {
        this.visible = visible;
        eye.getPaint().setStyle(visible ? Paint.Style.FILL : Paint.Style.STROKE);
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        setCompoundDrawables(null, null, eye, null);
        // Leaves the cursor at the end of the text after each switch.
        setSelection(getText().length());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit test uses x only. For example, width 300, right padding 10, a 42 px mark and
        // drawable padding 0 make any release right of x = 248 a toggle.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - eye.getIntrinsicWidth() - getCompoundDrawablePadding()) {
            setPasswordVisible(!visible);
            // Turning the release into a cancel keeps the EditText from handling it as a normal
            // release on the text.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}
