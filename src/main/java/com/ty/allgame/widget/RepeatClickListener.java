/*
 * Filters out repeat clicks on a view. The final onClick packages each click into a join point and
 * closure handed to FastClickAspectj. The closure's run leads to onClickAroundBody, which calls
 * the subclass's onClicked only when the last accepted click on this listener was more than 500 ms
 * earlier. Subclasses implement onClicked instead of onClick.
 */
package com.ty.allgame.widget;

import android.view.View;

import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 带有阻止重复点击功能的事件
 *
 */
public abstract class RepeatClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    /**
     * Time of the last accepted click for this listener instance; zero means no click has been
     * accepted yet.
     */
    private long currentMillis = 0;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RepeatClickListener.java", RepeatClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.ty.allgame.widget.RepeatClickListener", "android.view.View",
                        "v", "", "void"), 15);
    }

    /**
     * Example: clicks at 1000, 1300 and 1600 ms pass, drop and pass, because 300 ms is not over
     * 500 but 600 ms after the last accepted click is.
     */
    static final void onClickAroundBody(RepeatClickListener listener, View v, JoinPoint joinPoint) {
        if (listener.currentMillis == 0) {
            listener.currentMillis = System.currentTimeMillis();
            listener.onClicked(v);
        } else if (System.currentTimeMillis() - listener.currentMillis > 500) {
            listener.currentMillis = System.currentTimeMillis();
            listener.onClicked(v);
        }
    }

    @Override
    public final void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            // 交给FastClickAspectj拦截，再执行onClickAroundBody
            FastClickAspectj aspectj = FastClickAspectj.aspectOf();
            Object[] args = {this, v, joinPoint};
            aspectj.onClickListener(new RepeatClickListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ casts through a type parameter, so a checked Throwable escapes unchanged
            // without being wrapped. Its RuntimeException return type only lets this line compile
            // as a throw.
            throw rethrow$(throwable);
        }
    }

    /**
     * Receives only the clicks that pass the 500 ms check in onClickAroundBody.
     */
    protected abstract void onClicked(View v);

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
