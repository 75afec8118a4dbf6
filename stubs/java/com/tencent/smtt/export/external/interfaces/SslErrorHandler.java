/* Stand-in for the X5 web view SDK (no registry serves it), written from the app's calls: the handle that decides an SSL error, backed by android.webkit.SslErrorHandler. */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
