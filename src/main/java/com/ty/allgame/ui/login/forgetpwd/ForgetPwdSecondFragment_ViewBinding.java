/*
 * Butter Knife binding for ForgetPwdSecondFragment: it assigns the required views to the
 * fragment's fields and routes clicks on the send-code, next, image-code and back views to
 * onViewClick, which switches on the view id. Each clickable view is also kept in a field of this
 * binding so unbind can detach its listener; the back view has no fragment field, so this is the
 * only reference to it. DebouncingOnClickListener calls doClick and ignores a further click until
 * the pending one has been handled.
 */
package com.ty.allgame.ui.login.forgetpwd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;
import com.ty.allgame.widget.ClearEditText;

public class ForgetPwdSecondFragment_ViewBinding implements Unbinder {
  private ForgetPwdSecondFragment target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View txtSendCodeView;

  private View btnNextView;

  private View imageLoadCodeView;

  private View imageBlackView;

  @UiThread
  public ForgetPwdSecondFragment_ViewBinding(final ForgetPwdSecondFragment target, View source) {
    this.target = target;

    target.txt_account = Utils.findRequiredViewAsType(source, R.id.txt_account, "field 'txt_account'", TextView.class);
    View view;
    // findRequiredView and castView are split because the same view is needed both as the typed
    // field and as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.txt_send_code, "field 'txt_send_code' and method 'onViewClick'");
    target.txt_send_code = Utils.castView(view, R.id.txt_send_code, "field 'txt_send_code'", TextView.class);
    txtSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edt_code'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onViewClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.image_icon_email = Utils.findRequiredViewAsType(source, R.id.image_icon_email, "field 'image_icon_email'", ImageView.class);
    target.edt_forgot_code = Utils.findRequiredViewAsType(source, R.id.edt_forgot_code, "field 'edt_forgot_code'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.image_load_code, "field 'image_load_code' and method 'onViewClick'");
    target.image_load_code = Utils.castView(view, R.id.image_load_code, "field 'image_load_code'", ImageView.class);
    imageLoadCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    // The back view is bound for its click only; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.image_black, "method 'onViewClick'");
    imageBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdSecondFragment target = this.target;
    // Throws on a second call, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_account = null;
    target.txt_send_code = null;
    target.edt_code = null;
    target.btn_next = null;
    target.image_icon_email = null;
    target.edt_forgot_code = null;
    target.image_load_code = null;
    target.ivBg = null;

    // Detaching the listeners drops their references to the fragment, so a click after unbind
    // cannot reach onViewClick with nulled fields.
    txtSendCodeView.setOnClickListener(null);
    txtSendCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    imageLoadCodeView.setOnClickListener(null);
    imageLoadCodeView = null;
    imageBlackView.setOnClickListener(null);
    imageBlackView = null;
  }
}
