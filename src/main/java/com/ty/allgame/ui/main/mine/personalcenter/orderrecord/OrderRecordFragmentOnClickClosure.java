/*
 * Holds the fragment, clicked view and join point from OrderRecordFragment.onClick and, when run,
 * passes them by index to onClickAroundBody, ignoring run's own arguments.
 */
package com.ty.allgame.ui.main.mine.personalcenter.orderrecord;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrderRecordFragmentOnClickClosure extends AroundClosure {

  public OrderRecordFragmentOnClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    OrderRecordFragment.onClickAroundBody((OrderRecordFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
