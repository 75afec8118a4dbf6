package com.ty.allgame.utils;

import com.tallenor.framework.cache.SpUtils;

/**
 * The app's own preferences (login name and encrypted password, first-open and clipboard flags,
 * cached banner and hot-game dates).
 */
public class CacheUtil {

    private static final String SP_NAME = "allgame_cache";

    public static SpUtils getSp() {
        return SpUtils.newSp(SP_NAME);
    }
}
