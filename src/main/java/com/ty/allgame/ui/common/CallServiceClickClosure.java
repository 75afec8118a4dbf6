package com.ty.allgame.ui.common;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the listener, clicked view and join point so the aspect can run the real click body later.
 */
public class CallServiceClickClosure
extends AroundClosure {
    public CallServiceClickClosure(Object[] objectArray) {
        super(objectArray);
    }

    @Override
    public Object run(Object[] objectArray) {
        // Index order must match the state array built in onClick.
        Object[] objectArray2 = this.state;
        CallServiceClickListener.onClickAroundBody((CallServiceClickListener)objectArray2[0], (View)objectArray2[1], (JoinPoint)objectArray2[2]);
        return null;
    }
}
