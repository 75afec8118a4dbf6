/*
 * Binds NewTradeRecordFragment to its layout. The constructor looks up each view by id in the
 * given root and stores it in the fragment's field. It attaches a debouncing click listener to
 * eight clickable ids, and each listener forwards to onViewClicked. The clickable views are also
 * kept in this object's own fields so unbind can detach their listeners later. unbind clears the
 * fragment fields and listeners and may run once per binding; a second call throws
 * IllegalStateException.
 */
package com.ty.allgame.ui.main.mine.personalcenter.traderecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class NewTradeRecordFragment_ViewBinding implements Unbinder {
  /**
   * unbind clears this first, so a null target marks the binding as already released.
   */
  private NewTradeRecordFragment target;

  /**
   * These keep every clicked view, including the four that have no fragment field, so unbind can
   * remove the listeners set here.
   */
  private View viewRvToday;
  private View viewRvWeek;
  private View viewRvTwoWeek;
  private View viewRvMonth;
  private View viewTransferType;
  private View viewChoiceStartDate;
  private View viewQuerys;
  private View viewChoiceStopDate;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is missing from source or,
   * for typed lookups, if the view has another class, so the layout must hold every id listed
   * here.
   */
  @UiThread
  public NewTradeRecordFragment_ViewBinding(final NewTradeRecordFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTransferType = Utils.findRequiredViewAsType(source, R.id.tvTransferType, "field 'mTvTransferType'", TextView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'mTvStartDate'", TextView.class);
    target.mTvStopDate = Utils.findRequiredViewAsType(source, R.id.tvStopDate, "field 'mTvStopDate'", TextView.class);
    target.mTodayTv = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'mTodayTv'", TextView.class);
    target.mButton1Iv = Utils.findRequiredViewAsType(source, R.id.iv_button_1, "field 'mButton1Iv'", ImageView.class);
    // The rv_today container is both a bound field and a click target, so one lookup feeds both
    // the cast and the listener, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.rv_today, "field 'mTodayRv' and method 'onViewClicked'");
    target.mTodayRv = Utils.castView(view, R.id.rv_today, "field 'mTodayRv'", RelativeLayout.class);
    viewRvToday = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mWeekTv = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mWeekTv'", TextView.class);
    target.mButton2Iv = Utils.findRequiredViewAsType(source, R.id.iv_button_2, "field 'mButton2Iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_week, "field 'mWeekRv' and method 'onViewClicked'");
    target.mWeekRv = Utils.castView(view, R.id.rv_week, "field 'mWeekRv'", RelativeLayout.class);
    viewRvWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTwoWeekTv = Utils.findRequiredViewAsType(source, R.id.tv_two_week, "field 'mTwoWeekTv'", TextView.class);
    target.mButton3Iv = Utils.findRequiredViewAsType(source, R.id.iv_button_3, "field 'mButton3Iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_two_week, "field 'mTwoWeekRv' and method 'onViewClicked'");
    target.mTwoWeekRv = Utils.castView(view, R.id.rv_two_week, "field 'mTwoWeekRv'", RelativeLayout.class);
    viewRvTwoWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mMonthTv'", TextView.class);
    target.mButton4Iv = Utils.findRequiredViewAsType(source, R.id.iv_button_4, "field 'mButton4Iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rv_month, "field 'mMonthRv' and method 'onViewClicked'");
    target.mMonthRv = Utils.castView(view, R.id.rv_month, "field 'mMonthRv'", RelativeLayout.class);
    viewRvMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last four ids have no fragment field; they are looked up only to attach click
    // forwarding.
    view = Utils.findRequiredView(source, R.id.rlayTransferType, "method 'onViewClicked'");
    viewTransferType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayChoiceStartDate, "method 'onViewClicked'");
    viewChoiceStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnQuerys, "method 'onViewClicked'");
    viewQuerys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayChoiceStopDate, "method 'onViewClicked'");
    viewChoiceStopDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTradeRecordFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these view fields sees null.
    target.mTvTransferType = null;
    target.mTvStartDate = null;
    target.mTvStopDate = null;
    target.mTodayTv = null;
    target.mButton1Iv = null;
    target.mTodayRv = null;
    target.mWeekTv = null;
    target.mButton2Iv = null;
    target.mWeekRv = null;
    target.mTwoWeekTv = null;
    target.mButton3Iv = null;
    target.mTwoWeekRv = null;
    target.mMonthTv = null;
    target.mButton4Iv = null;
    target.mMonthRv = null;

    // Removing each listener drops the listener's reference to the fragment before the stored view
    // reference itself is cleared.
    viewRvToday.setOnClickListener(null);
    viewRvToday = null;
    viewRvWeek.setOnClickListener(null);
    viewRvWeek = null;
    viewRvTwoWeek.setOnClickListener(null);
    viewRvTwoWeek = null;
    viewRvMonth.setOnClickListener(null);
    viewRvMonth = null;
    viewTransferType.setOnClickListener(null);
    viewTransferType = null;
    viewChoiceStartDate.setOnClickListener(null);
    viewChoiceStartDate = null;
    viewQuerys.setOnClickListener(null);
    viewQuerys = null;
    viewChoiceStopDate.setOnClickListener(null);
    viewChoiceStopDate = null;
  }
}
