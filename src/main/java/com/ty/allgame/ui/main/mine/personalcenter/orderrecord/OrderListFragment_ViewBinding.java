/*
 * Connects OrderListFragment's annotated fields to views of its inflated layout and releases them
 * later. The constructor looks up each view by id and fails with the quoted field name if a view
 * is missing or of the wrong type. Clicks on the left title are routed to onViewClicked. unbind
 * must run exactly once after the views are gone; it clears every field and detaches the listener.
 */
package com.ty.allgame.ui.main.mine.personalcenter.orderrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ty.allgame.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  private View viewTitleLeft;

  @UiThread
  public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft' and method 'onViewClicked'");
    target.tvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    // Kept so unbind can detach the click listener from this view after the fragment's field has
    // been cleared.
    viewTitleLeft = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap finishes the
    // activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", ConstraintLayout.class);
    target.winOrLoseTotal = Utils.findRequiredViewAsType(source, R.id.win_or_lose_total, "field 'winOrLoseTotal'", TextView.class);
    target.orderTotal = Utils.findRequiredViewAsType(source, R.id.order_total, "field 'orderTotal'", TextView.class);
    target.betOrderCount = Utils.findRequiredViewAsType(source, R.id.betOrderCount, "field 'betOrderCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SmartRefreshLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListFragment target = this.target;
    // A second unbind call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views of a destroyed layout.
    target.tvTitleLeft = null;
    target.tvTitleCenter = null;
    target.tvTitleRight = null;
    target.toolbar = null;
    target.winOrLoseTotal = null;
    target.orderTotal = null;
    target.betOrderCount = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.ivBg = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
  }
}
