/*
 * Hosts a two-page message screen: a tab strip at the top and a ViewPager below it, with one page
 * for received messages and one for writing. initViewsAndEvents sets the toolbar text and builds
 * the title list and the fragment list in matching order. It then calls initMagicIndicator, which
 * wires up the tab navigator, the pager adapter and the link between them. Tapping the toolbar's
 * left text closes the hosting activity.
 */
package com.ty.allgame.ui.main.mine.message;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.ui.main.home.HomePageContentAdapter;
import com.tallenor.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MessageFragment extends BaseFragment {


    @BindView(R.id.viewPager)
    ViewPager mFrameLayout;
    @BindView(R.id.tool_bar)
    ConstraintLayout toolbar;
    @BindView(R.id.tv_title_left)
    TextView tvTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tab_indicator)
    MagicIndicator magicIndicator;
    /**
     * Tab labels, where index i labels fragmentList entry i, so both lists must be filled in the
     * same order.
     */
    ArrayList<String> titles;
    List<BaseFragment> fragmentList = new ArrayList();

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setBackActivity(true);
        tvTitleCenter.setText(Objects.requireNonNull(getActivity()).getResources().getString(R.string.station_news));
        tvTitleLeft.setText(getActivity().getResources().getString(R.string.back));
        MessageListFragment inbox = new MessageListFragment();
        MessageSendFragment outbox = new MessageSendFragment();
        // Built as an anonymous ArrayList subclass whose initializer adds the two labels, inbox
        // first, matching the order of the fragments added below.
        titles = new ArrayList<String>() {
            {
                add(getString(R.string.receive_box));
                add(getString(R.string.write_message));
            }
        };
        fragmentList.add(inbox);
        fragmentList.add(outbox);
        // Must run after both lists are filled, because the navigator's count and the pager
        // adapter read them.
        initMagicIndicator();

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.25f);
        // Adjust mode spreads the titles over the strip's full width, so the two tabs share it
        // equally.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {

                // Reports zero tabs if titles has not been built yet, instead of dereferencing
                // null.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_999999));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_0297fe));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimension(R.dimen.sp_14));
                // Tapping a tab moves the pager to that tab's index, which each title view
                // captures for itself.
                simplePagerTitleView.setOnClickListener(view -> {
                    mFrameLayout.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below rather than at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(0);
                indicator.setColors(getResources().getColor(R.color.color_0297fe));
                indicator.setLineWidth(ResUtils.getDimensionPixelOffset(R.dimen.dp_30));
                indicator.setLineHeight(ResUtils.getDimensionPixelOffset(R.dimen.dp_2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        HomePageContentAdapter homePageContentAdapter = new HomePageContentAdapter(getChildFragmentManager(), titles, fragmentList);
        mFrameLayout.setAdapter(homePageContentAdapter);
        // Links the pager's scroll and page-select callbacks to the indicator, so the underline
        // and the selected color follow swipes.
        ViewPagerHelper.bind(magicIndicator, mFrameLayout);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either page.
        mFrameLayout.setOffscreenPageLimit(2);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.person_user_message_fragment;
    }


    @OnClick(R.id.tv_title_left)
    public void onViewClicked() {
        // Hides the keyboard before finishing, so it is not left open after the activity closes.
        hideSoftInput();
        finishActivity();
    }


}
