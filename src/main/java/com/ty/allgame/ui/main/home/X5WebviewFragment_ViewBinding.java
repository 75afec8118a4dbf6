/*
 * Butter Knife binding for the web-view fragment. The constructor looks up six views by id in the
 * inflated layout and writes them into the fragment's fields; unbind clears those fields again.
 */
package com.ty.allgame.ui.main.home;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ty.allgame.R;
import com.ty.allgame.widget.X5WebView;

public class X5WebviewFragment_ViewBinding extends BaseWebViewFragment_ViewBinding {
  private X5WebviewFragment target;

  @UiThread
  public X5WebviewFragment_ViewBinding(X5WebviewFragment target, View source) {
    // The base-class binding runs first, so its fields are set before this class's fields.
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested
    // class. The quoted field name is used in that error message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mContainer'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.x5webview, "field 'mWebView'", X5WebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar_layout, "field 'mToolbar'", ConstraintLayout.class);
    target.mLeftTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'mLeftTitle'", TextView.class);
    target.mCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'mCenterTitle'", TextView.class);
    target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'mRightTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    X5WebviewFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mWebView = null;
    target.mToolbar = null;
    target.mLeftTitle = null;
    target.mCenterTitle = null;
    target.mRightTitle = null;

    // Own fields are cleared first, then the parent's, which is the reverse of binding order.
    super.unbind();
  }
}
