/*
 * Finds the bind view and commit button in the inflated view, stores them in the fragment's
 * fields, and routes commit taps to onViewClick. The raw button view is kept in this binding so
 * unbind can still remove the listener after the fragment's field is nulled.
 */
package com.ty.allgame.ui.main.mine.personalcenter.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;
import com.ty.allgame.widget.PersonBindView;

/**
 * Binds the bind view and the commit button of the phone and e-mail screens, whose classes have
 * no binding of their own; a tap on the button goes to onViewClick.
 */
public class BaseBindFragment_ViewBinding implements Unbinder {
  private BaseBindFragment target;

  /**
   * Held only to detach the click listener in unbind.
   */
  private View btnBindCommitView;

  @UiThread
  public BaseBindFragment_ViewBinding(final BaseBindFragment target, View source) {
    this.target = target;

    View view;
    target.personBindView = Utils.findRequiredViewAsType(source, R.id.personBindView, "field 'personBindView'", PersonBindView.class);
    // The button is found as a plain View first, then cast for the field, so the same view
    // receives both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btnBindCommit, "field 'btnBindCommit' and method 'onViewClick'");
    target.btnBindCommit = Utils.castView(view, R.id.btnBindCommit, "field 'btnBindCommit'", TextView.class);
    btnBindCommitView = view;
    // The debouncing listener drops a tap that follows another in quick succession, so a double
    // tap starts one bind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseBindFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personBindView = null;
    target.btnBindCommit = null;

    // Removing the listener stops a late tap from calling onViewClick on a fragment whose views
    // are gone.
    btnBindCommitView.setOnClickListener(null);
    btnBindCommitView = null;
  }
}
