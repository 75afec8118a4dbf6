/*
 * Loads a url into an ImageView with Glide, either plainly or with placeholder and error
 * drawables. Both overloads first pass through canLoad, and a refused load is skipped without any
 * callback or error.
 */
package com.ty.allgame.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholder, int error) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }

    /** Glide refuses a destroyed activity, so such loads are skipped. */
    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        // An activity context must be neither finishing nor destroyed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Application and other non-activity contexts pass without a lifecycle check.
        return true;
    }
}
