/*
 * Fills a DiscountFragment's list, refresh-layout and placeholder fields from its inflated view
 * and clears them again. Each lookup throws if the id is missing or the view has a different type.
 * unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.ty.allgame.ui.main.mine.discount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ty.allgame.R;
import com.ty.allgame.widget.PlaceholderView;

public class DiscountFragment_ViewBinding implements Unbinder {
  private DiscountFragment target;

  @UiThread
  public DiscountFragment_ViewBinding(DiscountFragment target, View source) {
    this.target = target;

    // The fragment null-checks the refresh layout and placeholder on its load paths, since they
    // are null after unbind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", PlaceholderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.placeholder = null;
  }
}
