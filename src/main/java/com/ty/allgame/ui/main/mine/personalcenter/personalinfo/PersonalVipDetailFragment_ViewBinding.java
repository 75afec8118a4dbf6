/*
 * Butter Knife binder that finds the RecyclerView by id, failing if it is missing or of another
 * type. unbind nulls the field and throws IllegalStateException if it is called a second time.
 */
package com.ty.allgame.ui.main.mine.personalcenter.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class PersonalVipDetailFragment_ViewBinding implements Unbinder {
  private PersonalVipDetailFragment target;

  @UiThread
  public PersonalVipDetailFragment_ViewBinding(PersonalVipDetailFragment target, View source) {
    this.target = target;

    target.vip_info_list = Utils.findRequiredViewAsType(source, R.id.vip_info_list, "field 'vip_info_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalVipDetailFragment target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vip_info_list = null;
  }
}
