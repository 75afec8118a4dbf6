/*
 * Keeps a RadioGroup of tab buttons and a VerticalPager in step and forwards clicks and scroll
 * state to a ContentEvent. A radio change moves the pager through onCheckedChanged, and a pager
 * change moves the radio buttons through select. Each side detaches its own listener while it
 * updates, so the two do not call each other back. initPager must run before data binding,
 * setContentEvent or any button check, since those use the scroll helper it creates.
 */
package com.ty.allgame.tabcontent;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.ty.allgame.R;

import java.util.List;

public class TabContentView extends LinearLayout implements RadioGroup.OnCheckedChangeListener, VerticalPager.Page {

    /**
     * Tab type codes passed to ContentEvent.contentClick and to TabDataParser.parse to pick the
     * binding.
     */
    public static final int SPORT = 0;

    public static final int ENTERTAINMENT = 1;
    public static final int LOTTERY = 2;
    public static final int E_SPORT = 3;

    public static final int FISH = 4;
    public static final int CHESS = 5;

    private RadioGroup rbGroup;


    /**
     * Radio button index of the selected tab; with infinite scrolling the pager page is one
     * higher.
     */
    private int currentIndex = 0;

    private ContentEvent mContentEvent;
    private VerticalPager viewPager;

    private ScrollHelper scrollHelper;

    private List<TabFragment> mChildList;


    public TabContentView(Context context) {
        this(context, null);

    }

    public TabContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }


    /**
     * 初始化本类
     */
    private void init(Context context) {
        // Inflated without attaching so it can be added as a single child; the lookups below then
        // search that child.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_content_layout, this, false);

        this.addView(view);
        rbGroup = (RadioGroup) findViewById(R.id.rb_layout);
        rbGroup.setOnCheckedChangeListener(this);
        viewPager = (VerticalPager) findViewById(R.id.view_pager);
        viewPager.bindPageListener(this);

    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {//从rb联动pager

        /*
         * 联动RadioGroup中按钮的选中状态
         */
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (viewPager != null) {
            // The page listener is detached while the pager moves so select is not called back for
            // this same change; scrollHelper must already exist.
            viewPager.bindPageListener(null);
            int item = index;
            if (scrollHelper.scrollInfinite()) {//无限滚动时pager的页码比按钮下标多一
                // Example: the third button gives index 2 and pager item 3.
                item += 1;
            }
            viewPager.setCurrentItem(item, true);
            currentIndex = index;
            viewPager.bindPageListener(this);
        }
    }


    public VerticalPager initPager(FragmentManager fm) {//这一步是绑定ViewPager

        // Replaces any earlier helper, and the pager returned is whatever the helper's initPager
        // gives back.
        scrollHelper = new NormalScrollHelper(viewPager);
        //关键的一步
        viewPager.bindScrollHelper(scrollHelper);
        return scrollHelper.initPager(fm);

    }


    public void bindDataWithItem(int id, GamePlatFormDataEntity.Data data) {
        scrollHelper.bindDataWithItem(id, data);
    }


    public void bindDataWithItem(int id, List<GamePlatform> datas) {
        scrollHelper.bindDataWithItem(id, datas);
    }

    public void bindDataWithItem(int id, List<GamePlatform> verticalData, List<GamePlatform> shortData) {
        scrollHelper.bindDataWithItem(id, verticalData, shortData);
    }


    public void setContentEvent(ContentEvent mContentEvent) {
        //为所有的ITEM设置点击事件
        this.mContentEvent = mContentEvent;
        scrollHelper.bindPageEvent(mContentEvent);
        // Children are fetched from the helper here, so setContentEvent must follow initPager.
        mChildList = scrollHelper.children();
        for (TabFragment fragment : mChildList) {
            fragment.bindContentClickListener(mContentEvent);

        }

    }

    @Override
    public void select(int index) {

        // Skips redundant updates; otherwise the radio listener is removed so check does not
        // trigger onCheckedChanged and move the pager again, and index must be within the group's
        // child count.
        if (currentIndex == index) return;
        rbGroup.setOnCheckedChangeListener(null);
        rbGroup.clearCheck();

        rbGroup.check(rbGroup.getChildAt(index).getId());
        currentIndex = index;
        rbGroup.setOnCheckedChangeListener(this);
    }


    /**
     * 通知外层当前是否处于第一页
     */
    public void scrollEvent() {
        if (null != mContentEvent) {
            mContentEvent.scrollEvent(currentIndex == 0);
        }

    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs before children see the event and never consumes it, so the normal dispatch result
        // is returned.
        interceptScrollEvent(event);
        return super.dispatchTouchEvent(event);
    }


    private void interceptScrollEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down with positive coordinates or any up reports true to the ContentEvent;
                // other actions report nothing.
                if (x > 0f && y > 0f) {
                    if (mContentEvent != null) mContentEvent.scrollEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mContentEvent != null) mContentEvent.scrollEvent(true);
                break;
        }

    }


}
