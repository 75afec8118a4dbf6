/*
 * Binds the toolbar, pager, tab indicator and title views of the message screen into the
 * fragment's fields, and routes clicks on the left title text to the fragment's onViewClicked.
 * unbind clears every field and detaches the listener, and it may run only once.
 */
package com.ty.allgame.ui.main.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the fragment's field has been
   * cleared.
   */
  private View tvTitleLeftView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", ConstraintLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mFrameLayout'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft' and method 'onViewClicked'");
    target.tvTitleLeft = Utils.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'", TextView.class);
    tvTitleLeftView = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread runs again,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mFrameLayout = null;
    target.tvTitleLeft = null;
    target.tvTitleCenter = null;
    target.magicIndicator = null;

    // Detaching the listener also drops its reference to the fragment, along with the stored view.
    tvTitleLeftView.setOnClickListener(null);
    tvTitleLeftView = null;
  }
}
