/*
 * Wraps the call-service click body in an AspectJ around closure, so an aspect decides whether
 * that body runs.
 */
package com.ty.allgame.ui.common;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CallServiceClickClosure
extends AroundClosure {
    public CallServiceClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array holds the listener, the view and the join point, in the order
        // CallServiceClickListener.onClick builds it.
        Object[] state = this.state;
        CallServiceClickListener.onClickAroundBody((CallServiceClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
        return null;
    }
}
