/*
 * Assigns the fragment's RecyclerView from the inflated view and releases it on unbind, so the
 * fragment stops referencing that view.
 */
package com.ty.allgame.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;

/**
 * Binds the notice list of fragment_announce_center to the fragment.
 */
public class AnnounceCenterFragment_ViewBinding implements Unbinder {
  private AnnounceCenterFragment target;

  @UiThread
  public AnnounceCenterFragment_ViewBinding(AnnounceCenterFragment target, View source) {
    this.target = target;

    // Throws when recycler_view is absent or of another type, naming mRecyclerView in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceCenterFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
