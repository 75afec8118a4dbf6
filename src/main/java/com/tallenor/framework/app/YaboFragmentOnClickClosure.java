/*
 * An around-closure that carries the fragment, the view and the join point in that order, and
 * calls YaboFragment.onClickBody when run.
 */
package com.tallenor.framework.app;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class YaboFragmentOnClickClosure extends AroundClosure {
    public YaboFragmentOnClickClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The slots match the args array built in YaboFragment.onClick.
        Object[] state = this.state;
        YaboFragment.onClickBody((YaboFragment) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
