package com.ty.allgame.ui.main.mine.bankcard;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * run ignores its args and uses the state captured at construction: fragment, view, join point.
 */
public class OnClickClosure extends AroundClosure {   public OnClickClosure(Object[] args){super(args);}    @Override public java.lang.Object run(java.lang.Object[] args) { Object[] state = (Object[])this.state; AddBankFragment.onClickBody((AddBankFragment)state[0],(View)state[1],(JoinPoint)state[2]);  return null;}}
