package com.ty.allgame.base.sdk;

import com.apkfuns.logutils.LogUtils;
import com.common.base.net.OnCallback;
import com.common.base.net.TYError;
import com.tallenor.framework.mvp.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Subscriber for the SDK's Flowables (TYUserSDK / TyWalletSDK). Delivers the value to success and
 * every failure to error as a TYError, mapped the way the common OnCallback maps them (network
 * errors, timeouts, a throwing success as code 11007). Nothing is delivered once the presenter's
 * view is gone; the presenter may be null (no such check then).
 */
public abstract class BaseSdkCallback<T> implements Subscriber<T> {
    private final BasePresenter mPresenter;

    private final OnCallback<T> mMapper = new OnCallback<T>() {
        @Override
        public void onSuccess(T value) throws Exception {
            success(value);
        }

        @Override
        public void fails(TYError error) {
            deliverError(error);
        }
    };

    public BaseSdkCallback(BasePresenter presenter) {
        mPresenter = presenter;
    }

    public abstract void success(T t) throws Exception;

    /** @return true when the error was handled; false ones are logged. */
    public abstract boolean error(TYError e);

    private boolean isViewGone() {
        return mPresenter != null && mPresenter.getView() == null;
    }

    private void deliverError(TYError error) {
        if (!error(error)) {
            LogUtils.e("unhandled error %s: %s", error.getCode(), error.getMessage());
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        if (!isViewGone()) {
            mMapper.onNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isViewGone()) {
            mMapper.onError(e);
        }
    }

    @Override
    public void onComplete() {
    }
}
