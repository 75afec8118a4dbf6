/*
 * Wires UserCenterFragment's layout to the fragment through ButterKnife. The constructor looks up
 * each view under the given source view. It stores nine of those views into the fragment's fields,
 * and attaches a debouncing click listener to seventeen of them; every listener forwards to the
 * single target.onClick. Each clicked view is also kept in a field of this binding, so unbind can
 * detach its listener. unbind must run at most once: it nulls the fragment's fields and the
 * listeners, so the views no longer call back into the fragment.
 */
package com.ty.allgame.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;
import com.ty.allgame.widget.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and call unbind when its
 * views go away.
 */
public class UserCenterFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that as its "already
   * cleared" marker.
   */
  private UserCenterFragment target;

  /**
   * Each of these fields holds one view that received a click listener, kept only so unbind can
   * reach it again and remove that listener.
   */
  private View view2131297003;

  private View view2131296795;

  private View view2131296794;

  private View view2131296765;

  private View view2131297109;

  private View view2131296904;

  private View view2131297034;

  private View view2131297064;

  private View view2131296980;

  private View view2131297024;

  private View view2131297058;

  private View view2131296987;

  private View view2131297054;

  private View view2131296968;

  private View view2131296425;

  private View view2131296949;

  private View view2131296589;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    this.target = target;

    View view;
    // The description string ends up in the exception raised when the view is absent. It shows
    // that this one view backs both the tvLogin field and the onClick handler.
    view = Utils.findRequiredView(source, R.id.tv_lognin, "field 'tvLogin' and method 'onClick'");
    // castView checks the found view against TextView before the assignment, so a layout with a
    // different widget under this id fails here rather than later.
    target.tvLogin = Utils.castView(view, R.id.tv_lognin, "field 'tvLogin'", TextView.class);
    view2131297003 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the clicked view, so the fragment must tell
        // the buttons apart by the view's id.
        target.onClick(p0);
      }
    });
    // Views that are only read or updated get a typed lookup and no listener, so they need no
    // binding field and no cleanup beyond nulling.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvJoinDay = Utils.findRequiredViewAsType(source, R.id.tv_join_day, "field 'tvJoinDay'", TextView.class);
    target.tvCenterBlance = Utils.findRequiredViewAsType(source, R.id.tvCenterBlance, "field 'tvCenterBlance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlayMsgLayout, "field 'rlayMsgLayout' and method 'onClick'");
    target.rlayMsgLayout = Utils.castView(view, R.id.rlayMsgLayout, "field 'rlayMsgLayout'", RelativeLayout.class);
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlayHeadLayout, "field 'rlayHeadLayout' and method 'onClick'");
    target.rlayHeadLayout = Utils.castView(view, R.id.rlayHeadLayout, "field 'rlayHeadLayout'", RelativeLayout.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMesageCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvMesageCount'", TextView.class);
    // This view is bound only for its click and is never stored on the fragment; this binding's
    // field is the only reference used to unhook it later.
    view = Utils.findRequiredView(source, R.id.recharge_layout, "method 'onClick'");
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_layout, "method 'onClick'");
    view2131297109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_layout, "method 'onClick'");
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign, "method 'onClick'");
    view2131297034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_infor, "method 'onClick'");
    view2131297064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_discount, "method 'onClick'");
    view2131296980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'onClick'");
    view2131297024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unpayment, "method 'onClick'");
    view2131297058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onClick'");
    view2131296987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tutorial, "method 'onClick'");
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_client, "method 'onClick'");
    view2131296968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.discount_layout, "method 'onClick'");
    view2131296425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last lookup. If any earlier required view was missing, the constructor has already
    // thrown and none of the later listeners exist.
    view = Utils.findRequiredView(source, R.id.iv_title_logo, "method 'onClick'");
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call super, because only this body clears the fragment
   * fields and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserCenterFragment target = this.target;
    // A second unbind finds target already null and throws, rather than running the null-out
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so that the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Nulls the fragment's view fields so the fragment no longer keeps the old view tree reachable
    // after its views are destroyed.
    target.tvLogin = null;
    target.tvUserName = null;
    target.tvJoinDay = null;
    target.tvCenterBlance = null;
    target.rlayMsgLayout = null;
    target.ivHead = null;
    target.ivEdit = null;
    target.rlayHeadLayout = null;
    target.tvMesageCount = null;

    // Each listener is removed before its field is dropped; otherwise a surviving view could still
    // call onClick on the fragment.
    view2131297003.setOnClickListener(null);
    view2131297003 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131297034.setOnClickListener(null);
    view2131297034 = null;
    view2131297064.setOnClickListener(null);
    view2131297064 = null;
    view2131296980.setOnClickListener(null);
    view2131296980 = null;
    view2131297024.setOnClickListener(null);
    view2131297024 = null;
    view2131297058.setOnClickListener(null);
    view2131297058 = null;
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131296968.setOnClickListener(null);
    view2131296968 = null;
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
  }
}
