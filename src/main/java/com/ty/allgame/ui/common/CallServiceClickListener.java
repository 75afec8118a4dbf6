/*
 * Handles the call-service tap on the interception screen. onClick packs itself, the view and a
 * join point into a CallServiceClickClosure and hands that to FastClickAspectj. When the closure
 * runs, onClickAroundBody opens ServiceFragment through FragmentUtil. The static initializer
 * builds the join-point static part once, before any click can use it.
 */
package com.ty.allgame.ui.common;

import android.view.View;

import com.ty.allgame.ui.main.service.ServiceFragment;
import com.ty.allgame.utils.FragmentUtil;
import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CallServiceClickListener
implements View.OnClickListener {
    /**
     * Assigned once when the class loads and reused for the join point of every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    final InterceptionActivity activity;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("InterceptionActivity.java", CallServiceClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ty.allgame.ui.common.InterceptionActivity$1",
                        "android.view.View", "view", "", "void"), 72);
    }

    CallServiceClickListener(InterceptionActivity interceptionActivity) {
        this.activity = interceptionActivity;
    }

    /**
     * Uses none of its arguments. It sets the isBackActivity extra to true before going to
     * ServiceFragment.
     */
    static final void onClickAroundBody(CallServiceClickListener listener, View view, JoinPoint joinPoint) {
        FragmentUtil.createPlugin().putExtra("isBackActivity", true).go2(ServiceFragment.class);
    }

    // The click is routed through FastClickAspectj, which filters repeated taps
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            FastClickAspectj aspectj = FastClickAspectj.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspectj.onClickListener(new CallServiceClickClosure(state).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable throwable) {
            // Rethrows any Throwable from the aspect unchanged, checked ones included, without
            // wrapping it or declaring it.
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
