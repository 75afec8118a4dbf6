/* Stand-in for the XUpdate library in the app's customised form (no registry serves it), written from the app's calls: the entry point, making UpdateManager builders. */
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

public final class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    /** Nothing to set up: every update session is given its Context by newBuild. */
    public void init(Application application) {
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
