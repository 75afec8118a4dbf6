/*
 * Turns each reactive network response into one of the BaseCallBack outcomes. A null response or
 * body goes to responseNull, an ok entity's data goes to onSuccess, and a non-ok status goes to
 * fails as a service error with the request and response attached. Stream errors go to
 * handleErrorResult, fails or codeException according to their type. The subscription asks for
 * unbounded items up front, so onNext runs for every emitted response.
 */
package com.common.base.net;

import com.common.base.entity.BaseEntity;
import com.common.exception.ErrorFactory;
import com.melnemex.yabonet.bean.RxResponse;
import com.melnemex.yabonet.exception.YaboNetError;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Subscriber of getRxResult() for calls answering a BaseEntity: an ok answer hands its data to
 * onSuccess, any other status becomes a TYServiceError for fails.
 */
public abstract class OnCommonCallback<T> extends BaseCallBack implements Subscriber<RxResponse<BaseEntity<T>>> {

    @Override
    public void onSubscribe(Subscription s) {
        // Without a request call the publisher would emit nothing and no callback would fire;
        // Long.MAX_VALUE asks for every item at once.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(RxResponse<BaseEntity<T>> response) {
        // A null response and a response whose result is null are handled the same way, through
        // responseNull.
        BaseEntity<T> entity = response == null ? null : response.result();
        if (entity == null) {
            responseNull();
            return;
        }
        if (entity.isOk()) {
            try {
                onSuccess(entity.getData());
            } catch (Exception e) {
                // An exception thrown by the subclass's onSuccess goes to codeException instead of
                // escaping into the stream.
                codeException(e);
            }
        } else {
            TYError error = ErrorFactory.getServiceError(entity.getStatusCodeInt(), entity.getMessage());
            // Request details are optional; when they are absent the error is still delivered,
            // just without the request and response attached.
            if (response.request() != null) {
                error.setRequest(response.request().mRequest).setResponse(response.request().mResponse);
            }
            fails(error);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (throwable instanceof YaboNetError) {
            // YaboNetError carries its own error object, which is unwrapped through getError
            // before handleErrorResult handles it.
            handleErrorResult(((YaboNetError) throwable).getError());
        } else if (throwable instanceof TYError) {
            fails((TYError) throwable);
        } else if (throwable instanceof Exception) {
            codeException((Exception) throwable);
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data) throws Exception;
}
