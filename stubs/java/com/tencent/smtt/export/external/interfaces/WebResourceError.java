/* Stand-in for the X5 web view SDK (no registry serves it), written from the app's calls: a load error, backed by android.webkit.WebResourceError. */
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
    int getErrorCode();

    CharSequence getDescription();
}
