/* Stand-in for the X5 web view SDK (no registry serves it), written from the app's calls: browser-UI callbacks, fed by the system chrome client that WebView installs. */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

    /** False leaves the alert to the system's own dialog. */
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return false;
    }
}
