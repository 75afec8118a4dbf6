/*
 * Binds InterceptionActivity's one annotated view, ivPerson, and clears it on unbind. unbind may
 * run only once per binding.
 */
package com.ty.allgame.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ty.allgame.R;

public class InterceptionActivity_ViewBinding implements
        Unbinder {
    private InterceptionActivity target;

    @UiThread
    public InterceptionActivity_ViewBinding(InterceptionActivity interceptionActivity) {
        // Searches the whole window decor view, so the content layout must already be set and must
        // contain ivPerson.
        this(interceptionActivity, interceptionActivity.getWindow().getDecorView());
    }

    @UiThread
    public InterceptionActivity_ViewBinding(InterceptionActivity interceptionActivity,
                                            View view) {
        this.target = interceptionActivity;

        interceptionActivity.ivPerson = Utils.findRequiredViewAsType(view, R.id
                .ivPerson, "field 'ivPerson'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InterceptionActivity interceptionActivity = this.target;
        if (interceptionActivity == null) {
            // A second unbind lands here because the first one cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            interceptionActivity.ivPerson = null;
        }
    }
}
