/* Stand-in for the SmartRefreshLayout library (not served by any registry here), written from
 * the app's calls: called when a pull-down is released past the header height. */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
