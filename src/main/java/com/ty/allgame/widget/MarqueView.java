/*
 * Shows notice items as a horizontal strip that a timer moves forward one item at a time, and user
 * touches are ignored. initView installs a layout manager whose smooth-scroll speed depends on
 * screen width, and it also sets a MarqueAdapter. initTimer builds a task that reads the item
 * count and scrolls to the index held in scrollCount. When that index runs past the end, the task
 * appends another copy of the data so scrolling can go on. Callers fill the list with setList,
 * then call one of the autoScroll methods, which reset scrollCount and start the timer.
 */
package com.ty.allgame.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ty.allgame.R;
import com.ty.allgame.entity.main.BannerNoticeEntity;
import com.tallenor.framework.app.YaboFragment;
import com.tallenor.framework.utils.ScreenUtil;
import com.tallenor.framework.utils.timer.TimerHelper;
import com.tallenor.framework.utils.timer.TimerTask;

import java.util.ArrayList;
import java.util.List;

public class MarqueView extends RecyclerView {

    /**
     * Index of the next item the timer task scrolls to; autoScroll resets it to 0 and only the
     * timer task moves it forward.
     */
    private int scrollCount = 0;
    private static final int speedScroll = 1500;


    private float SPEED = 15f;// 滚动速度，数值越大越慢

    private TimerHelper mTimerHelper;
    private MarqueAdapter mMarqueAdapter;

    public MarqueView(Context context) {
        super(context);
        initView();
        initTimer();
    }


    public MarqueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initTimer();
    }

    public MarqueView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
        initTimer();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {

                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(getContext()) {
                    // Milliseconds per pixel are SPEED / screenWidth * 1000, so crossing one
                    // screen width takes SPEED * 1000 ms on any device: with SPEED 15 and a 1080
                    // px screen that is about 13.9 ms per pixel, or 15 s per width.
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        //返回滑动一个像素所需要的时间（调节滑动速度在此处）
                        return  SPEED / ScreenUtil.getScreenWidth() * 1000f;
                    }
                };
                linearSmoothScroller.setTargetPosition(position);
                startSmoothScroll(linearSmoothScroller);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
        // The strip's own size does not depend on its items, so adapter changes such as reload do
        // not force the RecyclerView to re-measure itself.
        setHasFixedSize(true);
        setItemViewCacheSize(4);
        setDrawingCacheEnabled(true);
        setDrawingCacheQuality(MarqueView.DRAWING_CACHE_QUALITY_LOW);
        mMarqueAdapter = new MarqueAdapter();
        setAdapter(mMarqueAdapter);
    }

    private void initTimer() {
        mTimerHelper = new TimerHelper(new TimerTask() {
            @Override
            public void run() {
                // The count comes from getAdapter() while reload goes through mMarqueAdapter; the
                // two refer to the same adapter only while a MarqueAdapter is set.
                int count = getAdapter().getItemCount();
                // With no items nothing scrolls, and ticks keep returning here until setList
                // supplies data.
                if(count == 0) {
                    return;
                }
                // With 3 items the ticks scroll to 0, 1 and 2; on the fourth tick scrollCount is
                // 3, reload appends a copy to make 6 items, and the strip scrolls on to index 3,
                // the first repeated item, so each wrap doubles the list.
                if(scrollCount >= count) {
                    scrollCount = count;
                    mMarqueAdapter.reload();
                }
                smoothScrollToPosition(scrollCount++);
            }
        }, speedScroll);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Keeps mMarqueAdapter in step so setList, reload and getMarqueAdapter act on the adapter
        // actually shown; any other adapter type leaves the previous MarqueAdapter in the field.
        if(adapter instanceof MarqueAdapter) {
            mMarqueAdapter = (MarqueAdapter) adapter;
        }
    }

    /**
     * Returning false from all three touch hooks means the strip neither handles nor intercepts
     * gestures, so it cannot be dragged and touches pass to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return false;
    }

    public void setList(List<BannerNoticeEntity.NoticeItem> list) {
        // A null list is ignored and the current items stay; an empty list clears them, which
        // stops the timer task from scrolling.
        if(list == null)
            return;
        mMarqueAdapter.setNewData(list);

    }

    public MarqueAdapter getMarqueAdapter() {
        return mMarqueAdapter;
    }

    public void autoScroll(FragmentActivity mActivity) {
        scrollCount = 0;
        // scrollCount is reset before the timer is tied to the activity and started with 0, so the
        // next tick scrolls to item 0.
        mTimerHelper.life(mActivity);
        mTimerHelper.start(0);
    }

    public void autoScroll(YaboFragment yaboFragment) {
        scrollCount = 0;
        mTimerHelper.life(yaboFragment);
        mTimerHelper.start(0);
        // Unlike the activity variant, this also jumps back to the first item without animation,
        // which is skipped when the list is empty.
        if(getAdapter().getItemCount() > 0)
            scrollToPosition(0);
    }

    /**
     * Binds each notice's content text into an item_marque_scroll row.
     */
    public static class MarqueAdapter extends BaseQuickAdapter<BannerNoticeEntity.NoticeItem, BaseViewHolder> {

        public MarqueAdapter() {
            super(R.layout.item_marque_scroll);
        }

        @Override
        protected void convert(BaseViewHolder helper, BannerNoticeEntity.NoticeItem item) {
            TextView textView = helper.getView(R.id.tv_scroll_content);

            // A left padding of a quarter of the screen width spaces one notice from the next,
            // e.g. 270 px on a 1080 px wide screen.
            textView.setPadding(ScreenUtil.getScreenWidth() / 4, 0, 0, 0);
            textView.setText(item.getContent());

        }

        public void reload() {
            // Appends a copy of the current items after them, e.g. [A, B] becomes [A, B, A, B].
            addData(new ArrayList<>(getData()));
        }

    }


}
