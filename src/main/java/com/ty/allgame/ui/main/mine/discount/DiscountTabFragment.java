/*
 * Hosts the promotion categories as tabs over a ViewPager, with one DiscountFragment per title in
 * ConstantParams.DiscountKinds.discountKinds. The tab index becomes the category type, except that
 * the last tab uses type 7. The pager keeps every page alive, and the sliding tab strip follows
 * the pager.
 */
package com.ty.allgame.ui.main.mine.discount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;

import com.ty.allgame.R;
import com.ty.allgame.adapter.BaseTabPageAdapter;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.constant.common.ConstantParams;
import com.ty.allgame.widget.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class DiscountTabFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.ivBg)
    ImageView ivBg;

    public DiscountTabFragment() {
    }

    public static DiscountTabFragment newInstance() {
        return new DiscountTabFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_discount_tab;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The background image is set back to the default each time the fragment becomes visible.
        ivBg.setImageResource(R.mipmap.bg_default);
    }

    @Override
    protected void initViewsAndEvents(@Nullable Bundle savedInstanceState) {
        // The title bar's back action finishes the hosting activity.
        initTitle(getResources().getString(R.string.discount_promo), getResources().getString(R.string.back),
                v -> finishActivity());
        //使用TabLayout + ViewPager
        String[] mTitles = ConstantParams.DiscountKinds.discountKinds;
        List<String> mTitleList = new ArrayList<>();
        List<BaseFragment> mFragments = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            mTitleList.add(mTitles[i]);
            // With four titles, for example, the types are 0, 1, 2 and 7.
            mFragments.add(DiscountFragment.newInstance(i == mTitles.length - 1 ? 7 : i));//最后一个选项的类型为7
        }
        viewPager.setAdapter(new BaseTabPageAdapter(getChildFragmentManager(), mFragments, mTitleList));
        // The offscreen limit equals the page count, so no category page is destroyed while
        // swiping and each keeps its loaded list.
        viewPager.setOffscreenPageLimit(mFragments.size());
        tabLayout.setViewPager(viewPager);
    }
}
