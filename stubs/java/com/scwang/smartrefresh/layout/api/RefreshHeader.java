/* Stand-in for the SmartRefreshLayout library (not served by any registry here), written from
 * the app's calls: marks a RefreshInternal that works as the pull-down header. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends RefreshInternal {
}
