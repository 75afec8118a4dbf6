/*
 * Forwards a click on the status view to the adapter's current OnStatusClickListener, but sends it
 * through FastClickAspectj's around advice first. onClick builds an AspectJ join point from a
 * static part created once per class. It packs the listener, the view and that join point into a
 * StatusClickListenerClosure and hands the closure to the aspect. onClickBody holds the real
 * forwarding and is reached only through the closure's run method.
 */
package com.tallenor.framework.widget.empty;

import android.view.View;

import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class StatusClickListener implements View.OnClickListener {
    /**
     * Created in the static initializer and shared by every instance, so each click only builds
     * the per-call join point.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    final StatusAdapter adapter;

    static {
        initStaticPart();
    }

    private static void initStaticPart() {
        Factory factory = new Factory("StatusAdapter.java", StatusClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.tallenor.framework.widget.empty.StatusClickListener",
                        "android.view.View", "v", "", "void"), 30);
    }

    StatusClickListener(StatusAdapter adapter) {
        this.adapter = adapter;
    }

    // Actual click handling, run by the fast click aspect when the click is let through
    static final void onClickBody(StatusClickListener listener, View v, JoinPoint joinPoint) {
        // If no callback has been registered yet, the click is dropped.
        if (listener.adapter.mEmptyClickListener != null) {
            listener.adapter.mEmptyClickListener.onClick(v);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            FastClickAspectj aspectj = FastClickAspectj.aspectOf();
            // The order here must match the casts in StatusClickListenerClosure.run: listener,
            // view, join point.
            Object[] args = {this, v, joinPoint};
            aspectj.onClickListener(new StatusClickListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the advice or the callback is passed up unchanged rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
