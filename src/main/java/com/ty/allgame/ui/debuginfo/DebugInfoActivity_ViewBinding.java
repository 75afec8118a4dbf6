/*
 * Sets the activity's list field from the layout in the constructor and clears it in unbind, which
 * may run only once.
 */
package com.ty.allgame.ui.debuginfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;

/**
 * Binds the log list of activity_debug_info.
 */
public class DebugInfoActivity_ViewBinding implements Unbinder {
  private DebugInfoActivity target;

  @UiThread
  public DebugInfoActivity_ViewBinding(DebugInfoActivity target, View source) {
    this.target = target;

    // Throws if list_view is missing or is not a ListView; the string names the field in that
    // error.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of clearing twice.
    this.target = null;

    target.listView = null;
  }
}
