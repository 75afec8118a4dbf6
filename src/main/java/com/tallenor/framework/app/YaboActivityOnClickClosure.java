/*
 * Runs YaboActivity's click body with the activity, view and join point captured at construction,
 * in that order of the state array, and returns null.
 */
package com.tallenor.framework.app;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class YaboActivityOnClickClosure extends AroundClosure {
    public YaboActivityOnClickClosure(Object[] args) {
        super(args);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        YaboActivity.onClickBody((YaboActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
