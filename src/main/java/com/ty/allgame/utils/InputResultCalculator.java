/*
 * Each field gets a text watcher, and every edit re-checks the whole group and passes one boolean
 * to the callback. The check also runs once when the object is built.
 */
package com.ty.allgame.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

/**
 * Watches a group of fields and reports whether every one of them holds text: once at once, then
 * after each edit.
 */
public class InputResultCalculator {

    public interface Callback {
        void onResult(boolean allFilled);
    }

    private final List<? extends TextView> views;
    private final Callback callback;

    public InputResultCalculator(List<? extends TextView> views, Callback callback) {
        this.views = views;
        this.callback = callback;
        for (TextView view : views) {
            // A null entry gets no watcher, but report still counts it as unfilled, so the group
            // can never report all filled.
            if (view != null) {
                view.addTextChangedListener(new YaboTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        report();
                    }
                });
            }
        }
        report();
    }

    private void report() {
        if (callback == null) {
            return;
        }
        boolean allFilled = true;
        for (TextView view : views) {
            // The text is trimmed, so a field holding only spaces counts as empty. An empty list
            // reports true.
            if (view == null || TextUtils.isEmpty(view.getText().toString().trim())) {
                allFilled = false;
                break;
            }
        }
        callback.onResult(allFilled);
    }
}
