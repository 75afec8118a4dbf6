/*
 * Carries the fragment, clicked view and join point; when the fast-click aspect proceeds, run
 * unpacks them in that order and calls LoginAndRegisterFragment.onClickBody, returning null.
 */
package com.ty.allgame.ui.login;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {


    public OnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        LoginAndRegisterFragment.onClickBody((LoginAndRegisterFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
