/*
 * Connects the fragment's six annotated view fields to views found in the inflated layout and
 * clears them again on unbind. The constructor looks each one up by id and type, failing at once
 * if a view is missing or has another type. unbind may be called at most once.
 */
package com.ty.allgame.ui.main.mine.personalcenter.traderecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ty.allgame.R;

public class AccountRecordListFragment_ViewBinding implements Unbinder {
  private AccountRecordListFragment target;

  @UiThread
  public AccountRecordListFragment_ViewBinding(AccountRecordListFragment target, View source) {
    this.target = target;

    target.mTvTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'mTvTitleLeft'", TextView.class);
    target.mTvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mTvTitleCenter'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", ConstraintLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SmartRefreshLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
  }

  /**
   * Dropping the target first makes a second call throw. Nulling the fields releases the views, so
   * the fragment does not hold them after its layout is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountRecordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleLeft = null;
    target.mTvTitleCenter = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.ivBg = null;
  }
}
