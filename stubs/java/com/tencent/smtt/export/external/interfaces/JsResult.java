/* Stand-in for the X5 web view SDK (no registry serves it), written from the app's calls: the handle of a JavaScript dialog, backed by android.webkit.JsResult. */
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {
    void cancel();
}
