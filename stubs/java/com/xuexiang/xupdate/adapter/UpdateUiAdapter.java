/* Stand-in for the XUpdate library in the app's customised form (no registry serves it), written from the app's calls: the app's binding of its own update dialog layout, driven by the update dialog. */
package com.xuexiang.xupdate.adapter;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.widget.UpdateUiControl;

public interface UpdateUiAdapter {

    /** Binds the inflated getLayoutId() layout, reached through control, to the entity. */
    void initView(UpdateUiControl control, UpdateEntity entity);

    /** The download has begun. */
    void startDownloadApk();

    /** progress runs from 0 to 1. */
    void onProgress(float progress, long total);

    /** The APK is on disk; true lets the dialog go on to install it. */
    boolean onCompletedDownloadApk();

    /** The view that closes the dialog. */
    int getCancelViewId();

    /** The view that starts the download (and, once done, the install). */
    int getInstallViewId();

    int getLayoutId();
}
