/*
 * Extends the base fragment's binding to WebViewHtmlFragment's own views. The base constructor
 * runs first, then the WebView, the refresh layout and the full-screen icon are bound. Three
 * clickable views are wired to the fragment's onClick. unbind clears this class's fields and
 * listeners before handing over to the base unbind.
 */
package com.ty.allgame.ui.main.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;
import com.ty.allgame.widget.MyWebview;

public class WebViewHtmlFragment_ViewBinding extends BaseWebViewFragment_ViewBinding {
  private WebViewHtmlFragment target;

  /**
   * Kept so unbind can remove the listeners; two of these views are never stored on the fragment.
   */
  private View ivFullView;
  private View tvTitle2RightView;
  private View tvTitleRightView;

  @UiThread
  public WebViewHtmlFragment_ViewBinding(final WebViewHtmlFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups: a layout missing any of these IDs fails during binding, not later on use.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", MyWebview.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_full, "field 'iv_full' and method 'onClick'");
    target.iv_full = Utils.castView(view, R.id.iv_full, "field 'iv_full'", ImageView.class);
    ivFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both title buttons get only a click listener here; the fragment finds tv_title2_right again
    // with findViewById in initViewsAndEvents.
    view = Utils.findRequiredView(source, R.id.tv_title2_right, "method 'onClick'");
    tvTitle2RightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views call the same onClick, which tells them apart by ID in onClickAround.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewHtmlFragment target = this.target;
    // Nulling target right after the check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.refresh = null;
    target.iv_full = null;

    ivFullView.setOnClickListener(null);
    ivFullView = null;
    tvTitle2RightView.setOnClickListener(null);
    tvTitle2RightView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;

    // The base bindings are cleared last, after this subclass has released its own views.
    super.unbind();
  }
}
