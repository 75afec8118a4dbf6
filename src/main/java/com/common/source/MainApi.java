/*
 * Declares two GET endpoints, one for preload info and one for location. Each returns a call whose
 * body is wrapped in BaseEntity.
 */
package com.common.source;

import com.common.base.entity.BaseEntity;
import com.common.entity.PreinfoBean;
import com.common.entity.TYAccessInfo;
import com.melnemex.yabonet.http.GET;
import com.melnemex.yabonet.request.YaboCall;

public interface MainApi {
    @GET("api/v1/Static/getPreInfo")
    YaboCall<BaseEntity<PreinfoBean>> getPreInfo();
    @GET("api/v1/wap/location")
    YaboCall<BaseEntity<TYAccessInfo>> getLocation();
}
