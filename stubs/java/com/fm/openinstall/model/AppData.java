/* Stand-in for the OpenInstall install-attribution SDK (an ad-type service with no registry and no backend here), written from the app's calls: the attribution data of an install (channel and custom data). */
package com.fm.openinstall.model;

public class AppData {
    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    /** The custom data (JSON) passed through the install link; empty here. */
    public String getData() {
        return data;
    }
}
