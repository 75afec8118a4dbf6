package com.ty.allgame;

import com.tencent.bugly.beta.Beta;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host only: App.attachBaseContext calls Beta.installTinker, which loads Tinker (Android hot
 * patching; no registry serves it, and a JVM has nothing to patch). Under Robolectric it does
 * nothing; the rest of Bugly runs as shipped.
 */
@Implements(Beta.class)
public class ShadowBeta {

    @Implementation
    protected static void installTinker() {
    }
}
