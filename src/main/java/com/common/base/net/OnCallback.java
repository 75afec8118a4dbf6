/*
 * Reactive Streams subscriber that adapts a stream to the callback API. Each item goes to
 * onSuccess(), and each error is routed through BaseCallBack's mapping to fails().
 */
package com.common.base.net;

import com.melnemex.yabonet.exception.YaboNetError;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class OnCallback<T> extends BaseCallBack implements Subscriber<T> {


    @Override
    public void onSubscribe(Subscription s) {
        // This requests an unbounded number of items, so the source is never held back by demand.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        try {
            onSuccess(t);
        } catch (Exception e) {
            // An exception thrown from onSuccess() is reported as a code 11007 failure instead of
            // reaching the stream.
            codeException(e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Network-library errors go through the status mapping, and a TYError is passed on as is.
        // A Throwable that is not an Exception matches no branch and produces no callback.
        if (throwable instanceof YaboNetError) {
            handleErrorResult(((YaboNetError) throwable).getError());
        } else if (throwable instanceof TYError) {
            fails((TYError) throwable);
        } else if (throwable instanceof Exception) {
            codeException(((Exception) throwable));
        }
    }

    @Override
    public void onComplete() {
        //在业务未处理完返回最后一个结果时，情况结果会为onSubscribe->onNext-（show loading ）handle -(dialog dismiss)->onComplete
        //无法在onComplete中处理关闭dialog
    }

    public abstract void onSuccess(T baseEntity) throws Exception;

}
