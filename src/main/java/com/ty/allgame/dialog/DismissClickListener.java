/*
 * Dismisses a BottomMenuListDialog when clicked, but only by way of FastClickAspectj. onClick
 * builds a join point for the click, wraps the listener, view and join point in a
 * DismissClickClosure, and hands it to the aspect's onClickListener, which runs onClickAroundBody
 * when it proceeds. The static join point must exist before any click, so it is built once when
 * the class loads.
 */
package com.ty.allgame.dialog;

import android.view.View;

import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DismissClickListener implements View.OnClickListener {
    final BottomMenuListDialog.Builder builder;
    final BottomMenuListDialog dialog;


    DismissClickListener(BottomMenuListDialog.Builder builder, BottomMenuListDialog bottomMenuListDialog) {
        this.builder = builder;
        dialog = bottomMenuListDialog;
    }

    /**
     * Only the listener's dialog is used; the view and join point are ignored.
     */
    static final void onClickAroundBody(DismissClickListener listener, View v, JoinPoint joinPoint) {
        listener.dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            // The array order must match the casts in DismissClickClosure.run.
            FastClickAspectj.aspectOf().onClickListener(new DismissClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect pass out unchanged, even though onClick declares
            // none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }


    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        // Runs once at class load, so onClickJoinPoint is set before the first onClick reads it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BottomMenuListDialog.java", DismissClickListener.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ty.allgame.dialog.BottomMenuListDialog$Builder$1", "android.view.View", "v", "", "void"), 141);
    }
}
