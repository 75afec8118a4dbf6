/*
 * Finds the service list and background image in the inflated view and assigns them to
 * ServiceFragment's fields. unbind nulls them again.
 */
package com.ty.allgame.ui.main.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;

/**
 * Binds the service list and its background (the binding ButterKnife's processor makes for
 * ServiceFragment's @BindView fields).
 */
public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  @UiThread
  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class.
    target.rvServiceList = Utils.findRequiredViewAsType(source, R.id.rvServiceList, "field 'rvServiceList'", RecyclerView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceFragment target = this.target;
    // A second unbind throws, because the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvServiceList = null;
    target.ivBg = null;
  }
}
