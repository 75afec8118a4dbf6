/* Stand-in for the SmartRefreshLayout library (not served by any registry here), written from
 * the app's calls: dp to pixel conversion with the system display density. */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
