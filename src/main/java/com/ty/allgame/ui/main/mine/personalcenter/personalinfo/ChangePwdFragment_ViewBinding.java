/*
 * Finds the three password fields and assigns them to the fragment, and wires the change button to
 * onViewClick without storing it in a field. unbind nulls the fields and detaches the listener
 * through the button view kept here.
 */
package com.ty.allgame.ui.main.mine.personalcenter.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

/**
 * Binds the three password fields; a tap on the confirm button goes to onViewClick.
 */
public class ChangePwdFragment_ViewBinding implements Unbinder {
  private ChangePwdFragment target;

  private View btnChangePwdView;

  @UiThread
  public ChangePwdFragment_ViewBinding(final ChangePwdFragment target, View source) {
    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.etOldPwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etNewPwd, "field 'etNewPwd'", EditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", EditText.class);
    // The button has no field on the fragment, so only the view is looked up and kept in
    // btnChangePwdView for the listener.
    view = Utils.findRequiredView(source, R.id.btnChangePwd, "method 'onViewClick'");
    btnChangePwdView = view;
    // The debouncing listener ignores a tap that follows another in quick succession, so a double
    // tap sends one request.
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
    ChangePwdFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etConfirmPwd = null;

    // Without this, the button would still call onViewClick on the fragment after unbind.
    btnChangePwdView.setOnClickListener(null);
    btnChangePwdView = null;
  }
}
