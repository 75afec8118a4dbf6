/*
 * Carries the listener, view and join point from RepeatClickListener.onClick as its state array.
 * Its run method ignores its own argument and calls onClickAroundBody with those three stored
 * values, in that order.
 */
package com.ty.allgame.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RepeatClickListenerClosure extends AroundClosure {
    public RepeatClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RepeatClickListener.onClickAroundBody((RepeatClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
