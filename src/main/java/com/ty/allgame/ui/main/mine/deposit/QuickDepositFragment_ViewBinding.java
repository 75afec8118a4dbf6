/*
 * Wires the quick-deposit screen's views into a QuickDepositFragment's fields and detaches them
 * again. The constructor looks up each view by id inside the given root view. It attaches
 * debounced click listeners to the close button and the three copy buttons, and each listener
 * forwards to the fragment's closePage. unbind is meant to follow the constructor once: it nulls
 * the fragment's fields and removes the listeners, and a second call throws.
 */
package com.ty.allgame.ui.main.mine.deposit;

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

public class QuickDepositFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private QuickDepositFragment target;

  /**
   * The clickable views are kept here so unbind can still reach them after the fragment's own
   * fields have been cleared.
   */
  private View closeView;

  private View alipayInfoCopyView;

  private View billNoCopyView;

  private View remarkCopyView;

  @UiThread
  public QuickDepositFragment_ViewBinding(QuickDepositFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent from source or the view is not
    // of the given class; the quoted string names the field in that error.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_deposit_no = Utils.findRequiredViewAsType(source, R.id.tv_deposit_no, "field 'tv_deposit_no'", TextView.class);
    target.tv_deposit_time = Utils.findRequiredViewAsType(source, R.id.tv_deposit_time, "field 'tv_deposit_time'", TextView.class);
    target.tv_deposit_amount = Utils.findRequiredViewAsType(source, R.id.tv_deposit_amount, "field 'tv_deposit_amount'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.ll_weichat_pic = Utils.findRequiredViewAsType(source, R.id.ll_weichat_pic, "field 'll_weichat_pic'", LinearLayout.class);
    target.ll_alipay_info = Utils.findRequiredViewAsType(source, R.id.ll_alipay_info, "field 'll_alipay_info'", LinearLayout.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.iv_right_img = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'iv_right_img'", ImageView.class);
    target.ll_alipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'll_alipay'", LinearLayout.class);
    // Clickable views are first fetched as plain Views so the same object can be kept for unbind,
    // then cast for the fragment field.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'closePage'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    closeView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage(p0);
      }
    });
    target.tv_alipay_info = Utils.findRequiredViewAsType(source, R.id.tv_alipay_info, "field 'tv_alipay_info'", TextView.class);
    target.tv_alipay_name = Utils.findRequiredViewAsType(source, R.id.tv_alipay_name, "field 'tv_alipay_name'", TextView.class);
    target.tv_quickpay_tips = Utils.findRequiredViewAsType(source, R.id.tv_quickpay_tips, "field 'tv_quickpay_tips'", TextView.class);
    // The copy buttons are found, kept and wired the same way, and each of them also forwards its
    // click to closePage.
    view = Utils.findRequiredView(source, R.id.tv_alipay_info_copy, "field 'tv_alipay_info_copy' and method 'closePage'");
    target.tv_alipay_info_copy = Utils.castView(view, R.id.tv_alipay_info_copy, "field 'tv_alipay_info_copy'", TextView.class);
    alipayInfoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bill_no_copy, "field 'tv_bill_no_copy' and method 'closePage'");
    target.tv_bill_no_copy = Utils.castView(view, R.id.tv_bill_no_copy, "field 'tv_bill_no_copy'", TextView.class);
    billNoCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remark_copy, "field 'tv_remark_copy' and method 'closePage'");
    target.tv_remark_copy = Utils.castView(view, R.id.tv_remark_copy, "field 'tv_remark_copy'", TextView.class);
    remarkCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closePage(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickDepositFragment target = this.target;
    // The first unbind nulls target, so reaching this point a second time fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_type = null;
    target.tv_deposit_no = null;
    target.tv_deposit_time = null;
    target.tv_deposit_amount = null;
    target.tv_remark = null;
    target.ll_weichat_pic = null;
    target.ll_alipay_info = null;
    target.iv_qrcode = null;
    target.iv_right_img = null;
    target.ll_alipay = null;
    target.tv_close = null;
    target.tv_alipay_info = null;
    target.tv_alipay_name = null;
    target.tv_quickpay_tips = null;
    target.tv_alipay_info_copy = null;
    target.tv_bill_no_copy = null;
    target.tv_remark_copy = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    alipayInfoCopyView.setOnClickListener(null);
    alipayInfoCopyView = null;
    billNoCopyView.setOnClickListener(null);
    billNoCopyView = null;
    remarkCopyView.setOnClickListener(null);
    remarkCopyView = null;
  }
}
