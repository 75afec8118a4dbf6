/*
 * Butter Knife binding for the about screen. It looks up the version text view and routes clicks
 * on the logo image to clickEnvironment through a debouncing listener. unbind clears both.
 */
package com.ty.allgame.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View imageYaboView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    target.text_version = Utils.findRequiredViewAsType(source, R.id.text_version, "field 'text_version'", TextView.class);
    View view;
    // The view is found without a type cast because only its click listener is needed. It is kept
    // in imageYaboView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.image_yabo, "method 'clickEnvironment'");
    imageYaboView = view;
    // The debouncing listener lets a click through only after the previous one has been handled.
    // This paces the taps counted by the five-tap gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEnvironment(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // Fails if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_version = null;

    imageYaboView.setOnClickListener(null);
    imageYaboView = null;
  }
}
