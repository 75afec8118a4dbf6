/*
 * Visibility and text setters that do nothing when the view is null.
 */
package com.ty.allgame.utils;

import android.view.View;
import android.widget.TextView;

/**
 * Null-safe visibility and text setters.
 */
public class ViewUtils {

    public static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A false value gives GONE rather than INVISIBLE, so the hidden view also gives up its space
     * in the layout.
     */
    public static void setVisibility(View view, boolean visible) {
        if (visible) {
            setVisible(view);
        } else {
            setGone(view);
        }
    }

    public static void setText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
