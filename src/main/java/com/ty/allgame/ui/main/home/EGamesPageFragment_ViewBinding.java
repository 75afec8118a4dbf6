/*
 * Binds EGamesPageFragment's list, refresh layout and empty collect view to their layout ids, and
 * sets the three fields back to null on unbind.
 */
package com.ty.allgame.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class EGamesPageFragment_ViewBinding implements Unbinder {
  private EGamesPageFragment target;

  @UiThread
  public EGamesPageFragment_ViewBinding(EGamesPageFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or has another view type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLyNoCollect = Utils.findRequiredViewAsType(source, R.id.ll_no_collect, "field 'mLyNoCollect'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EGamesPageFragment target = this.target;
    // Once the first unbind drops the target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mLyNoCollect = null;
  }
}
