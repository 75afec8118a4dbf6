/*
 * Connects MessageSendFragment to its layout: the constructor looks up btnSubmit, etTitle and
 * etContent in the source view and stores them in the fragment's fields. It also forwards
 * debounced clicks on btnSubmit to onViewClick. unbind must run once, after the constructor, to
 * clear those fields and detach the listener.
 */
package com.ty.allgame.ui.main.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class MessageSendFragment_ViewBinding implements Unbinder {
    private MessageSendFragment target;

    /**
     * Keeps the submit view so unbind can still remove its click listener after the fragment's
     * btnSubmit field has been set to null.
     */
    private View view2131296344;

    @UiThread
    public MessageSendFragment_ViewBinding(final MessageSendFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClick'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
        view2131296344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageSendFragment target = this.target;
        // A second unbind call throws, because target is already null after the first, so the
        // binding can be cleared at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSubmit = null;
        target.etTitle = null;
        target.etContent = null;

        view2131296344.setOnClickListener(null);
        view2131296344 = null;
    }
}
