/* Stand-in for the Tinker hot-fix library (not in the local registry), written from the calls Bugly's Beta.installTinker() makes: the base class of Bugly's TinkerApplicationLike. */
package com.tencent.tinker.entry;

import android.app.Application;
import android.content.Intent;

public class DefaultApplicationLike extends ApplicationLike {
    public DefaultApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                  long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
    }
}
