/*
 * Attaches the views of an AddBankFragmentSecond layout to the fragment's fields and sends clicks
 * on four of them to the fragment's onClick, then undoes this in unbind. The constructor finds
 * each view in source by id and casts it to the field's type. It also keeps each clickable view in
 * its own field so that unbind can detach the listener later. unbind may run once per binding, and
 * a second call throws.
 */
package com.ty.allgame.ui.main.mine.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class AddBankFragmentSecond_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets this to null, and that null is how a later
   * unbind call detects that the bindings are already cleared.
   */
  private AddBankFragmentSecond target;

  /**
   * Clickable views are kept here rather than read back from target, because unbind nulls the
   * target fields before it clears the listeners.
   */
  private View view2131296379;

  private View view2131296960;

  private View view2131296346;

  private View view2131296663;

  /**
   * Must run on the main thread. If an id is missing from source, findRequiredView fails, and the
   * quoted description names the field and method in the error.
   */
  @UiThread
  public AddBankFragmentSecond_ViewBinding(final AddBankFragmentSecond target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.check_bank, "field 'check_bank' and method 'onClick'");
    target.check_bank = Utils.castView(view, R.id.check_bank, "field 'check_bank'", TextView.class);
    view2131296379 = view;
    // The debouncing listener drops a click that follows another before the main thread resets it,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so onClick must tell them apart by the id of
        // the view it receives.
        target.onClick(p0);
      }
    });
    target.bank_number = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'bank_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_address, "field 'tv_bank_address' and method 'onClick'");
    target.tv_bank_address = Utils.castView(view, R.id.tv_bank_address, "field 'tv_bank_address'", TextView.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id btn_confirm_01 fills the field btn_confirm, so the id name and the field name
    // differ here.
    view = Utils.findRequiredView(source, R.id.btn_confirm_01, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm_01, "field 'btn_confirm'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toolbar, tv_branch_bank and mBankInfoBar are only assigned and get no click handler.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", ConstraintLayout.class);
    target.tv_branch_bank = Utils.findRequiredViewAsType(source, R.id.tv_branch_bank, "field 'tv_branch_bank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llayBranchLayout, "field 'llayBranchLayout' and method 'onClick'");
    target.llayBranchLayout = Utils.castView(view, R.id.llayBranchLayout, "field 'llayBranchLayout'", LinearLayout.class);
    view2131296663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBankInfoBar = Utils.findRequiredViewAsType(source, R.id.bank_info_bar, "field 'mBankInfoBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankFragmentSecond target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_bank = null;
    target.bank_number = null;
    target.tv_bank_address = null;
    target.btn_confirm = null;
    target.toolbar = null;
    target.tv_branch_bank = null;
    target.llayBranchLayout = null;
    target.mBankInfoBar = null;

    // Each held view's listener captures target, so removing it breaks the link from the view back
    // to the fragment.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
  }
}
