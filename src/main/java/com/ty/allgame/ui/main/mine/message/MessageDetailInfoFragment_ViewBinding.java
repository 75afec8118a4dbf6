/*
 * Looks up the three text views of the detail layout, stores them in the fragment's fields, and
 * clears those fields again on unbind.
 */
package com.ty.allgame.ui.main.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class MessageDetailInfoFragment_ViewBinding implements Unbinder {
  private MessageDetailInfoFragment target;

  @UiThread
  public MessageDetailInfoFragment_ViewBinding(MessageDetailInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the error names
    // the field.
    target.mMessageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'mMessageTitle'", TextView.class);
    target.mMessageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'mMessageDate'", TextView.class);
    target.mMessageContent = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'mMessageContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailInfoFragment target = this.target;
    // A second unbind call is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTitle = null;
    target.mMessageDate = null;
    target.mMessageContent = null;
  }
}
