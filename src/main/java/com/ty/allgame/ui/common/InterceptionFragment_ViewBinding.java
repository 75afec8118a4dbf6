/*
 * Binds InterceptionFragment's views from a source view and wires the call-service button to
 * onViewClicked through a debouncing listener. unbind nulls every bound field and detaches the
 * click listener. Each lookup is required, so a layout missing any of these ids fails during
 * binding rather than later.
 */
package com.ty.allgame.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class InterceptionFragment_ViewBinding implements Unbinder {
    private InterceptionFragment target;
    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View callServiceView;

    @UiThread
    public InterceptionFragment_ViewBinding(final InterceptionFragment target, View source) {
        this.target = target;

        target.mInterceptionIcon = Utils.findRequiredViewAsType(source, R.id.interception_icon, "field 'mInterceptionIcon'", ImageView.class);
        target.mInterceptionTitle = Utils.findRequiredViewAsType(source, R.id.interception_title, "field 'mInterceptionTitle'", TextView.class);
        target.mIpTv = Utils.findRequiredViewAsType(source, R.id.ip_tv, "field 'mIpTv'", TextView.class);
        target.mIpLayout = Utils.findRequiredViewAsType(source, R.id.ip_layout, "field 'mIpLayout'", LinearLayout.class);
        target.mMaintainTime = Utils.findRequiredViewAsType(source, R.id.maintain_time, "field 'mMaintainTime'", TextView.class);
        target.mInterceptionContext = Utils.findRequiredViewAsType(source, R.id.interception_context, "field 'mInterceptionContext'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'mLayout'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.call_service, "method 'onViewClicked'");
        callServiceView = view;
        // DebouncingOnClickListener ignores clicks that arrive too soon after one it passed on, so
        // a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InterceptionFragment target = this.target;
        // Guards against a second unbind. target is cleared right after this check, so a repeat
        // call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mInterceptionIcon = null;
        target.mInterceptionTitle = null;
        target.mIpTv = null;
        target.mIpLayout = null;
        target.mMaintainTime = null;
        target.mInterceptionContext = null;
        target.mLayout = null;

        // Detaching the listener stops it from holding the fragment, through its captured target,
        // after unbind.
        callServiceView.setOnClickListener(null);
        callServiceView = null;
    }
}
