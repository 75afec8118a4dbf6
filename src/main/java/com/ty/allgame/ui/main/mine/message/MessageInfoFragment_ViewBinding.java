/*
 * Binds the three text views of the message info layout into the fragment's fields, and clears
 * them on unbind, which throws if called a second time.
 */
package com.ty.allgame.ui.main.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class MessageInfoFragment_ViewBinding implements Unbinder {
  private MessageInfoFragment target;

  @UiThread
  public MessageInfoFragment_ViewBinding(MessageInfoFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the view is absent or is not a TextView, so the layout must
    // contain all three ids.
    target.message_title = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'message_title'", TextView.class);
    target.message_date = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'message_date'", TextView.class);
    target.message_content = Utils.findRequiredViewAsType(source, R.id.message_content, "field 'message_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message_title = null;
    target.message_date = null;
    target.message_content = null;
  }
}
