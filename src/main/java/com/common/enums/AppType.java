/*
 * Lists the app variants, each pairing a user-agent string with a client type. Each agent constant
 * carries the same strings as its non-agent counterpart, so the managers tell them apart only by
 * the constant itself.
 */
package com.common.enums;

public enum AppType {
    ALL_GAME("android", "android"),
    ALL_GAME_AGENT("android", "android"),
    SPORT("android", "android_sport"),
    SPORT_AGENT("android", "android_sport");


    String userAgent;
    String clientType;

    AppType(String userAgent, String clientType) {
        this.userAgent = userAgent;
        this.clientType = clientType;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getClientType() {
        return clientType;
    }
}
