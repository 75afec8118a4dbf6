/*
 * Connects HotGameDialog's annotated fields and close-icon handler to their views, and undoes that
 * on unbind. The constructor looks up each view by id and fails with the field or method
 * description if the view is absent. It keeps the close view so unbind can remove its click
 * listener. unbind clears the target reference first, so a second call throws.
 */
package com.ty.allgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class HotGameDialog_ViewBinding implements Unbinder {
  private HotGameDialog target;

  private View view7f0900f9;

  @UiThread
  public HotGameDialog_ViewBinding(HotGameDialog target) {
    // Without an explicit root view, the lookup searches from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotGameDialog_ViewBinding(final HotGameDialog target, View source) {
    this.target = target;

    View view;
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.hot_game_rv_content, "field 'mRvContent'", RecyclerView.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'mBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.hot_game_iv_close, "method 'onClick'");
    view7f0900f9 = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the first one has
    // been handled, so onClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mBackground = null;

    view7f0900f9.setOnClickListener(null);
    view7f0900f9 = null;
  }
}
