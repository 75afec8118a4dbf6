/*
 * Holds the state that PersonBindView.onClick packs, so the click aspect can run the real click
 * handling when it chooses to.
 */
package com.ty.allgame.widget;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PersonBindViewOnClickClosure extends AroundClosure {
    public PersonBindViewOnClickClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the state in the order onClick packs it; args are ignored, and null is returned
        // because the handler is void.
        PersonBindView.onClickAroundBody((PersonBindView) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
