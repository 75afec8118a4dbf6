/*
 * Looks up the promotions screen's tab strip, pager and background image in the inflated view and
 * stores them in the fragment's fields. unbind clears them again. One binding serves one fragment
 * view and can be unbound only once.
 */
package com.ty.allgame.ui.main.mine.discount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;
import com.ty.allgame.widget.SlidingTabLayout;

/**
 * Binds the tab strip, the pager and the background image of the promotions screen.
 */
public class DiscountTabFragment_ViewBinding implements Unbinder {
  private DiscountTabFragment target;

  @UiThread
  public DiscountTabFragment_ViewBinding(DiscountTabFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // surfaces here rather than as a later null.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountTabFragment target = this.target;
    // A second call finds target already null and throws, because the first call clears it on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds the views of this layout.
    target.tabLayout = null;
    target.viewPager = null;
    target.ivBg = null;
  }
}
