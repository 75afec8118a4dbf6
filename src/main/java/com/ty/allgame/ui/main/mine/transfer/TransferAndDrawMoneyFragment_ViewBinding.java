/*
 * Connects a TransferAndDrawMoneyFragment to the views in its layout. The constructor looks up
 * each required view in source by id, casts it to the field's type and assigns it to the fragment.
 * It also wires six clickable views to the fragment's single onClick. unbind reverses this by
 * nulling every fragment view field and detaching each click listener, and it may run only once. A
 * missing id or a wrong view type makes the Utils lookup throw, with the quoted field description
 * in its message.
 */
package com.ty.allgame.ui.main.mine.transfer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;
import com.ty.allgame.widget.NoScrollRecyclerView;
import com.ty.allgame.widget.PlaceholderView;

/**
 * Holds the fragment plus each clickable view, so unbind can clear both the fragment's fields and
 * the listeners.
 */
public class TransferAndDrawMoneyFragment_ViewBinding implements Unbinder {
  private TransferAndDrawMoneyFragment target;

  /**
   * This field and the five after it each keep one clickable view, in binding order, so its
   * listener can be removed in unbind.
   */
  private View view2131297053;

  private View view2131297052;

  private View view2131296346;

  private View view2131296341;

  private View view2131296783;

  private View view2131296350;

  /**
   * source must be the inflated root that contains every id below, and target's fields must be
   * reachable from this package.
   */
  @UiThread
  public TransferAndDrawMoneyFragment_ViewBinding(final TransferAndDrawMoneyFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step for views that need no click handling.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", NoScrollRecyclerView.class);
    // Views that are also click sources are looked up with findRequiredView first and then checked
    // with castView, so the raw View can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_trans_out, "field 'tv_trans_out' and method 'onClick'");
    target.tv_trans_out = Utils.castView(view, R.id.tv_trans_out, "field 'tv_trans_out'", TextView.class);
    view2131297053 = view;
    // The debouncing listener suppresses repeated clicks in quick succession. Every bound click
    // goes to the same target.onClick, which has to tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trans_in, "field 'tv_trans_in' and method 'onClick'");
    target.tv_trans_in = Utils.castView(view, R.id.tv_trans_in, "field 'tv_trans_in'", TextView.class);
    view2131297052 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_amount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'et_amount'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ll_transfer_view = Utils.findRequiredViewAsType(source, R.id.ll_transfer_view, "field 'll_transfer_view'", LinearLayout.class);
    target.ll_transfer_choose = Utils.findRequiredViewAsType(source, R.id.ll_transfer_choose, "field 'll_transfer_choose'", LinearLayout.class);
    target.ll_choose_bank = Utils.findRequiredViewAsType(source, R.id.ll_choose_bank, "field 'll_choose_bank'", LinearLayout.class);
    target.ll_unbind_card = Utils.findRequiredViewAsType(source, R.id.ll_unbind_card, "field 'll_unbind_card'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    // The layout id btn_confirm_01 feeds the field btn_confirm, so renaming either side must
    // change this line and the fragment together.
    view = Utils.findRequiredView(source, R.id.btn_confirm_01, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm_01, "field 'btn_confirm'", TextView.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_currency_type = Utils.findRequiredViewAsType(source, R.id.tv_currency_type, "field 'tv_currency_type'", TextView.class);
    // The id tv_mywallet_amount and the field tv_wallet_amount differ, as do the lock and sport
    // pairs below; keep each mapping in step when editing the layout.
    target.tv_wallet_amount = Utils.findRequiredViewAsType(source, R.id.tv_mywallet_amount, "field 'tv_wallet_amount'", TextView.class);
    target.tv_lock_wallet_amount = Utils.findRequiredViewAsType(source, R.id.tv_lockwallet_amount, "field 'tv_lock_wallet_amount'", TextView.class);
    target.tv_sport_wallet_amount = Utils.findRequiredViewAsType(source, R.id.tv_sportwallet_amount, "field 'tv_sport_wallet_amount'", TextView.class);
    target.pg_wallet_loading = Utils.findRequiredViewAsType(source, R.id.pg_mywallet_loading, "field 'pg_wallet_loading'", ProgressBar.class);
    target.pg_lock_loading = Utils.findRequiredViewAsType(source, R.id.pg_lock_loading, "field 'pg_lock_loading'", ProgressBar.class);
    target.pg_sport_loading = Utils.findRequiredViewAsType(source, R.id.pg_sport_loading, "field 'pg_sport_loading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnMaxOutAmount, "field 'btnMaxOutAmount' and method 'onClick'");
    target.btnMaxOutAmount = Utils.castView(view, R.id.btnMaxOutAmount, "field 'btnMaxOutAmount'", TextView.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvRight'", TextView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvCenter'", TextView.class);
    target.iv_bank_logo = Utils.findRequiredViewAsType(source, R.id.iv_bank_logo, "field 'iv_bank_logo'", ImageView.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceholderView.class);
    target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_choose_bank, "field 'rl_choose_bank' and method 'onClick'");
    target.rl_choose_bank = Utils.castView(view, R.id.rl_choose_bank, "field 'rl_choose_bank'", RelativeLayout.class);
    view2131296783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ScrollView.class);
    // btn_go_bind_card has a click handler but no fragment field; it is reachable only through its
    // stored view.
    view = Utils.findRequiredView(source, R.id.btn_go_bind_card, "method 'onClick'");
    view2131296350 = view;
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
    TransferAndDrawMoneyFragment target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first means this binding no longer holds the fragment, and any repeat call
    // is rejected.
    this.target = null;

    // Nulling every view field leaves the fragment holding no views after unbinding; a field used
    // after this point will be null.
    target.recyclerView = null;
    target.tv_trans_out = null;
    target.tv_trans_in = null;
    target.et_amount = null;
    target.tvHint = null;
    target.ll_transfer_view = null;
    target.ll_transfer_choose = null;
    target.ll_choose_bank = null;
    target.ll_unbind_card = null;
    target.ll_content = null;
    target.btn_confirm = null;
    target.tv_currency_type = null;
    target.tv_wallet_amount = null;
    target.tv_lock_wallet_amount = null;
    target.tv_sport_wallet_amount = null;
    target.pg_wallet_loading = null;
    target.pg_lock_loading = null;
    target.pg_sport_loading = null;
    target.btnMaxOutAmount = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvCenter = null;
    target.iv_bank_logo = null;
    target.tv_bank_name = null;
    target.placeholder = null;
    target.tv_card_num = null;
    target.rl_choose_bank = null;
    target.tv_tips = null;
    target.container = null;

    // Removing each listener breaks the link from the view back to target through its anonymous
    // listener, and the stored view is then dropped.
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297052.setOnClickListener(null);
    view2131297052 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
    view2131296783.setOnClickListener(null);
    view2131296783 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
  }
}
