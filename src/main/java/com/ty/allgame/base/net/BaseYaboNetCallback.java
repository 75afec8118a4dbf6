package com.ty.allgame.base.net;

import com.apkfuns.logutils.LogUtils;
import com.common.base.entity.BaseEntity;
import com.common.base.net.OnCommonCallback;
import com.common.base.net.TYError;
import com.melnemex.yabonet.bean.RxResponse;
import com.tallenor.framework.mvp.BasePresenter;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Subscriber for a YaboCall's getRxResult(): unwraps the BaseEntity envelope (isOk gives
 * onSuccess(data), otherwise a service error) and maps every failure to a TYError for fails, as the
 * common OnCommonCallback does. Nothing is delivered once the presenter's view is gone.
 */
public abstract class BaseYaboNetCallback<T> implements Subscriber<RxResponse<BaseEntity<T>>> {
    private final BasePresenter mPresenter;

    private final OnCommonCallback<T> mMapper = new OnCommonCallback<T>() {
        @Override
        public void onSuccess(T data) throws Exception {
            BaseYaboNetCallback.this.onSuccess(data);
        }

        @Override
        public void fails(TYError error) {
            if (!BaseYaboNetCallback.this.fails(error)) {
                LogUtils.e("unhandled error %s: %s", error.getCode(), error.getMessage());
            }
        }
    };

    public BaseYaboNetCallback(BasePresenter presenter) {
        mPresenter = presenter;
    }

    public abstract void onSuccess(T data) throws Exception;

    /** @return true when the error was handled; false ones are logged. */
    public abstract boolean fails(TYError error);

    private boolean isViewGone() {
        return mPresenter != null && mPresenter.getView() == null;
    }

    @Override
    public void onSubscribe(Subscription s) {
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(RxResponse<BaseEntity<T>> response) {
        if (!isViewGone()) {
            mMapper.onNext(response);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (!isViewGone()) {
            mMapper.onError(throwable);
        }
    }

    @Override
    public void onComplete() {
    }
}
