/*
 * Unwraps a response in an RxJava chain: when the result is not ok, apply throws a service error
 * carrying its status code, message, request and response; otherwise the subclass's success maps
 * the result.
 */
package com.pelvelin.source;

import com.common.base.entity.BaseEntity;
import com.common.exception.ErrorFactory;
import com.melnemex.yabonet.bean.RxResponse;

import io.reactivex.functions.Function;

public abstract class TyFunction<T extends RxResponse<BaseEntity<R>>, R> implements Function<T, R> {

    public abstract R success(BaseEntity<R> value);

    @Override
    public R apply(T value) throws Exception {
        if(!value.result().isOk()){
            throw ErrorFactory.getServiceError(value.result().getStatusCodeInt(), value.result().getMessage())
                    .setResponse(value.request().mResponse)
                    .setRequest(value.request().mRequest);
        }
        return success(value.result());
    }
}
