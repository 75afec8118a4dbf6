/* Stand-in for the OpenInstall install-attribution SDK (an ad-type service with no registry and no backend here), written from the app's calls: the install callback; onInstallFinish hands the data to onInstall when there is no error. */
package com.fm.openinstall.listener;

import com.fm.openinstall.model.AppData;
import com.fm.openinstall.model.Error;

public abstract class AppInstallAdapter {

    public void onInstallFinish(AppData appData, Error error) {
        if (error == null) {
            onInstall(appData);
        }
    }

    public abstract void onInstall(AppData appData);
}
