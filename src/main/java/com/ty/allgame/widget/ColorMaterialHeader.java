/*
 * Refresh header that replaces its spinner and circle with ones in the app's colors: a blue circle
 * background and a white spinning line.
 */
package com.ty.allgame.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.header.internal.MaterialProgressDrawable;
import com.scwang.smartrefresh.header.material.CircleImageView;
import com.ty.allgame.R;

public class ColorMaterialHeader extends MaterialHeader {

    public ColorMaterialHeader(Context context) {
        super(context);
    }

    /**
     * Delegates to the three-argument constructor so the custom colors apply; the one-argument
     * constructor keeps the parent's look.
     */
    public ColorMaterialHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorMaterialHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Replaces the parent's progress drawable and circle; the new circle is shown only once it
        // is added as a child below.
        mProgress = new MaterialProgressDrawable(this);
        mProgress.setBackgroundColor(getResources().getColor(R.color.blue_0d8de3));//设置背景颜色
        mProgress.setAlpha(255);
        mProgress.setColorSchemeColors(getResources().getColor(R.color.core_ffffff));//设置转圈的线的颜色
        mCircleView = new CircleImageView(context, getResources().getColor(R.color.mainColorCenter));//设置背景颜色
        mCircleView.setImageDrawable(mProgress);
        addView(mCircleView);
    }
}
