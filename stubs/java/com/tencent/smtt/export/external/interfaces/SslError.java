/* Stand-in for the X5 web view SDK (no registry serves it), written from the app's calls: an SSL error, backed by android.net.http.SslError. */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
