/*
 * Connects PersonalVIPFragment to its inflated layout. The constructor looks up every bound view
 * in source, casts it to the field's type and assigns it. It also gives five views a debounced
 * listener that forwards to the fragment's onClick. Three of those views are also fields, while
 * rl_change_password and tv_vip_detail are only click targets. unbind reverses this work once,
 * nulling the fields and detaching the five listeners.
 */
package com.ty.allgame.ui.main.mine.personalcenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;
import com.ty.allgame.widget.ValueView;
import com.ty.allgame.widget.WrapViewpager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PersonalVIPFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and checked there to detect a repeated call.
     */
    private PersonalVIPFragment target;

    /**
     * These five fields hold the click-bearing views, so unbind can detach their listeners even
     * though two of them have no field on the fragment.
     */
    private View view2131296788;
    private View view2131296787;
    private View view2131296785;
    private View view2131296782;
    private View view2131297063;

    @UiThread
    public PersonalVIPFragment_ViewBinding(final PersonalVIPFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is missing
        // from source, and castView throws when the view is not a ValueView, so a layout mismatch
        // shows up at bind time.
        view = Utils.findRequiredView(source, R.id.rl_real_name, "field 'lRealNameLayout' and method 'onClick'");
        target.lRealNameLayout = Utils.castView(view, R.id.rl_real_name, "field 'lRealNameLayout'", ValueView.class);
        view2131296788 = view;
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a fast
        // double tap on a row does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_phone_verify, "field 'rl_phone_verify' and method 'onClick'");
        target.rl_phone_verify = Utils.castView(view, R.id.rl_phone_verify, "field 'rl_phone_verify'", ValueView.class);
        view2131296787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_email_verify, "field 'rl_email_verify' and method 'onClick'");
        target.rl_email_verify = Utils.castView(view, R.id.rl_email_verify, "field 'rl_email_verify'", ValueView.class);
        view2131296785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views without click handling are looked up and cast in a single findRequiredViewAsType
        // call.
        target.ivMyVip = Utils.findRequiredViewAsType(source, R.id.iv_myvip, "field 'ivMyVip'", ImageView.class);
        target.tv_update_need_info = Utils.findRequiredViewAsType(source, R.id.tv_update_need_info, "field 'tv_update_need_info'", TextView.class);
        target.tv_vip_now = Utils.findRequiredViewAsType(source, R.id.tv_vip_now, "field 'tv_vip_now'", ImageView.class);
        target.tv_vip_next = Utils.findRequiredViewAsType(source, R.id.tv_vip_next, "field 'tv_vip_next'", ImageView.class);
        target.tv_vip_rogress = Utils.findRequiredViewAsType(source, R.id.tv_vip_rogress, "field 'tv_vip_rogress'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vip_viewPager, "field 'viewPager'", WrapViewpager.class);
        target.ll_info_next = Utils.findRequiredViewAsType(source, R.id.ll_info_next, "field 'll_info_next'", RelativeLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'magicIndicator'", MagicIndicator.class);
        // rl_change_password is needed only for its click, so the view is stored in view2131296782
        // but not assigned to any fragment field.
        view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'onClick'");
        view2131296782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vip_detail, "method 'onClick'");
        view2131297063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalVIPFragment target = this.target;
        // Calling unbind twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views held by the fragment; any code that reads them
        // after unbind gets null.
        target.lRealNameLayout = null;
        target.rl_phone_verify = null;
        target.rl_email_verify = null;
        target.ivMyVip = null;
        target.tv_update_need_info = null;
        target.tv_vip_now = null;
        target.tv_vip_next = null;
        target.tv_vip_rogress = null;
        target.tv_end_time = null;
        target.progressBar = null;
        target.viewPager = null;
        target.ll_info_next = null;
        target.magicIndicator = null;

        // Each stored view's listener is removed before the reference is dropped, so the views no
        // longer call back into the fragment.
        view2131296788.setOnClickListener(null);
        view2131296788 = null;
        view2131296787.setOnClickListener(null);
        view2131296787 = null;
        view2131296785.setOnClickListener(null);
        view2131296785 = null;
        view2131296782.setOnClickListener(null);
        view2131296782 = null;
        view2131297063.setOnClickListener(null);
        view2131297063 = null;
    }
}
