/*
 * Binds StartFragment's countdown text and background image from the source view and routes taps
 * on the image to onClick through a debouncing listener. unbind undoes every step, nulling the
 * fragment fields and removing the listener, and may be called only once.
 */
package com.ty.allgame.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class StartFragment_ViewBinding implements Unbinder {
    private StartFragment target;

    private View viewIvBg;

    @UiThread
    public StartFragment_ViewBinding(final StartFragment target, View source) {
        this.target = target;
        // Throws if tvJump is missing or is not a TextView, and the description string goes into
        // that error message.
        target.mCountdownTextView = Utils.findRequiredViewAsType(source, R.id.tvJump, "field 'mCountdownTextView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivBg, "field 'ivBg' and method 'onClick'");
        target.ivBg = Utils.castView(view, R.id.ivBg, "field 'ivBg'", ImageView.class);
        // Keeps the image view so unbind can still remove its listener after the fragment fields
        // are cleared.
        viewIvBg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StartFragment target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountdownTextView = null;
        target.ivBg = null;

        // Removing the listener drops the anonymous class's reference to the fragment held by the
        // view.
        viewIvBg.setOnClickListener(null);
        viewIvBg = null;
    }
}
