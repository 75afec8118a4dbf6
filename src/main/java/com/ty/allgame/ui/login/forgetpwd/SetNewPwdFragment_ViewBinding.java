/*
 * Connects `SetNewPwdFragment`'s annotated fields and click methods to views in its inflated
 * layout, and undoes that in `unbind`. The constructor looks up each id as a required view, casts
 * it into the matching fragment field, and keeps each clickable view. It then installs a
 * debouncing listener that forwards to `onViewClick` or `onEditTExtClick`. `unbind` may run only
 * once; it nulls the fragment's fields and detaches every listener.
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
import com.ty.allgame.widget.PassWordEditText;

public class SetNewPwdFragment_ViewBinding implements Unbinder {
  private SetNewPwdFragment target;

  private View btnOkView;
  private View editResetPswView;
  private View editResetPswConfirmView;
  private View imageBlackView;

  @UiThread
  public SetNewPwdFragment_ViewBinding(final SetNewPwdFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onViewClick'");
    // `castView` fails with the same description if the view found is not a `TextView`.
    target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", TextView.class);
    btnOkView = view;
    // Butter Knife's `DebouncingOnClickListener` drops clicks that follow another debounced click
    // too closely; this sits on top of the fragment's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Both password fields forward to the same `onEditTExtClick`, which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.edt_reset_psw, "field 'edt_reset_psw' and method 'onEditTExtClick'");
    target.edt_reset_psw = Utils.castView(view, R.id.edt_reset_psw, "field 'edt_reset_psw'", PassWordEditText.class);
    editResetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditTExtClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_reset_psw_confirm, "field 'edt_reset_psw_confirm' and method 'onEditTExtClick'");
    target.edt_reset_psw_confirm = Utils.castView(view, R.id.edt_reset_psw_confirm, "field 'edt_reset_psw_confirm'", PassWordEditText.class);
    editResetPswConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditTExtClick(p0);
      }
    });
    // `ivBg` gets no listener, so no reference to it is kept here.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    // `image_black` has no fragment field; the view is stored only so `unbind` can detach its
    // listener.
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
    SetNewPwdFragment target = this.target;
    // A second call throws, because the first one cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;
    target.edt_reset_psw = null;
    target.edt_reset_psw_confirm = null;
    target.ivBg = null;

    // Removing the listeners drops the anonymous classes that still hold the fragment through the
    // captured `target`.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    editResetPswView.setOnClickListener(null);
    editResetPswView = null;
    editResetPswConfirmView.setOnClickListener(null);
    editResetPswConfirmView = null;
    imageBlackView.setOnClickListener(null);
    imageBlackView = null;
  }
}
