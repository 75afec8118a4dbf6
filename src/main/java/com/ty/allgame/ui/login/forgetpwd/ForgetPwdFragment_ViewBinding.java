/*
 * Butter Knife binding for ForgetPwdFragment: the constructor looks up each required view in the
 * inflated layout by id, casts it to the field's type and assigns it to the fragment, and unbind
 * later nulls those fields. No click handling is bound here; the fragment registers itself as
 * listener in initViewsAndEvents.
 */
package com.ty.allgame.ui.login.forgetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;
import com.ty.allgame.widget.ClearEditText;

public class ForgetPwdFragment_ViewBinding implements Unbinder {
  private ForgetPwdFragment target;

  @UiThread
  public ForgetPwdFragment_ViewBinding(ForgetPwdFragment target, View source) {
    // Kept so unbind can reach the same fragment; findRequiredViewAsType fails with the quoted
    // field name in its message if a view is missing or of the wrong type.
    this.target = target;

    target.image_black = Utils.findRequiredViewAsType(source, R.id.image_black, "field 'image_black'", ImageView.class);
    target.txt_phone_way = Utils.findRequiredViewAsType(source, R.id.txt_phone_way, "field 'txt_phone_way'", TextView.class);
    target.txt_email_way = Utils.findRequiredViewAsType(source, R.id.txt_email_way, "field 'txt_email_way'", TextView.class);
    target.edt_forgot_account = Utils.findRequiredViewAsType(source, R.id.edt_forgot_account, "field 'edt_forgot_account'", ClearEditText.class);
    target.fl_forgot_phone = Utils.findRequiredViewAsType(source, R.id.fl_forgot_phone, "field 'fl_forgot_phone'", LinearLayout.class);
    target.edt_forgot_phone = Utils.findRequiredViewAsType(source, R.id.edt_forgot_phone, "field 'edt_forgot_phone'", ClearEditText.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", TextView.class);
    target.iv_forgot_hint = Utils.findRequiredViewAsType(source, R.id.iv_forgot_hint, "field 'iv_forgot_hint'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdFragment target = this.target;
    // A second unbind call throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view hierarchy be released while the fragment instance lives on;
    // code touching these fields after unbind sees null.
    target.image_black = null;
    target.txt_phone_way = null;
    target.txt_email_way = null;
    target.edt_forgot_account = null;
    target.fl_forgot_phone = null;
    target.edt_forgot_phone = null;
    target.btn_next = null;
    target.iv_forgot_hint = null;
    target.ivBg = null;
  }
}
