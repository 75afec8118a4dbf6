/*
 * Wires the deposit screen's views into a DepositFragment and later releases them. The constructor
 * looks up each view by id in the given root and assigns it to the matching fragment field. It
 * attaches debouncing click listeners that call the fragment's click or clickPay handlers. The
 * four clickable views are also kept here so that unbind can detach their listeners. unbind is
 * meant to run once after the constructor: it clears every assigned field and listener, and a
 * second call throws.
 */
package com.ty.allgame.ui.main.mine.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

/**
 * 充值页
 *
 */
public class DepositFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. unbind sets this to null, and that null is how a repeated
     * unbind is detected.
     */
    private DepositFragment target;

    /**
     * The four clickable views are held here so unbind can still reach them to remove listeners
     * after the target's own fields have been nulled.
     */
    private View llChooseBankView;
    private View llCheckTongdaoView;
    private View btnNormalPayView;
    private View btnFastPayView;

    /**
     * Each required lookup throws with the quoted field or method description if the id is missing
     * from source or the view has another type. The inflated layout must therefore contain all
     * eighteen ids used here.
     */
    @UiThread
    public DepositFragment_ViewBinding(final DepositFragment target, View source) {
        this.target = target;

        View view;
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.recyclerDepositChannel = Utils.findRequiredViewAsType(source, R.id.recyclerDepositChannel, "field 'recyclerDepositChannel'", RecyclerView.class);
        target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.llBankInfo, "field 'llBankInfo'", LinearLayout.class);
        // A view that has both a field and a click handler is found once untyped and then cast for
        // the field. The same instance is stored on the target and given the listener.
        view = Utils.findRequiredView(source, R.id.llChooseBank, "field 'llChooseBank' and method 'click'");
        target.llChooseBank = Utils.castView(view, R.id.llChooseBank, "field 'llChooseBank'", LinearLayout.class);
        llChooseBankView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // click's re-enable post has run on the main thread. A fast double tap therefore reaches
        // click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.llDepositName = Utils.findRequiredViewAsType(source, R.id.llDepositName, "field 'llDepositName'", LinearLayout.class);
        target.imageBankIcon = Utils.findRequiredViewAsType(source, R.id.imageBankIcon, "field 'imageBankIcon'", ImageView.class);
        target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txtBankName, "field 'txtBankName'", TextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);

        target.clMoney = Utils.findRequiredViewAsType(source, R.id.clMoney, "field 'clMoney'", ConstraintLayout.class);
        target.edtInputMoney = Utils.findRequiredViewAsType(source, R.id.edtInputMoney, "field 'edtInputMoney'", EditText.class);
        target.recyclerQuickMoney = Utils.findRequiredViewAsType(source, R.id.recyclerQuickMoney, "field 'recyclerQuickMoney'", RecyclerView.class);
        // llChooseBank and llCheckTongdao both route to the same click method, so the handler has
        // to tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.llCheckTongdao, "field 'llCheckTongdao' and method 'click'");
        target.llCheckTongdao = Utils.castView(view, R.id.llCheckTongdao, "field 'llCheckTongdao'", LinearLayout.class);
        llCheckTongdaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.txtChannelInfo = Utils.findRequiredViewAsType(source, R.id.txtChannelInfo, "field 'txtChannelInfo'", TextView.class);
        // The normal and fast pay buttons share clickPay and are likewise told apart by the passed
        // view.
        view = Utils.findRequiredView(source, R.id.btnNormalPay, "field 'btnNormalPay' and method 'clickPay'");
        target.btnNormalPay = Utils.castView(view, R.id.btnNormalPay, "field 'btnNormalPay'", Button.class);
        btnNormalPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPay(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFastPay, "field 'btnFastPay' and method 'clickPay'");
        target.btnFastPay = Utils.castView(view, R.id.btnFastPay, "field 'btnFastPay'", Button.class);
        btnFastPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPay(p0);
            }
        });
        target.tvTips01 = Utils.findRequiredViewAsType(source, R.id.tvTips01, "field 'tvTips01'", TextView.class);
        target.tvTips02 = Utils.findRequiredViewAsType(source, R.id.tvTips02, "field 'tvTips02'", TextView.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    }

    /**
     * Clears the target reference before anything else, so a second call hits the null check and
     * throws instead of running twice. It then nulls each view field of the fragment and detaches
     * the four listeners. After this the fragment no longer holds the views and the views no
     * longer call into it. Overrides must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        DepositFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.recyclerDepositChannel = null;
        target.llBankInfo = null;
        target.llChooseBank = null;
        target.llDepositName = null;
        target.imageBankIcon = null;
        target.txtBankName = null;
        target.edtName = null;
        target.clMoney = null;
        target.edtInputMoney = null;
        target.recyclerQuickMoney = null;
        target.llCheckTongdao = null;
        target.txtChannelInfo = null;
        target.btnNormalPay = null;
        target.btnFastPay = null;
        target.tvTips01 = null;
        target.tvTips02 = null;
        target.ivBg = null;

        // Listeners are removed through the locally held views because the target's matching
        // fields were already set to null above.
        llChooseBankView.setOnClickListener(null);
        llChooseBankView = null;
        llCheckTongdaoView.setOnClickListener(null);
        llCheckTongdaoView = null;
        btnNormalPayView.setOnClickListener(null);
        btnNormalPayView = null;
        btnFastPayView.setOnClickListener(null);
        btnFastPayView = null;
    }
}
