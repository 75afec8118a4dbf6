/*
 * Creates an object reflectively through the class's no-argument constructor; any reflection
 * failure propagates to the caller.
 */
package com.tallenor.framework.manager;

import android.support.annotation.Nullable;

public class InstanceManager {

    @Nullable
    public static Object getInstance(Class clas) throws Exception {
        clas.getName().hashCode();
        return clas.newInstance();
    }
}
