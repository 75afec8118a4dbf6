/*
 * Butter Knife binding for the environment screen. The constructor finds four buttons and sends
 * each one's clicks to clickBtn, which tells them apart by view id. No fragment fields are
 * written, so unbind only detaches the listeners and drops its own references.
 */
package com.ty.allgame.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class EnvironmentFragment_ViewBinding implements Unbinder {
  private EnvironmentFragment target;

  /**
   * The four button references are kept only so unbind can remove their listeners.
   */
  private View btn1View;

  private View btn2View;

  private View btn3View;

  private View btn4View;

  @UiThread
  public EnvironmentFragment_ViewBinding(final EnvironmentFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. Its message names the bound
    // method, clickBtn.
    view = Utils.findRequiredView(source, R.id.btn1, "method 'clickBtn'");
    btn1View = view;
    // Every button gets its own debouncing listener, and each forwards the clicked view to the
    // same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "method 'clickBtn'");
    btn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn3, "method 'clickBtn'");
    btn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn4, "method 'clickBtn'");
    btn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBtn(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means a second unbind throws instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing each listener stops a late click from calling into a fragment that has been
    // unbound.
    btn1View.setOnClickListener(null);
    btn1View = null;

    btn2View.setOnClickListener(null);
    btn2View = null;

    btn3View.setOnClickListener(null);
    btn3View = null;

    btn4View.setOnClickListener(null);
    btn4View = null;
  }
}
