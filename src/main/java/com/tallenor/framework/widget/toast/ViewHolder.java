/*
 * Wraps an inflated root view and caches child views by id, so repeated setText and setImageRes
 * calls on the same id search the hierarchy only once.
 */
package com.tallenor.framework.widget.toast;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;

public class ViewHolder {
    private View mView;

    private SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View view) {
        mView = view;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public final <T extends View> T findView(@IdRes int viewId) {
        // An id of -1 means "no view" and returns null without a lookup.
        if (viewId == -1) return null;

        try {
            View view = mViews.get(viewId);
            if (view == null) {
                view = mView.findViewById(viewId);
                // Misses are not cached, so an id absent from the layout is searched again on
                // every call.
                if (view != null) {
                    mViews.put(viewId, view);
                }
            }
            // The cast is unchecked and erased, so a wrong target type fails with
            // ClassCastException at the caller's assignment, outside this try block.
            return (T) view;
        } catch (Exception e) {
            LogUtils.e(e);
        }

        return null;
    }

    public void setText(@IdRes int id, String text) {
        // Null text is ignored and the previous text stays.
        if (text == null) return;
        TextView textView = findView(id);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setImageRes(@IdRes int id, @DrawableRes int res) {
        if (id == -1) return;
        ImageView iv = findView(id);
        if (iv != null) {
            iv.setImageResource(res);
        }
    }

    public View getView() {
        return mView;
    }
}
