package com.ty.allgame.tabcontent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.ty.allgame.R;

/**
 * 自定义带上下左右图标的RadioButton
 * 可以调整图标的大小
 */
public class ImageRadioButton extends AppCompatRadioButton {

    //图标的尺寸
    private int mDrawableSize = 50;

    public ImageRadioButton(Context context) {
        this(context, null);
    }

    public ImageRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public ImageRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only attributes actually set in XML are visited, so any that are absent keep their start
        // values.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageRadioButton);
        int indexCount = a.getIndexCount();
        Drawable leftDrawable = null;
        Drawable bottomDrawable = null;
        Drawable rightDrawable = null;
        Drawable topDrawable = null;
        for (int i = 0; i < indexCount; i++) {
            int attr = a.getIndex(i);
            if (attr == R.styleable.ImageRadioButton_drawable_size) {
                // The fallback of 50 applies only when the set value can't be read. If
                // drawable_size is absent, mDrawableSize keeps its start value of 50.
                mDrawableSize = a.getDimensionPixelSize(R.styleable.ImageRadioButton_drawable_size, 50);
            }else if (attr == R.styleable.ImageRadioButton_drawable_top) {
                topDrawable = a.getDrawable(attr);
            } else if (attr == R.styleable.ImageRadioButton_drawable_bottom) {
                bottomDrawable = a.getDrawable(attr);
            } else if (attr == R.styleable.ImageRadioButton_drawable_right) {
                rightDrawable = a.getDrawable(attr);
            } else if (attr == R.styleable.ImageRadioButton_drawable_left) {
                leftDrawable = a.getDrawable(attr);
            }
        }
        a.recycle();

        // Passed in the framework order: left, top, right, bottom.
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    // Arguments are taken in the order left, top, right, bottom
    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Each icon present is forced to a mDrawableSize square, whatever its intrinsic size; null
        // sides are skipped.
        if (left != null) {
            left.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (right != null) {
            right.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (top != null) {
            top.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, mDrawableSize, mDrawableSize);
        }
        // Uses the bounds just set rather than intrinsic sizes, in the framework order left, top,
        // right, bottom.
        setCompoundDrawables(left, top, right, bottom);
    }

}
