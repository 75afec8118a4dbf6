/*
 * Wraps a lottery click for the fast-click aspect: the state array holds listener, view and join
 * point in that order, and run replays onClickBody, ignoring its args.
 */
package com.ty.allgame.tabcontent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LotteryClickClosure extends AroundClosure {
    public LotteryClickClosure(Object[] args){
        super(args);
    }
    @Override
    public java.lang.Object run(java.lang.Object[] args) {
        Object[] state = this.state;
        LotteryClickListener.onClickBody((com.ty.allgame.tabcontent.LotteryClickListener) state[0],(android.view.View) state[1],(JoinPoint)state[2]);
        return null;
    }
}
