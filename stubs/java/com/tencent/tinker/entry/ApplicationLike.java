/* Stand-in for the Tinker hot-fix library (not in the local registry), written from the calls Bugly's Beta.installTinker() makes: without a patch application-like object it only logs and returns. */
package com.tencent.tinker.entry;

public abstract class ApplicationLike {
}
