/*
 * Bundles a click listener, its view and join point so that an around advice proceeding through
 * this closure runs DialogClickListener.onClickBody.
 */
package com.tallenor.framework.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {

    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Reads the state captured at construction and ignores the array passed in.
        Object[] args = this.state;
        DialogClickListener.onClickBody((DialogClickListener) args[0], (View) args[1], (JoinPoint) args[2]);
        return null;
    }

}
