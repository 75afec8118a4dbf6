/*
 * Hosts a three-tab game list (all, hot, favourites) for one game API named by apiName, plus a
 * search screen opened from the title bar's right icon. Each page fragment is created with a
 * category tag and apiName and is handed this fragment through register. This fragment keeps every
 * page, and every search fragment it opens, in mItems. It relays each favourite increase or
 * decrease to all of them. Tab selection and ViewPager page changes drive each other, and the
 * selected tab's text is black while the others are dimmed.
 */
package com.ty.allgame.ui.main.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ty.allgame.R;
import com.ty.allgame.adapter.DataObserver;
import com.ty.allgame.adapter.EGameAdapter;
import com.ty.allgame.adapter.GameDataFilter;
import com.ty.allgame.adapter.ViewPagerFragmentAdapter;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.entity.game.EGameResponseV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EGameListFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, DataObserver<EGameResponseV2.ContentBean> {

    /**
     * Category tags given to the pages; the order in which pages are built fixes the tab positions
     * as 0 all, 1 hot, 2 favourites.
     */
    public static final GameDataFilter.Cate HotTag = GameDataFilter.Cate.HOT;
    public static final GameDataFilter.Cate CollectTag = GameDataFilter.Cate.LIKE;
    public static final GameDataFilter.Cate AllTag = GameDataFilter.Cate.ALL;

    ViewPagerFragmentAdapter adapter;
    String apiName;
    private TextView[] tvs;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    private List<EGamesPageFragment> mFragmentList;
    private List<EGameAdapter> adapters = new ArrayList<>();
    /**
     * Observers that receive every relayed favourite change: the three pages plus one search
     * fragment for each tap of the search icon.
     */
    private List<DataObserver> mItems;
    /**
     * Position of the tab whose text is currently black, so onPageSelected can dim it before
     * highlighting the new one.
     */
    private int mSelectIndex = 0;

    public static EGameListFragment newInstance() {
        return new EGameListFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.e_sprot_v2_fragment;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        bindViews();
        // newInstance() sets no arguments, so the caller must call setArguments before this runs
        // or getArguments() is null; a missing "title" or "apiName" key just gives null.
        String tt = getArguments().getString("title");
        apiName = getArguments().getString("apiName");
        tvCenter.setText(tt);
        tvLeft.setOnClickListener(v -> finishActivity());
        mItems = new ArrayList<>();
        EGamesPageFragment mFragment = EGamesPageFragment.newInstance();
        mFragment.Tag = AllTag;
        mFragment.apiName = apiName;
        mItems.add(mFragment);
        EGamesPageFragment mFragment2 = EGamesPageFragment.newInstance();
        mFragment2.Tag = HotTag;
        mFragment2.apiName = apiName;
        mItems.add(mFragment2);
        EGamesPageFragment mFragment3 = EGamesPageFragment.newInstance();
        mFragment3.Tag = CollectTag;
        mFragment3.apiName = apiName;
        mItems.add(mFragment3);
        // Feeds the ViewPager in the same order as the tab titles; Arrays.asList gives a
        // fixed-size list over the same instances held in mItems.
        mFragmentList = Arrays.asList(mFragment, mFragment2, mFragment3);
        // Each page is given this fragment through register before the pager is set up.
        for (DataObserver mDataObserver : mItems) {
            mDataObserver.register(this);
        }
        initTabLayoutAndViewPager();
        tvLeft.setText("返回");
        tvRight.setVisibility(View.INVISIBLE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.icon_search);
        ivRight.setOnClickListener(v -> {
            //搜索
            Bundle mBundle = new Bundle();
            mBundle.putString("apiName", apiName);
            EGameSearchFragment mEGameSearchFragment = EGameSearchFragment.newInstance(mBundle);
            // The search fragment joins mItems before it is started, so it also gets relayed
            // changes; each tap adds a new one, and only unregister removes it.
            mItems.add(mEGameSearchFragment);
            mEGameSearchFragment.register(EGameListFragment.this);
            start(mEGameSearchFragment);

        });
    }

    private void initTabLayoutAndViewPager() {
        String[] titles = {"全部游戏", "热门推荐", "我的收藏"};
        tvs = new TextView[titles.length];
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < titles.length; ++i) {
            TabLayout.Tab tab = mTabLayout.newTab();
            View view = layoutInflater.inflate(R.layout.tab_layout, mTabLayout, false);
            TextView tv = view.findViewById(R.id.tab_text);
            tv.setText(titles[i]);
            tvs[i] = tv;
            tab.setCustomView(view);
            // The tab listener is attached only after this loop, so selecting tab 0 here does not
            // call onTabSelected.
            if (i == 0)
                tab.select();
            mTabLayout.addTab(tab);
        }
        mTabLayout.addOnTabSelectedListener(this);
        adapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), mFragmentList);
        viewPager.setAdapter(adapter);
        //增加ViewPager 缓存
        viewPager.setOffscreenPageLimit(3);
        // Page 0 is shown and its tab text set to black, matching mSelectIndex's starting value of
        // 0; the offscreen limit above keeps all three pages alive when switching.
        viewPager.setCurrentItem(0);
        tvs[0].setTextColor(Color.BLACK);
        // The page listener is added last, so the setup calls above do not trigger onPageSelected.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Selecting a tab moves the pager, and its onPageSelected selects the same tab again; that
        // call is a reselection and goes to onTabReselected, which does nothing, so the loop
        // stops.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        tab.select();
        if (tvs != null) {
            // Example: going from page 0 to page 2 dims tab 0 to translucent black (alpha 0x77),
            // turns tab 2 black, and records 2.
            tvs[mSelectIndex].setTextColor(Color.parseColor("#77000000"));
            tvs[position].setTextColor(Color.BLACK);
            mSelectIndex = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onDataIncreased(EGameResponseV2.ContentBean mOrgBean) {
        // Each page and each opened search fragment receives the same bean, in the order they were
        // added.
        for (DataObserver mDataObserver : mItems) {
            mDataObserver.onDataIncreased(mOrgBean);
        }
    }

    @Override
    public void onDataDeceased(EGameResponseV2.ContentBean mOrgBean) {
        for (DataObserver mDataObserver : mItems) {
            mDataObserver.onDataDeceased(mOrgBean);
        }
    }

    /**
     * Registering on this fragment has no effect; observers are added only in initViewsAndEvents
     * and by the search icon.
     */
    @Override
    public void register(DataObserver<EGameResponseV2.ContentBean> mItem) {

    }

    @Override
    public void unregister(DataObserver<EGameResponseV2.ContentBean> mItem) {
        // Removes the first matching entry; an observer not in the list is ignored.
        if (mItems.contains(mItem)) {
            mItems.remove(mItem);
        }
    }

    public void setAdapter(@NonNull EGameAdapter mOrg) {
        if (adapters != null)
            adapters.add(mOrg);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The background image is reset each time this fragment becomes visible again, for example
        // on return from the search screen.
        ivBg.setImageResource(R.mipmap.bg_default);
    }
}
