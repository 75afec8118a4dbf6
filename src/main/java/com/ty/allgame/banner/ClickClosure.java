/*
 * Carries a listener, its clicked view and the JoinPoint in its state array, in that order, and
 * runs that listener's onClickAroundBody when the around advice proceeds.
 */
package com.ty.allgame.banner;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ClickClosure extends AroundClosure {
    public ClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ImageTitleClickListener.onClickAroundBody((ImageTitleClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
