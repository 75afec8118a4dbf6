/*
 * Around-advice closure that holds the fragment, view and join point captured in
 * StartFragment.onClick and, when run, passes them to StartFragment.onClickAround.
 */
package com.ty.allgame.ui;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartFragmentOnClickClosure extends AroundClosure {
    public StartFragmentOnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        Object ret = null;
        StartFragment.onClickAround((StartFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return ret;
    }
}
