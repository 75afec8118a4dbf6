/*
 * Binds the offline bank info screen's nine display views into an OfflineBankInfoFragment and
 * routes taps on its four copy buttons to viewClick. The constructor finds each view by id in the
 * root and assigns it to the matching fragment field. The copy buttons are not fields of the
 * fragment and are held here only for cleanup. unbind reverses this once, nulling the fields and
 * removing the listeners, and it throws if called again.
 */
package com.ty.allgame.ui.main.mine.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

/**
 * 充值页银行卡信息
 *
 */
public class OfflineBankInfoFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which signals that the bindings were already cleared.
     */
    private OfflineBankInfoFragment target;

    /**
     * Copy buttons are kept only so unbind can detach their listeners, since the fragment has no
     * fields for them.
     */
    private View tvNameCopyView;
    private View tvAccountCopyView;
    private View tvAmountCopyView;
    private View tvRemarkCopyView;

    /**
     * A missing id or wrong view type makes the lookup throw with the quoted description. The
     * inflated layout must therefore contain all thirteen ids used here.
     */
    @UiThread
    public OfflineBankInfoFragment_ViewBinding(final OfflineBankInfoFragment target, View source) {
        this.target = target;

        View view;
        target.iv_banklogo = Utils.findRequiredViewAsType(source, R.id.iv_banklogo, "field 'iv_banklogo'", ImageView.class);
        target.tv_1row = Utils.findRequiredViewAsType(source, R.id.tv_1row, "field 'tv_1row'", TextView.class);
        target.tv_4row = Utils.findRequiredViewAsType(source, R.id.tv_4row, "field 'tv_4row'", TextView.class);
        target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
        target.tv_offline_name = Utils.findRequiredViewAsType(source, R.id.tv_offline_name, "field 'tv_offline_name'", TextView.class);
        target.tv_offline_account = Utils.findRequiredViewAsType(source, R.id.tv_offline_account, "field 'tv_offline_account'", TextView.class);
        target.tv_offline_amount = Utils.findRequiredViewAsType(source, R.id.tv_offline_amount, "field 'tv_offline_amount'", TextView.class);
        target.tv_offline_address = Utils.findRequiredViewAsType(source, R.id.tv_offline_address, "field 'tv_offline_address'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        // An untyped lookup is enough because the button is used only for its click, which is why
        // the description names the method and not a field.
        view = Utils.findRequiredView(source, R.id.tv_name_copy, "method 'viewClick'");
        tvNameCopyView = view;
        // All four copy buttons share viewClick through debouncing listeners. These drop a repeat
        // tap that arrives before the previous click's re-enable post has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_copy, "method 'viewClick'");
        tvAccountCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_amount_copy, "method 'viewClick'");
        tvAmountCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remark_copy, "method 'viewClick'");
        tvRemarkCopyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    /**
     * Nulls target first so a repeat call throws. It then clears the nine fields and detaches each
     * copy button's listener, so neither side keeps the other reachable.
     */
    @Override
    @CallSuper
    public void unbind() {
        OfflineBankInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_banklogo = null;
        target.tv_1row = null;
        target.tv_4row = null;
        target.tv_bank_name = null;
        target.tv_offline_name = null;
        target.tv_offline_account = null;
        target.tv_offline_amount = null;
        target.tv_offline_address = null;
        target.tv_remark = null;

        tvNameCopyView.setOnClickListener(null);
        tvNameCopyView = null;
        tvAccountCopyView.setOnClickListener(null);
        tvAccountCopyView = null;
        tvAmountCopyView.setOnClickListener(null);
        tvAmountCopyView = null;
        tvRemarkCopyView.setOnClickListener(null);
        tvRemarkCopyView = null;
    }
}
