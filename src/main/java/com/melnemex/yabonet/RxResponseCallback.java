/*
 * Bridges OnCallBack to a FlowableEmitter of RxResponse, so each success emits the result together
 * with the request that produced it. Errors become a YaboNetError through onError.
 */
package com.melnemex.yabonet;

import com.melnemex.yabonet.bean.RxResponse;
import com.melnemex.yabonet.callback.OnCallBack;
import com.melnemex.yabonet.exception.ErrorMessage;
import com.melnemex.yabonet.exception.YaboNetError;

import io.reactivex.FlowableEmitter;

class RxResponseCallback<T> implements OnCallBack<T> {

    private FlowableEmitter<RxResponse<T>> emitter;

    RxResponseCallback(FlowableEmitter<RxResponse<T>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void success(Request<T> request, T data) {
        // Nothing is emitted after the downstream has cancelled, in either callback.
        if (!emitter.isCancelled()) {
            emitter.onNext(new RxResponse<T>().setRequest(request).setResult(data));
        }
    }

    @Override
    public void error(Request<T> request, ErrorMessage errorMessage, T data) {
        if (!emitter.isCancelled()) {
            YaboNetError error = new YaboNetError(request, errorMessage,data);
            emitter.onError(error);
        }
    }
}
