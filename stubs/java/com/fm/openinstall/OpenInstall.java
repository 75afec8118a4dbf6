/* Stand-in for the OpenInstall install-attribution SDK (an ad-type service with no registry and no backend here), written from the app's calls: init and reportRegister do nothing, and getInstall reports an install with no attribution data. */
package com.fm.openinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {

    private OpenInstall() {
    }

    public static void init(Context context) {
    }

    /** Calls back once on the main thread with empty data and no error; timeout is not needed. */
    public static void getInstall(final AppInstallAdapter adapter, int timeoutMillis) {
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstallFinish(new AppData("", ""), null));
    }

    public static void reportRegister() {
    }
}
