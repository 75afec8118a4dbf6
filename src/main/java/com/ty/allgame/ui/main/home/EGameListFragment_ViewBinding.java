/*
 * Looks up the tab strip, pager and background image in the given view and assigns them to the
 * fragment's fields, then clears all three on unbind.
 */
package com.ty.allgame.ui.main.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;

/**
 * Binds the tab strip, pager and background of e_sprot_v2_fragment to the fragment.
 */
public class EGameListFragment_ViewBinding implements Unbinder {
  private EGameListFragment target;

  @UiThread
  public EGameListFragment_ViewBinding(EGameListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another view type, so a layout lacking any of
    // the three fails at binding.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EGameListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is set to null before the fields are cleared, so a repeated unbind throws.
    this.target = null;

    target.mTabLayout = null;
    target.viewPager = null;
    target.ivBg = null;
  }
}
