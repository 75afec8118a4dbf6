/*
 * Binds HomeFragment's views out of an inflated layout and wires their click handlers. The
 * constructor looks each ID up in the source view and stores the widgets in the fragment's fields.
 * Views that only need a click handler are not stored on the fragment; this binding keeps them in
 * its own fields instead. unbind undoes all of it, clearing the fragment's fields and removing
 * every listener, and may be called only once per binding.
 */
package com.ty.allgame.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ty.allgame.R;
import com.ty.allgame.banner.BannerView;
import com.ty.allgame.widget.MarqueView;

/**
 * Holds the fragment plus every view that got a click listener, so unbind can detach those
 * listeners later.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * One field per clickable view; these are the only references unbind has for removing the
   * listeners, since four of the views are never stored on the fragment.
   */
  private View tvLoginnowView;
  private View tvUserNameView;
  private View rechargeLayoutView;
  private View transferLayoutView;
  private View withdrawLayoutView;
  private View orderLayoutView;

  /**
   * Every lookup is a required one, so a layout missing any of these IDs fails while binding
   * instead of leaving a null field. Must run on the UI thread, as it touches views.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.rl_wallet_blance = Utils.findRequiredViewAsType(source, R.id.rl_wallet_blance, "field 'rl_wallet_blance'", LinearLayout.class);
    // The login text is looked up once and used twice: it is cast into the fragment field and it
    // also receives a click listener.
    view = Utils.findRequiredView(source, R.id.tv_loginnow, "field 'tv_loginnow' and method 'onClick'");
    target.tv_loginnow = Utils.castView(view, R.id.tv_loginnow, "field 'tv_loginnow'", TextView.class);
    tvLoginnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so HomeFragment.onClick has to tell tv_loginnow and
        // the four layouts apart by the view it gets.
        target.onClick(p0);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_Sign, "field 'tvSign'", TextView.class);
    target.tvBlance = Utils.findRequiredViewAsType(source, R.id.tv_Blance, "field 'tvBlance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'showLoginDialog'");
    target.tvUserName = Utils.castView(view, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    // Unlike the other handlers, a click on the user name calls showLoginDialog with no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showLoginDialog();
      }
    });
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.slideshow, "field 'mBannerView'", BannerView.class);
    target.mMarqueView = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'mMarqueView'", MarqueView.class);
    target.mNoticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'mNoticeLayout'", LinearLayout.class);
    target.mContentDistrict = Utils.findRequiredViewAsType(source, R.id.content_district, "field 'mContentDistrict'", LinearLayout.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SmartRefreshLayout.class);
    // The recharge, transfer, withdraw and order layouts get a click listener only; the fragment
    // has no field for them, and all four reach the same onClick.
    view = Utils.findRequiredView(source, R.id.recharge_layout, "method 'onClick'");
    rechargeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_layout, "method 'onClick'");
    transferLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_layout, "method 'onClick'");
    withdrawLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_layout, "method 'onClick'");
    orderLayoutView = view;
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
    // Copying target and then nulling the field makes a second unbind throw IllegalStateException
    // instead of clearing views twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it holding on to the view hierarchy once the view is
    // gone.
    target.rl_wallet_blance = null;
    target.tv_loginnow = null;
    target.tvSign = null;
    target.tvBlance = null;
    target.tvUserName = null;
    target.mBannerView = null;
    target.mMarqueView = null;
    target.mNoticeLayout = null;
    target.mContentDistrict = null;
    target.mSwipeLayout = null;

    // The anonymous listeners capture target, so they are removed from the views before the
    // references to those views are dropped.
    tvLoginnowView.setOnClickListener(null);
    tvLoginnowView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    rechargeLayoutView.setOnClickListener(null);
    rechargeLayoutView = null;
    transferLayoutView.setOnClickListener(null);
    transferLayoutView = null;
    withdrawLayoutView.setOnClickListener(null);
    withdrawLayoutView = null;
    orderLayoutView.setOnClickListener(null);
    orderLayoutView = null;
  }
}
