/*
 * Keeps the logged-in user in the object cache under UserConfig.SP_USER_INFO. It mirrors the
 * user's token in a static field that isLogin reads, so the login flag follows saveUserInfo and
 * clearUserToken rather than what the cache holds.
 */
package com.zenvevan;

import com.entity.UserInfoEntity;
import com.melnemex.yabonet.YaboNet;
import com.tallenor.framework.cache.YaboCache;

import java.util.Map;

class UserCacheControl {
    private static String token;


    UserCacheControl saveUserInfo(UserInfoEntity user) {
        YaboCache.getInstance().putObject(UserConfig.SP_USER_INFO, user);
        // A null user is still written to the cache but leaves the previous token in place.
        if (user != null) {
            token = user.getToken();
        }
        return this;
    }

    public UserInfoEntity getUserInfo() {
        return YaboCache.getInstance().getObject(UserConfig.SP_USER_INFO, UserInfoEntity.class);

    }

    /**
     * 对token进行管理
     */
    public String getUserToken() {
        return token;
    }

    //清楚token
    public void clearUserToken() {
        Map<String, String> headers = YaboNet.getConfig().getHeaders();
        if (headers != null) {
            headers.remove("X-API-TOKEN");
        }
        token = null;
        UserInfoEntity user = getUserInfo();
        if (user != null) {
            user.setToken(null);
            YaboCache.getInstance().putObject(UserConfig.SP_USER_INFO, user);
        }
    }

    /**
     * Only the cached object is removed. The static token stays, so isLogin remains true until
     * clearUserToken runs.
     */
    public void clearUserInfo() {
        if (YaboCache.getInstance() != null) {
            YaboCache.getInstance().remove(UserConfig.SP_USER_INFO);
        }
    }

    public boolean isLogin() {
        return token != null;
    }


}
