/*
 * Applies two fixed shadow presets through ShadowDrawable. One draws over the color_80ffffff
 * background with a lighter black shadow (alpha 0x1A), the other over a transparent background
 * with a darker one (alpha 0x33). Both use the 5 dp and 4 dp dimensions and differ in the last
 * argument, 1 or 2.
 */
package com.ty.allgame.utils;

import android.graphics.Color;
import android.view.View;

import com.ty.allgame.R;
import com.tallenor.framework.utils.ResUtils;

public class ShadowUtil {
    public static void setViewBlackShadow(View view ){

        ShadowDrawable.setShadowDrawableY(view, ResUtils.getColor(R.color.color_80ffffff),
                ResUtils.getDimensionPixelSize(R.dimen.dp_5),
                Color.parseColor("#1A000000"), ResUtils.getDimensionPixelSize(R.dimen.dp_4), 1);
    }
    public static void setViewBlackShadowNobg(View view ){
        ShadowDrawable.setShadowDrawableY(view, ResUtils.getColor(R.color.transparent),
                ResUtils.getDimensionPixelSize(R.dimen.dp_5),
                Color.parseColor("#33000000"), ResUtils.getDimensionPixelSize(R.dimen.dp_4), 2);
    }
}
