/*
 * Handles taps on fishing tiles by passing them through FastClickAspectj before they are reported.
 * onClick builds a join point from the static part made at class load, packs listener, view and
 * join point into a FishClickClosure and hands it to the aspect. Running that closure calls
 * onClickBody, which forwards the view's tag to the parser's ContentEvent under the FISH type.
 */
package com.ty.allgame.tabcontent;

import android.view.View;

import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FishClickListener implements android.view.View.OnClickListener {//捕鱼点击事件
    final TabDataParser parser;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    FishClickListener(TabDataParser _parser) {
        parser = _parser;
    }

    /**
     * Does nothing while the parser has no ContentEvent; a tag that is not a
     * GamePlatFormDataEntity.Data would fail the cast.
     */
    static final void onClickBody(FishClickListener listener, android.view.View view, JoinPoint jp) {

        if (null != listener.parser.mClick) {
            Object obj = view.getTag();
            listener.parser.mClick.contentClick(TabContentView.FISH, obj == null ? null : (GamePlatFormDataEntity.Data) view.getTag());
        }

    }

    static {
        // Builds clickJoinPoint once, before any onClick can use it.
        initJoinPoint();
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("TabDataParser.java", FishClickListener.class);
        clickJoinPoint =factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ty.allgame.tabcontent.TabDataParser$2", "android.view.View", "v", "", "void"), 235);
    }

    @Override
    public void onClick(View v) {
        try {
            // Uses this as both this and target and the clicked view as the only argument.
            JoinPoint jp = Factory.makeJP(clickJoinPoint, this, this, v);
            FishClickClosure fishClickClosure = new FishClickClosure(new Object[]{this, v,jp});
            FastClickAspectj fastClickAspectj = FastClickAspectj.aspectOf();
            fastClickAspectj.onClickListener(fishClickClosure.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
