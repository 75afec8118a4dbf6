/*
 * Carries the fragment, clicked view and join point in AroundClosure's state array, in that order;
 * run passes them on to AddBankFragmentSecond.onClickAroundBody, or to AddBankFragment.onClickBody
 * when the fragment is an AddBankFragment (both fragments share this closure).
 */
package com.ty.allgame.ui.main.mine.bankcard;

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
        if (state[0] instanceof AddBankFragment) {
            AddBankFragment.onClickBody((AddBankFragment) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
        AddBankFragmentSecond target = (AddBankFragmentSecond) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        AddBankFragmentSecond.onClickAroundBody(target, view, joinPoint);
        return null;
    }
}
