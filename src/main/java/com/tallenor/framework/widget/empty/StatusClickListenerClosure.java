/*
 * AspectJ around-closure: when the aspect proceeds, it unpacks the state array built in
 * StatusClickListener.onClick and calls onClickBody. The args array passed to run is ignored.
 */
package com.tallenor.framework.widget.empty;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StatusClickListenerClosure extends AroundClosure {
    public StatusClickListenerClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        StatusClickListener.onClickBody((StatusClickListener) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
