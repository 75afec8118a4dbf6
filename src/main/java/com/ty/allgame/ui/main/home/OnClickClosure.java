/*
 * Stores a click's fragment, view and join point in its state array and, when run, passes them to
 * WebViewHtmlFragment.onClickAround, always returning null.
 */
package com.ty.allgame.ui.main.home;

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
		WebViewHtmlFragment.onClickAround((WebViewHtmlFragment) state[0], (View) state[1],
				(JoinPoint) state[2]);
		return null;
	}

}
