/*
 * ViewPager whose height follows one child instead of filling the parent: the child at the index
 * equal to the current item. onMeasure measures that child with the incoming specs, and
 * measureHeight then picks the final height from the height spec.
 */
package com.ty.allgame.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapViewpager extends ViewPager {
    public WrapViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View mChildAt = getChildAt(this.getCurrentItem());
        if(mChildAt != null){
            mChildAt.measure(widthMeasureSpec,heightMeasureSpec);
        }

        int mHeight = measureHeight(heightMeasureSpec,mChildAt);
        setMeasuredDimension(getMeasuredWidth(),mHeight);
    }


    private int measureHeight(int heightMeasureSpec,View mChildAt){
        int result = 0;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An exact spec wins. Otherwise the child's height is used, capped for AT_MOST. For
        // example, AT_MOST 800 with a 1200 px child gives 800, and no child gives 0.
        if(heightMode == MeasureSpec.EXACTLY){
            result = heightSize;
        }else{
            result = mChildAt == null ? 0 : mChildAt.getMeasuredHeight();
            if(heightMode == MeasureSpec.AT_MOST){
                result = Math.min(result,heightSize);
            }
        }
        return result;
    }
}
