/*
 * Binds the fragment's six view fields by id when the layout is inflated, and clears them on
 * unbind. findRequiredViewAsType looks up each id in the source view and casts the result to the
 * field's type, using the quoted field name in its error.
 */
package com.ty.allgame.ui.main.mine.bankcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class BankListFragment_ViewBinding implements Unbinder {
  private BankListFragment target;

  @UiThread
  public BankListFragment_ViewBinding(BankListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llBindInfoLayout = Utils.findRequiredViewAsType(source, R.id.llayBindInfoLayout, "field 'llBindInfoLayout'", LinearLayout.class);
    target.tvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tvErrorMsg, "field 'tvErrorMsg'", TextView.class);
    target.btnJump = Utils.findRequiredViewAsType(source, R.id.btnJump, "field 'btnJump'", RelativeLayout.class);
    target.rlAddBank = Utils.findRequiredViewAsType(source, R.id.rl_add_bank, "field 'rlAddBank'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankListFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields is what makes its null checks on mSwipeRefreshLayout skip late
    // callbacks.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.llBindInfoLayout = null;
    target.tvErrorMsg = null;
    target.btnJump = null;
    target.rlAddBank = null;
  }
}
