/* Stand-in for the OpenInstall install-attribution SDK (an ad-type service with no registry and no backend here), written from the app's calls: a failed attribution lookup. */
package com.fm.openinstall.model;

public class Error {
    private final int errorCode;

    public Error(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
