/* Stand-in for the X5 web view SDK (no registry serves it), written from the app's calls: a resource request, backed by android.webkit.WebResourceRequest. */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    String getMethod();
}
