/*
 * Describes an available app version: its version code and name, the download url, an md5 value,
 * the update log and a force flag. All fields can only be read here.
 */
package com.common.entity;

/**
 * 新版本信息: code is the version code compared with the installed one.
 */
public class TYUpdateInfo {
    private int code;
    private String version;
    private String url;
    private String md5;
    private String update_log;
    private boolean force;

    public int getCode() {
        return code;
    }

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The md5 is only stored; nothing here checks a download against it.
     */
    public String getMd5() {
        return md5;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public boolean isForce() {
        return force;
    }
}
