/*
 * Bridges OnCallBack to a FlowableEmitter: success emits the data through onNext, and error wraps
 * request, message and data in a YaboNetError for onError.
 */
package com.melnemex.yabonet;

import com.melnemex.yabonet.callback.OnCallBack;
import com.melnemex.yabonet.exception.ErrorMessage;
import com.melnemex.yabonet.exception.YaboNetError;

import io.reactivex.FlowableEmitter;

class RxCallback<T> implements OnCallBack<T> {

    private FlowableEmitter<T> emitter;

    RxCallback(FlowableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void success(Request<T> request, T data) {
        // Both callbacks skip emitting once the downstream has cancelled.
        if (!emitter.isCancelled()) {
            emitter.onNext(data);
        }
    }

    @Override
    public void error(Request<T> request, ErrorMessage errorMessage, T data) {
        if (!emitter.isCancelled()) {
            YaboNetError error = new YaboNetError(request,errorMessage, data);
            emitter.onError(error);
        }
    }
}
