/* Stand-in for the X5 web view SDK (no registry serves it), written from the app's calls: web view settings, handed on to android.webkit.WebSettings. Settings the platform dropped (app cache, plugins, database paths) are accepted and ignored. */
package com.tencent.smtt.sdk;

public class WebSettings {

    public enum LayoutAlgorithm {
        NORMAL, SINGLE_COLUMN, NARROW_COLUMNS
    }

    public enum PluginState {
        ON, ON_DEMAND, OFF
    }

    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean enabled) {
        settings.setJavaScriptEnabled(enabled);
    }

    public void setAllowFileAccess(boolean allow) {
        settings.setAllowFileAccess(allow);
    }

    public void setLayoutAlgorithm(LayoutAlgorithm algorithm) {
        try {
            settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.valueOf(algorithm.name()));
        } catch (IllegalArgumentException e) {
            settings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    public void setSupportZoom(boolean support) {
        settings.setSupportZoom(support);
    }

    public void setBuiltInZoomControls(boolean enabled) {
        settings.setBuiltInZoomControls(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        settings.setDisplayZoomControls(enabled);
    }

    public void setUseWideViewPort(boolean use) {
        settings.setUseWideViewPort(use);
    }

    public void setSupportMultipleWindows(boolean support) {
        settings.setSupportMultipleWindows(support);
    }

    public void setDomStorageEnabled(boolean enabled) {
        settings.setDomStorageEnabled(enabled);
    }

    public void setGeolocationEnabled(boolean enabled) {
        settings.setGeolocationEnabled(enabled);
    }

    public boolean getLoadsImagesAutomatically() {
        return settings.getLoadsImagesAutomatically();
    }

    public void setLoadsImagesAutomatically(boolean flag) {
        settings.setLoadsImagesAutomatically(flag);
    }

    /** The platform removed its application cache; ignored. */
    public void setAppCacheEnabled(boolean enabled) {
    }

    /** The platform removed its application cache; ignored. */
    public void setAppCacheMaxSize(long size) {
    }

    /** The platform removed its application cache; ignored. */
    public void setAppCachePath(String path) {
    }

    /** The platform manages its database path itself; ignored. */
    public void setDatabasePath(String path) {
    }

    /** The platform manages its geolocation database itself; ignored. */
    public void setGeolocationDatabasePath(String path) {
    }

    /** The platform no longer runs plugins; ignored. */
    public void setPluginState(PluginState state) {
    }
}
