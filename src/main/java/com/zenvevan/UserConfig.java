/*
 * Holds storage key names for user data and reads the device's OS release, model and brand from
 * android.os.Build, which register joins into browser_info.
 */
package com.zenvevan;

import android.os.Build;

public class UserConfig {

    static final String USER_HEAD_IMAGE = "userHead";
    static final String VALIDATE_CODE = "common/validateCode";

    static final String SP_TOKEN = "sp_token";
    /**
     * Key under which UserCacheControl stores and reads the cached UserInfoEntity.
     */
    static final String SP_USER_INFO = "userinfo_file";
    static final String SP_USERNAME = "sp_username";
    static final String SP_LOGINPWD = "sp_loginpwd";
    static final String SP_ISREMEMBER = "isRemember";
    static final String SP_PHONE = "phone";
    static final String SP_BIRTH = "birth";
    static final String SP_GRADE = "grade";
    static final String SP_REALNAME = "realname";
    static final String SP_EMAIL = "email";


    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }


}
