/*
 * Looks up the required loading_view under a source view and assigns it to BaseWebViewFragment's
 * overlay field, clearing that field again on unbind.
 */
package com.ty.allgame.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class BaseWebViewFragment_ViewBinding implements Unbinder {
  private BaseWebViewFragment target;

  @UiThread
  public BaseWebViewFragment_ViewBinding(BaseWebViewFragment target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebViewFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
  }
}
