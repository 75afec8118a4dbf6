/*
 * Adapts a CustomDialog.OnDialogListener to a view click listener whose clicks are handed to
 * FastClickAspectj as an around advice. The static initializer prepares the join-point static part
 * once. Each onClick builds a join point from it, packs listener, view and join point into a
 * ClickClosure, and gives the linked closure to the aspect. Proceeding runs onClickBody, which
 * calls the listener with the dialog and view.
 */
package com.tallenor.framework.widget;

import android.view.View;

import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class DialogClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickStaticPart = null;

    final CustomDialog dialog;
    final CustomDialog.OnDialogListener listener;

    static {
        // Must run before any onClick, which reads clickStaticPart.
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("CustomDialog.java", DialogClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.tallenor.framework.widget.DialogClickListener",
                        "android.view.View", "v", "", "void"), 182);
    }

    DialogClickListener(CustomDialog dialog, CustomDialog.OnDialogListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    static final void onClickBody(DialogClickListener clickListener, View view, JoinPoint joinPoint) {
        clickListener.listener.onClick(clickListener.dialog, view);
    }

    // Clicks go through the fast-click aspect, which decides whether the listener is notified.
    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
            FastClickAspectj aspect = FastClickAspectj.aspectOf();
            Object[] state = {this, view, joinPoint};
            aspect.onClickListener(new ClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows any Throwable unchanged and unwrapped, checked ones included, through the unchecked
     * generic cast.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
