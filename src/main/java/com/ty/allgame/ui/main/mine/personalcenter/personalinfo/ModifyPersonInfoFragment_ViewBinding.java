/*
 * Butter Knife binder for ModifyPersonInfoFragment. The constructor looks up every bound view by
 * id, throwing if one is missing or of the wrong type. It sends the four clickable ids to
 * target.onClick through DebouncingOnClickListener. It keeps references to those four views so
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.ty.allgame.ui.main.mine.personalcenter.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;
import com.ty.allgame.widget.ClearEditText;

public class ModifyPersonInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still live.
   */
  private ModifyPersonInfoFragment target;

  /**
   * Clickable views held only so unbind can remove the listeners set on them.
   */
  private View userNameEdittextView;
  private View tvBirthView;
  private View loginTextviewView;
  private View tvChangeRealnameMsgView;

  @UiThread
  public ModifyPersonInfoFragment_ViewBinding(final ModifyPersonInfoFragment target, View source) {
    this.target = target;

    View view;
    target.modifyLayout = Utils.findRequiredViewAsType(source, R.id.modifyLayout, "field 'modifyLayout'", LinearLayout.class);
    target.ivModifyTop = Utils.findRequiredViewAsType(source, R.id.iv_modify_top, "field 'ivModifyTop'", ImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    // The quoted description is used in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.user_name_edittext, "field 'userNameEdittext' and method 'onClick'");
    target.userNameEdittext = Utils.castView(view, R.id.user_name_edittext, "field 'userNameEdittext'", ClearEditText.class);
    userNameEdittextView = view;
    // Butter Knife's debouncing runs before onClick, which then applies the fast-click aspect on
    // top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_birth, "field 'tvBirth' and method 'onClick'");
    target.tvBirth = Utils.castView(view, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    tvBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arraw, "field 'iv_arrow'", ImageView.class);
    target.tvRealNameMsg = Utils.findRequiredViewAsType(source, R.id.tvRealNameMsg, "field 'tvRealNameMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_textview, "field 'loginTextview' and method 'onClick'");
    target.loginTextview = Utils.castView(view, R.id.login_textview, "field 'loginTextview'", TextView.class);
    loginTextviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangeRealnameMsg, "field 'tvChangeRealnameMsg' and method 'onClick'");
    target.tvChangeRealnameMsg = Utils.castView(view, R.id.tvChangeRealnameMsg, "field 'tvChangeRealnameMsg'", TextView.class);
    tvChangeRealnameMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPersonInfoFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field so the fragment holds no views after unbinding.
    target.modifyLayout = null;
    target.ivModifyTop = null;
    target.tvRealName = null;
    target.userNameEdittext = null;
    target.userNameText = null;
    target.tvBirth = null;
    target.iv_arrow = null;
    target.tvRealNameMsg = null;
    target.loginTextview = null;
    target.tvChangeRealnameMsg = null;

    // Listeners capture target, so they are removed before the view references are dropped.
    userNameEdittextView.setOnClickListener(null);
    userNameEdittextView = null;
    tvBirthView.setOnClickListener(null);
    tvBirthView = null;
    loginTextviewView.setOnClickListener(null);
    loginTextviewView = null;
    tvChangeRealnameMsgView.setOnClickListener(null);
    tvChangeRealnameMsgView = null;
  }
}
