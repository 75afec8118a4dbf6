/*
 * AspectJ around-closure. When the fast-click aspect proceeds, it unpacks the fragment, view and
 * join point that onClick stored and calls handleClick, ignoring args and returning null.
 */
package com.ty.allgame.ui.main.mine.personalcenter.personalinfo;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnClickClosure extends AroundClosure {
    public OnClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;

        ModifyPersonInfoFragment.handleClick((ModifyPersonInfoFragment) state[0],(View) state[1],(JoinPoint) state[2]);

        return null;
    }
}
