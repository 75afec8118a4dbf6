/*
 * Binds the AddBankFragment form to the fragment's fields: name, card number, phone, code,
 * address, branch and tip views. Clicks on seven views go to the fragment's single onClick. Most
 * views are both stored in a field and clickable. view_layout and llayBranchLayout only get a
 * click handler and have no field. The constructor keeps every clickable view in a view… field so
 * that unbind, which may run only once, can null the target's fields and then remove each
 * listener.
 */
package com.ty.allgame.ui.main.mine.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class AddBankFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is set to null on unbind, which makes any later unbind call throw.
   */
  private AddBankFragment target;

  /**
   * The seven fields below hold the clickable views. They include the two that have no field on
   * target, whose listeners could not be reached any other way.
   */
  private View view2131296379;

  private View view2131296321;

  private View view2131296960;

  private View view2131296990;

  private View view2131296346;

  private View view2131297094;

  private View view2131296663;

  /**
   * Must be called on the main thread after the layout is inflated. Every id is required, and a
   * missing one fails with the quoted field description.
   */
  @UiThread
  public AddBankFragment_ViewBinding(final AddBankFragment target, View source) {
    this.target = target;

    View view;
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUsername'", EditText.class);
    view = Utils.findRequiredView(source, R.id.check_bank, "field 'tvCheckBank' and method 'onClick'");
    target.tvCheckBank = Utils.castView(view, R.id.check_bank, "field 'tvCheckBank'", TextView.class);
    view2131296379 = view;
    // A debounced listener, so a rapid second tap arriving before the main thread resets is
    // ignored rather than calling onClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bank_number is cast to an EditText yet is also clickable, so a tap on the card-number field
    // reaches onClick as well as focusing it.
    view = Utils.findRequiredView(source, R.id.bank_number, "field 'etBankNumber' and method 'onClick'");
    target.etBankNumber = Utils.castView(view, R.id.bank_number, "field 'etBankNumber'", EditText.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_address, "field 'tv_bank_address' and method 'onClick'");
    target.tv_bank_address = Utils.castView(view, R.id.tv_bank_address, "field 'tv_bank_address'", TextView.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_getcode is cast to a CheckBox, so a tap also toggles its checked state before onClick
    // receives it.
    view = Utils.findRequiredView(source, R.id.tv_getcode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetCode'", CheckBox.class);
    view2131296990 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBottomTip = Utils.findRequiredViewAsType(source, R.id.bottom_tip, "field 'mBottomTip'", TextView.class);
    target.tvBranchBank = Utils.findRequiredViewAsType(source, R.id.tv_branch_bank, "field 'tvBranchBank'", TextView.class);
    target.tvRealNameTips = Utils.findRequiredViewAsType(source, R.id.real_name_tips, "field 'tvRealNameTips'", TextView.class);
    target.tvPhoneTips = Utils.findRequiredViewAsType(source, R.id.phone_tips, "field 'tvPhoneTips'", TextView.class);
    // The id btn_confirm_01 fills the field mSubmitButton.
    view = Utils.findRequiredView(source, R.id.btn_confirm_01, "field 'mSubmitButton' and method 'onClick'");
    target.mSubmitButton = Utils.castView(view, R.id.btn_confirm_01, "field 'mSubmitButton'", Button.class);
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNameBar = Utils.findRequiredViewAsType(source, R.id.name_bar, "field 'mNameBar'", LinearLayout.class);
    target.mBankBar = Utils.findRequiredViewAsType(source, R.id.bank_bar, "field 'mBankBar'", LinearLayout.class);
    target.mInvalidateCodeBar = Utils.findRequiredViewAsType(source, R.id.invalidate_code_bar, "field 'mInvalidateCodeBar'", LinearLayout.class);
    // view_layout is looked up only to attach the listener, and the fragment keeps no field for
    // it.
    view = Utils.findRequiredView(source, R.id.view_layout, "method 'onClick'");
    view2131297094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which receives the tapped view and must branch on
        // its id.
        target.onClick(p0);
      }
    });
    // llayBranchLayout is click-only here, unlike the second-step binding, which also stores it in
    // a field.
    view = Utils.findRequiredView(source, R.id.llayBranchLayout, "method 'onClick'");
    view2131296663 = view;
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
    AddBankFragment target = this.target;
    // Guards against a double unbind after this.target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding references
    // to these views.
    target.tvUsername = null;
    target.tvCheckBank = null;
    target.etBankNumber = null;
    target.etPhoneNumber = null;
    target.et_code = null;
    target.tv_bank_address = null;
    target.tvGetCode = null;
    target.mBottomTip = null;
    target.tvBranchBank = null;
    target.tvRealNameTips = null;
    target.tvPhoneTips = null;
    target.mSubmitButton = null;
    target.mNameBar = null;
    target.mBankBar = null;
    target.mInvalidateCodeBar = null;

    // Listeners are removed from the held views because each listener captures target.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296990.setOnClickListener(null);
    view2131296990 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131297094.setOnClickListener(null);
    view2131297094 = null;
    view2131296663.setOnClickListener(null);
    view2131296663 = null;
  }
}
