/* Stand-in for the SmartRefreshLayout library (not served by any registry here), written from
 * the app's calls: the callbacks a header gets while it is pulled, released and finished. */
package com.scwang.smartrefresh.layout.api;

import android.support.annotation.NonNull;
import android.view.View;

public interface RefreshInternal {
    /** The view the layout places above its content. */
    @NonNull
    View getView();

    /** percent is offset / height; isDragging is false while the layout animates by itself. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The finger was lifted past the refresh height. */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing starts; the header shows its busy animation. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Refreshing ended; returns how many ms to wait before the header collapses. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);
}
