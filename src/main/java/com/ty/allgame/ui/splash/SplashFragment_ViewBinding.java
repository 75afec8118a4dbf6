/*
 * Binds SplashFragment's annotated view fields to views found in the inflated layout and wires the
 * four clickable views to SplashFragment.onClick through DebouncingOnClickListener. The
 * constructor runs on the UI thread with the fragment's root view; a missing view, or one of the
 * wrong type, makes Utils throw right there. The four view fields keep those clickable views so
 * unbind can detach their listeners later. unbind clears every field and may be called only once.
 */
package com.ty.allgame.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class SplashFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SplashFragment target;

  /**
   * Clickable views kept only so unbind can clear their click listeners.
   */
  private View view2131297002;

  private View view2131297026;

  private View view2131296348;

  private View view2131296349;

  @UiThread
  public SplashFragment_ViewBinding(final SplashFragment target, View source) {
    this.target = target;

    View view;
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.ll_dots = Utils.findRequiredViewAsType(source, R.id.ll_dots, "field 'll_dots'", LinearLayout.class);
    // findRequiredView and then castView, instead of findRequiredViewAsType, because the same view
    // also needs the click listener.
    view = Utils.findRequiredView(source, R.id.tv_loginnow, "field 'mLoginNowTextView' and method 'onClick'");
    target.mLoginNowTextView = Utils.castView(view, R.id.tv_loginnow, "field 'mLoginNowTextView'", ImageView.class);
    view2131297002 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself; a click that
    // gets through still passes FastClickAspectj inside onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mRegisterNowTextView' and method 'onClick'");
    target.mRegisterNowTextView = Utils.castView(view, R.id.tv_register, "field 'mRegisterNowTextView'", ImageView.class);
    view2131297026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btn_download' and method 'onClick'");
    target.btn_download = Utils.castView(view, R.id.btn_download, "field 'btn_download'", Button.class);
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound the same way as the other three, with onClickBody telling them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_experience, "field 'btn_experience' and method 'onClick'");
    target.btn_experience = Utils.castView(view, R.id.btn_experience, "field 'btn_experience'", Button.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashFragment target = this.target;
    // A second call throws here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no view references after unbind.
    target.mViewpager = null;
    target.ll_dots = null;
    target.mLoginNowTextView = null;
    target.mRegisterNowTextView = null;
    target.btn_download = null;
    target.btn_experience = null;
    target.ll_bottom = null;
    target.rlContent = null;

    // Removing the listeners breaks the views' references to the fragment held by the anonymous
    // listeners.
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131297026.setOnClickListener(null);
    view2131297026 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
