package com.ty.allgame.dialog;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * The aspect calls run() when it proceeds. state holds the listener, view and join point in the
 * order onClick packed them.
 */
public class BottomMenuListDialog$Builder$1$AjcClosure1 extends AroundClosure {
    public BottomMenuListDialog$Builder$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        BottomMenuListDialog$Builder$1.onClick_aroundBody0((BottomMenuListDialog$Builder$1) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
