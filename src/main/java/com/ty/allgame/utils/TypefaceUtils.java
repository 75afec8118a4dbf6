/*
 * Loads two asset fonts once, when the class is first used, so YaboLib's application must be
 * available by then.
 */
package com.ty.allgame.utils;

import android.graphics.Typeface;

import com.tallenor.framework.YaboLib;

public class TypefaceUtils {
    //金额专用字体
    public static Typeface moneyTypeface = Typeface.createFromAsset(YaboLib.getApp().getAssets(), "fonts/bahnschrift.ttf");
    //利率专用字体
    public static Typeface rateNumTypeface = Typeface.createFromAsset(YaboLib.getApp().getAssets(), "fonts/rate_num.ttc");
}
