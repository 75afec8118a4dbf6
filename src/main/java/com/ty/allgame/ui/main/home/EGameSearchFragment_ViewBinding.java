/*
 * Binds EGameSearchFragment's five view fields to the views with matching ids in the inflated
 * layout, and sets them back to null on unbind.
 */
package com.ty.allgame.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nex3z.flowlayout.FlowLayout;
import com.ty.allgame.R;
import com.ty.allgame.widget.SearchBar;

public class EGameSearchFragment_ViewBinding implements Unbinder {
  private EGameSearchFragment target;

  @UiThread
  public EGameSearchFragment_ViewBinding(EGameSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has a different
    // type, so a layout mismatch fails at bind time.
    target.mSearchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'mSearchBar'", SearchBar.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    target.mResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mResult'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSpace = Utils.findRequiredView(source, R.id.space_view, "field 'mSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EGameSearchFragment target = this.target;
    // Once the first unbind drops the target, a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBar = null;
    target.mFlowLayout = null;
    target.mResult = null;
    target.mRecyclerView = null;
    target.mSpace = null;
  }
}
