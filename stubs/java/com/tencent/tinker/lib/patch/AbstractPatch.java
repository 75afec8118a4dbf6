/* Stand-in for the Tinker hot-fix library (not in the local registry): an empty type Bugly's Tinker glue names, so that glue loads; Beta.installTinker() without a patch never uses it. */
package com.tencent.tinker.lib.patch;

public abstract class AbstractPatch {
}
