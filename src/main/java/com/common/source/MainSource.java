/*
 * Builds ready-to-run calls for the MainApi endpoints. Each call gets a base URL, the NO_CACHE
 * mode and single mode switched on before it is handed back, so the caller only has to execute it.
 */
package com.common.source;

import com.common.base.entity.BaseEntity;
import com.common.config.HostSettings;
import com.common.entity.PreinfoBean;
import com.common.entity.TYAccessInfo;
import com.melnemex.yabonet.YaboNet;
import com.melnemex.yabonet.cache.CacheMode;
import com.melnemex.yabonet.request.YaboCall;

public class MainSource {

    public static YaboCall<BaseEntity<PreinfoBean>> getPreInfo(String url){
        // The caller supplies the host in url, so preload info comes from whichever host is passed
        // in.
        return YaboNet.create(MainApi.class).getPreInfo().baseUrl(url).cacheMode(CacheMode.NO_CACHE).isSingleEnable(true);
    }

    /**
     * Location always goes to the location-check host setting, whatever host list is configured.
     */
    public static YaboCall<BaseEntity<TYAccessInfo>> getLocation(){
        return YaboNet.create(MainApi.class).getLocation().baseUrl(HostSettings.getLocationHost()).cacheMode(CacheMode.NO_CACHE).isSingleEnable(true);
    }
}
