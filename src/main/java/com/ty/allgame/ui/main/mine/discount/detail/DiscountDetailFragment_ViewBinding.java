/*
 * Connects DiscountDetailFragment to its layout. The constructor looks up each view by id, stores
 * it in the fragment's fields, and gives three views click listeners that forward to the
 * fragment's click method. Those three views are also kept here so that unbind can detach their
 * listeners. unbind may run once after construction and clears every field the constructor set.
 */
package com.ty.allgame.ui.main.mine.discount.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class DiscountDetailFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected and rejected.
   */
  private DiscountDetailFragment target;

  private View view2131296374;

  private View view2131296394;

  private View view2131296376;

  @UiThread
  public DiscountDetailFragment_ViewBinding(final DiscountDetailFragment target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.application_discount = Utils.findRequiredView(source, R.id.application_discount, "field 'application_discount'");
    target.discount_type = Utils.findRequiredViewAsType(source, R.id.discount_type, "field 'discount_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_discount_type, "field 'change_discount_type' and method 'click'");
    target.change_discount_type = view;
    view2131296376 = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // processed, so click runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_api, "field 'change_api' and method 'click'");
    target.change_api = view;
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.api_type = Utils.findRequiredViewAsType(source, R.id.api_type, "field 'api_type'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.tv_apply_amount = Utils.findRequiredViewAsType(source, R.id.tv_apply_amount, "field 'tv_apply_amount'", TextView.class);
    target.tv_need_statement = Utils.findRequiredViewAsType(source, R.id.tv_need_statemount, "field 'tv_need_statement'", TextView.class);
    target.tv_need_balance = Utils.findRequiredViewAsType(source, R.id.tv_need_balance, "field 'tv_need_balance'", TextView.class);
    // The confirm button has no fragment field; it is looked up only so that its clicks reach
    // click.
    view = Utils.findRequiredView(source, R.id.conform, "method 'click'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.application_discount = null;
    target.discount_type = null;
    target.change_discount_type = null;
    target.change_api = null;
    target.api_type = null;
    target.title = null;
    target.tv_balance = null;
    target.tv_apply_amount = null;
    target.tv_need_statement = null;
    target.tv_need_balance = null;

    // Removing the listeners means the views no longer reference the fragment through them.
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
  }
}
