/*
 * Static helpers for the app. They look up resources through the context that YaboLib.getApp()
 * returns, set a query parameter on a url, and measure the navigation bar from display metrics.
 * They also schedule work on the main thread, either through one shared Handler or as an RxJava
 * countdown.
 */
package com.ty.allgame.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;

import com.tallenor.framework.YaboLib;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CommonUtil {

    /**
     * This handler is bound to the main looper when the class loads, so every action posted
     * through it runs on the main thread, whichever thread posts it.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static String getString(int resId) {
        return YaboLib.getApp().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(YaboLib.getApp(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(YaboLib.getApp(), resId);
    }

    /**
     * Sets one query parameter, replacing its value when the url already has it:
     * getUrl("a?x=1#f", "isApp", "1") gives "a?x=1&isApp=1#f".
     */
    public static String getUrl(String url, String key, String value) {
        if (url == null || TextUtils.isEmpty(key)) {
            return url;
        }
        // The fragment is cut off first so that a '?' or '&' after the '#' is never read as part
        // of the query; it is appended again at the end.
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String pair = key + "=" + (value == null ? "" : Uri.encode(value));
        int q = url.indexOf('?');
        if (q < 0) {
            return url + "?" + pair + fragment;
        }
        String base = url.substring(0, q);
        // The -1 limit keeps empty pieces, which the loop then skips. A url such as "a?&&x=1"
        // therefore loses its stray separators.
        String[] params = url.substring(q + 1).split("&", -1);
        StringBuilder query = new StringBuilder();
        boolean replaced = false;
        for (String param : params) {
            if (param.isEmpty()) {
                continue;
            }
            String name = param.contains("=") ? param.substring(0, param.indexOf('=')) : param;
            if (query.length() > 0) {
                query.append('&');
            }
            // Trace "a?isApp=0&x=1&isApp=2" with key isApp and value 1. The first copy becomes
            // "isApp=1", then "x=1" is copied. The third piece matches again, so the '&' just
            // added is removed, giving "a?isApp=1&x=1".
            if (name.equals(key)) {
                if (replaced) {
                    // a second copy of the key is dropped
                    query.setLength(Math.max(0, query.length() - 1));
                    continue;
                }
                query.append(pair);
                replaced = true;
            } else {
                query.append(param);
            }
        }
        if (!replaced) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(pair);
        }
        return base + "?" + query + fragment;
    }

    /**
     * Height of the on-screen navigation bar the activity's window leaves out, 0 without one.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        display.getRealMetrics(real);
        DisplayMetrics usable = new DisplayMetrics();
        display.getMetrics(usable);
        // The bar is taken to run along the end of the longer side. A portrait screen with a real
        // height of 2340 and a usable height of 2214 gives 126; a landscape screen compares widths
        // instead.
        if (real.heightPixels >= real.widthPixels) {
            return Math.max(0, real.heightPixels - usable.heightPixels);
        }
        return Math.max(0, real.widthPixels - usable.widthPixels);
    }

    /** Runs the action on the main thread after the delay. */
    public static void doOnUiDelay(long delay, Runnable action, TimeUnit unit) {
        sMainHandler.postDelayed(action, unit.toMillis(delay));
    }

    /**
     * Counts down on the main thread: emits seconds, seconds-1 ... 0 a second apart, then
     * completes.
     */
    public static Observable<Long> timerDown(final int seconds) {
        // A negative count is clamped to 0, so it emits a single 0 and completes.
        final int count = Math.max(0, seconds);
        // Interval fires at once and then every second, and take keeps count+1 ticks numbered
        // 0..count. The map turns these into the remaining seconds: 3 gives 3, 2, 1, 0. The values
        // are switched to the main thread only after counting.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(tick -> count - tick)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
