/*
 * Reads display metrics and rescales bitmaps relative to a reference density of 4.
 */
package com.ty.allgame.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.WindowManager;

import com.tallenor.framework.YaboLib;

public class PhoneFeature {

    public static final int defaultDensity = 4;

    public static float getdensity(Context mContext) {
        float den = mContext.getResources().getDisplayMetrics().density;
        return den;
    }


    /**
     * Returns the default display size as {width, height} in pixels.
     */
    public static int[] screenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return new int[]{width, height};
    }

    public static Bitmap bitmapAfterMatraix(Bitmap beforeBitmap) {
        float density = PhoneFeature.getdensity(YaboLib.getApp());
        // Scale is the device density over 4: density 2 gives 0.5, so a 200x100 bitmap becomes
        // 100x50, while density 4 leaves the size unchanged.
        float scale = density / defaultDensity;

        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale); //长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(beforeBitmap, 0, 0, beforeBitmap.getWidth(), beforeBitmap.getHeight(), matrix, true);
        return resizeBmp;
    }
}
