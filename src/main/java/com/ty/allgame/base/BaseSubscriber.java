package com.ty.allgame.base;

import com.apkfuns.logutils.LogUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Subscriber that requests everything and logs errors; subclasses handle onNext.
 */
public abstract class BaseSubscriber<T> implements Subscriber<T> {
    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable t) {
        LogUtils.e(t);
    }

    @Override
    public void onComplete() {
    }
}
