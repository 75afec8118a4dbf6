package com.ty.allgame.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Carries the listener, the clicked view and the join point, in that order, in its state array.
 * run ignores its argument, calls DismissClickListener.onClickAroundBody with those three to
 * dismiss the dialog, and returns null.
 */
public class DismissClickClosure extends AroundClosure {
    public DismissClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DismissClickListener.onClickAroundBody((DismissClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
