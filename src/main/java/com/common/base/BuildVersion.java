package com.common.base;

/**
 * Must be set before TyConfig.init(), otherwise init fails its startup check.
 */
public enum BuildVersion {
    DEBUG,          //调试版
    PRERELEASE,     //预发布版
    HTTP_RELEASE,   //http的正式版
    HTTPS_RELEASE,  //https的正式版
}
