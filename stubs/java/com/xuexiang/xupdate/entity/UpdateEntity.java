/* Stand-in for the XUpdate library in the app's customised form (no registry serves it), written from the app's calls: one available version and how to fetch and install it. Serializable so a dialog can keep it in its arguments; the network service is not kept across serialisation. */
package com.xuexiang.xupdate.entity;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.Serializable;

/**
 * Holds one update's version, text, download and install settings, each set through a setter that
 * returns this so that calls can be chained. setHasUpdate, setIsIgnorable and setIsSilent ignore
 * their argument and keep nothing, so no getter reports those flags. Auto-install starts as true,
 * the install delay as 0 and every string as null until it is set.
 */
public class UpdateEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean isForce;
    private boolean isAutoInstall = true;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String downloadUrl;
    private String md5;
    private String apkCacheDir;
    private long updateInstallDelayedTime;
    private String updateInstallMsg;
    private transient IUpdateHttpService iUpdateHttpService;

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        return this;
    }

    public boolean isForce() {
        return isForce;
    }

    public UpdateEntity setForce(boolean force) {
        isForce = force;
        return this;
    }

    public UpdateEntity setIsIgnorable(boolean isIgnorable) {
        return this;
    }

    public UpdateEntity setIsSilent(boolean isSilent) {
        return this;
    }

    public boolean isAutoInstall() {
        return isAutoInstall;
    }

    public UpdateEntity setIsAutoInstall(boolean isAutoInstall) {
        this.isAutoInstall = isAutoInstall;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public UpdateEntity setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getVersionName() {
        return versionName;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public String getMd5() {
        return md5;
    }

    public UpdateEntity setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public String getApkCacheDir() {
        return apkCacheDir;
    }

    public UpdateEntity setApkCacheDir(String apkCacheDir) {
        this.apkCacheDir = apkCacheDir;
        return this;
    }

    /** Milliseconds between showing getUpdateInstallMsg() and starting the install. */
    public long getUpdateInstallDelayedTime() {
        return updateInstallDelayedTime;
    }

    public UpdateEntity setUpdateInstallDelayedTime(long updateInstallDelayedTime) {
        this.updateInstallDelayedTime = updateInstallDelayedTime;
        return this;
    }

    public String getUpdateInstallMsg() {
        return updateInstallMsg;
    }

    public UpdateEntity setUpdateInstallMsg(String updateInstallMsg) {
        this.updateInstallMsg = updateInstallMsg;
        return this;
    }

    /** The service this version downloads through; null after deserialisation. */
    public IUpdateHttpService getIUpdateHttpService() {
        return iUpdateHttpService;
    }

    public UpdateEntity setIUpdateHttpService(IUpdateHttpService service) {
        this.iUpdateHttpService = service;
        return this;
    }
}
