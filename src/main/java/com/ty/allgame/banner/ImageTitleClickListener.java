/*
 * Handles clicks on banner pages by reporting the tapped entry to the banner's
 * OnItemClickListener, after passing the call through FastClickAspectj's around advice. onClick
 * packs itself, the view and a JoinPoint into a ClickClosure. onClickAroundBody runs only from
 * ClickClosure.run, that is, only when the advice proceeds. The JoinPoint.StaticPart is built once
 * at class load and shared by all instances.
 */
package com.ty.allgame.banner;

import android.view.View;

import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ImageTitleClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    final BannerView.ImageTitlePagerAdapter adapter;

    final int position;

    static {
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("BannerView.java", ImageTitleClickListener.class);
        // The method signature and the values here are passed to the AspectJ Factory as they
        // stand.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.ty.allgame.banner.BannerView$ImageTitlePagerAdapter$1", "android.view.View", "v", "", "void"), 327);
    }

    ImageTitleClickListener(BannerView.ImageTitlePagerAdapter imageTitlePagerAdapter, int position) {
        this.adapter = imageTitlePagerAdapter;
        this.position = position;
    }

    static final void onClickAroundBody(ImageTitleClickListener listener, View view, JoinPoint joinPoint) {
        // Shifts the pager index to an entry index, so pager index 1 reports entry 0.
        listener.adapter.getBannerView().onItemClickListener.onItemClick(view, listener.position - 1);
    }

    @Override
    public void onClick(View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            // Advice decides whether the click goes on; when it proceeds, ClickClosure.run unpacks
            // the array in this same order.
            FastClickAspectj.aspectOf().onClickListener(new ClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The call site can be written as throw rethrow(...), so checked throwables from the
        // advice leave onClick unwrapped.
        throw (T) thrown;
    }
}
