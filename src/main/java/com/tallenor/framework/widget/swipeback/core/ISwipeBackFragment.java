package com.tallenor.framework.widget.swipeback.core;

import android.support.annotation.FloatRange;
import android.view.View;

import com.tallenor.framework.widget.swipeback.SwipeBackLayout;

/**
 * Fragment counterpart of ISwipeBackActivity. The fragment's root view has to pass through
 * attachToSwipeBack before the other calls have a layout to act on.
 */
public interface ISwipeBackFragment {

    SwipeBackLayout getSwipeBackLayout();

    /**
     * 进行Fragment跟BackLayout的Attach操作,
     * 注意:一般实现者可以在onCreateView()里面来实现, 并将return的view替换为return attachToSwipeBack(view);
     */
    View attachToSwipeBack(View view);

    /**
     * 设置边缘可滑动区域大小
     * 从大到小: EDGE_ALL, EDGE_LEFT,EDGE_RIGHT,EDGE_NONE
     * 建议: 	在Slideable通过设置事件处理上下/左右滑动时, 尽量来设置EdgeLevel小的值
     *
     * @param edgeLevel 可以为 1/2/3/4
     */
    void setEdgeLevel(int edgeLevel);

    /**
     * Enum form of setEdgeLevel(int), taking the place of the raw 1 to 4.
     */
    void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel);

    /**
     * 上一页面滑动偏移比例. 0.0f - 1.0f
     */
    void setParallaxOffset(@FloatRange(from = 0, to = 1.0) float offset);

    /**
     * 启用/关闭Swipe右滑关闭功能
     *
     * @param enable true:开启SwipeBack, false:关闭SwipeBack
     */
    void setSwipeBackEnable(boolean enable);
}
