package com.tallenor.framework.widget.swipeback.core;

import com.tallenor.framework.widget.swipeback.SwipeBackLayout;

/**
 * Implemented by an activity that hosts a SwipeBackLayout. The setters below configure that
 * layout, and swipeBackPriority decides who gets a swipe first.
 */
public interface ISwipeBackActivity {

    SwipeBackLayout getSwipeBackLayout();

    /**
     * 区域可滑动区域大小
     * EDGE_ALL, EDGE_LEFT,EDGE_RIGHT,EDGE_NONE
     * <p/>
     * 建议: 	在Slideable通过设置事件处理上下/左右滑动时, 尽量来设置EdgeLevel小的值
     *
     * @param edgeLevel 可以为 1/2/3/4
     */
    void setEdgeLevel(int edgeLevel);

    /**
     * Enum form of setEdgeLevel(int), so callers need not pass a raw value from 1 to 4.
     */
    void setEdgeLevel(SwipeBackLayout.EdgeLevel edgeLevel);

    /**
     * 启用/关闭Swipe右滑关闭功能
     *
     * @param enable true:开启SwipeBack, false:关闭SwipeBack
     */
    void setSwipeBackEnable(boolean enable);

    /**
     * Activity 是否将SwipeBack优先级提高 默认false<p/>
     * 此处的优先级, 是当前滑动事件的接收权责问题!<p/>
     * <p/>
     * 适用场景: 你当前Activity存在左右滑动的View, 例如ViewPager, HorizontalScrollView等,
     * 但是你又希望在Activity跟SwipeBack之间切换滑动优先级 <p/>
     * <p/>
     * 提示: 如果想让上下滑动滚动关闭SwipeBack, 请设置EdgeLevel即可!
     *
     * @return 返回true. 在View没有消费后, 将事件交给SwipeBack处理  <br/>
     * 返回false则相反 	<p/>
     */
    boolean swipeBackPriority();
}
