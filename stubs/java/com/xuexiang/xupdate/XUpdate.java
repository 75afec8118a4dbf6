/* Stand-in for the XUpdate library in the app's customised form (no registry serves it), written from the app's calls: the entry point, keeping the Application and making UpdateManager builders. */
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

public final class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    private Application application;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** The Application given to init(), or null before it. */
    public Application getApplication() {
        return application;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }
}
