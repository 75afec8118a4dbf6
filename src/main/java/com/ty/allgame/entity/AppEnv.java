/*
 * Names the build environments as string constants and keeps the current one in a plain bean.
 */
package com.ty.allgame.entity;

public class AppEnv {
    public static final transient String RELEASE = "release";
    public static final transient String PRE_RELEASE="pre_release";
    public static final transient String HTTPS_RELEASE="https_release";
    public static final transient String GELI_PRE_RELEASE="geli_pre_release";
    public static final transient String DEBUG="debug";

    /**
     * Meant to hold one of the constants above, but any string is accepted.
     */
    private String currentEnv;

    public String getCurrentEnv() {
        return currentEnv;
    }

    public void setCurrentEnv(String currentEnv) {
        this.currentEnv = currentEnv;
    }
}
