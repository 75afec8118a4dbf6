/* Stand-in for the SmartRefreshLayout library (not served by any registry here), written from
 * the app's calls: called when a pull-up at the end of the content is released past the footer height. */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
