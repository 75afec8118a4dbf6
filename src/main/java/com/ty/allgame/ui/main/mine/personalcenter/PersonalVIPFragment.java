/*
 * Shows the member's VIP level, the progress toward the next level and the account verification
 * rows, and fills them when the presenter reports results through showUserInfoEntitySucc,
 * showVipInfoSucc and onVipInfoViewPager. Taps on the rows open the profile, phone, email or
 * password screens, while the detail link asks the presenter to open a web page.
 * onVipInfoViewPager fills the titles field before building the tab strip, whose adapter reads
 * that field, and then attaches two detail pages to the pager. Back presses close the hosting
 * activity instead of popping this fragment.
 */
package com.ty.allgame.ui.main.mine.personalcenter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.entity.UserInfoEntity;
import com.entity.VipInfoResponse;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.presenter.personalcenter.PersonalVIPContract;
import com.ty.allgame.presenter.personalcenter.PersonalVIPPresenter;
import com.ty.allgame.ui.main.home.HomePageContentAdapter;
import com.ty.allgame.ui.main.mine.personalcenter.personalinfo.BindEmailFragment;
import com.ty.allgame.ui.main.mine.personalcenter.personalinfo.BindPhoneFragment;
import com.ty.allgame.ui.main.mine.personalcenter.personalinfo.ChangePwdFragment;
import com.ty.allgame.ui.main.mine.personalcenter.personalinfo.ModifyPersonInfoFragment;
import com.ty.allgame.ui.main.mine.personalcenter.personalinfo.PersonalVipDetailFragment;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.utils.MathUtil;
import com.ty.allgame.utils.ResourcesUtils;
import com.ty.allgame.utils.StringReplaceUtil;
import com.ty.allgame.widget.ValueView;
import com.ty.allgame.widget.WrapViewpager;
import com.tallenor.framework.utils.ResUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 *  VIPfragment
 */

public class PersonalVIPFragment extends BaseFragment<PersonalVIPPresenter> implements  PersonalVIPContract.IPersonalVIPView {

    /**
     * View fields are assigned by PersonalVIPFragment_ViewBinding when the layout is bound and set
     * to null again by its unbind, so they can only be used in between.
     */
    @BindView(R.id.rl_real_name)
    ValueView lRealNameLayout;
    @BindView(R.id.rl_phone_verify)
    ValueView rl_phone_verify;
    @BindView(R.id.rl_email_verify)
    ValueView rl_email_verify;
    @BindView(R.id.iv_myvip)
    ImageView ivMyVip;
    @BindView(R.id.tv_update_need_info)
    TextView tv_update_need_info;
    @BindView(R.id.tv_vip_now)
    ImageView tv_vip_now;
    @BindView(R.id.tv_vip_next)
    ImageView tv_vip_next;
    @BindView(R.id.tv_vip_rogress)
    TextView tv_vip_rogress;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.vip_viewPager)
    WrapViewpager viewPager;
    @BindView(R.id.ll_info_next)
    RelativeLayout ll_info_next;
    @BindView(R.id.tab_indicator)
    MagicIndicator magicIndicator;

    /**
     * Tab titles shared with the navigator adapter; the field stays null until onVipInfoViewPager
     * runs.
     */
    ArrayList<String> titles;

    public static PersonalVIPFragment newInstance() {
        PersonalVIPFragment fragment = new PersonalVIPFragment();
        return fragment;
    }

    /**
     * The toolbar back action is routed to onBackPressedSupport, so the toolbar arrow and the
     * device back key both finish the activity.
     */
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initTitle(getResources().getString(R.string.text_client_setting), view -> onBackPressedSupport());
        setTitleBackgroundTrans();
    }


    /**
     * Receives debounced clicks wired by the binding class for the five listed ids. Each profile
     * row pushes its own fragment through FragmentUtil, and the VIP detail link passes the
     * localized title and the key "vip" to the presenter.
     */
    @OnClick({R.id.rl_real_name, R.id.rl_change_password, R.id.rl_phone_verify, R.id.rl_email_verify, R.id.tv_vip_detail})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_real_name:
                FragmentUtil.createPlugin().go2(ModifyPersonInfoFragment.class);
                break;
            case R.id.rl_phone_verify:
                FragmentUtil.createPlugin().go2(BindPhoneFragment.class);
                break;
            case R.id.rl_email_verify:
                FragmentUtil.createPlugin().go2(BindEmailFragment.class);
                break;
            case R.id.rl_change_password:
                FragmentUtil.createPlugin().go2(ChangePwdFragment.class);
                break;
            case R.id.tv_vip_detail:
                presenter.scanWebPage(getString(R.string.vip_exclusive), "vip");
                break;
            default:
                break;
        }
    }


    /**
     * Only non-empty values are written, so an empty phone, name or email leaves whatever the row
     * already shows. The email is passed through StringReplaceUtil.getStarStringEmail before it is
     * displayed.
     */
    @Override
    public void showUserInfoEntitySucc(UserInfoEntity entity) {
        String real_name = entity.getReal_name();
        String email = entity.getEmail();
        String phone = entity.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            rl_phone_verify.setTextValue(phone);
        }
        if(!TextUtils.isEmpty(real_name)){
            lRealNameLayout.setTextValue(real_name);
        }
        if (!TextUtils.isEmpty(email)){
            rl_email_verify.setTextValue(StringReplaceUtil.getStarStringEmail(email));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.personal_vip_info;
    }



    @Override
    public void showVipInfoSucc(VipInfoResponse vipInfoResponse) {
        setVipInfoView(vipInfoResponse);
    }

    /**
     * vip_info is dereferenced without a check, so the response must carry it. vip_info_next
     * decides whether the upgrade section is shown, and completed_info_at decides whether the
     * summary line is written.
     */
    private void setVipInfoView(VipInfoResponse vipInfoResponse) {
        VipInfoResponse.VipInfoBean vip_info = vipInfoResponse.vip_info;
        VipInfoResponse.VipInfoNextBean vip_info_next = vipInfoResponse.vip_info_next;
        VipInfoResponse.MemberInfoBean member_info = vipInfoResponse.member_info;
        Drawable drawable = getResources().getDrawable(ResourcesUtils.getVipLevelId(getContext(),vip_info.level));
        ivMyVip.setImageDrawable(drawable);

        // When the response has no next level, both the next-level block and the upgrade hint are
        // hidden.
        if (vip_info_next == null) {
            ll_info_next.setVisibility(View.GONE);
            tv_update_need_info.setVisibility(View.GONE);
        } else {
            ll_info_next.setVisibility(View.VISIBLE);
            // The hint string takes the next level's upgrade_deposit and upgrade_record as its two
            // format arguments.
            tv_update_need_info.setText(getString(R.string.vip_update_need_info,vip_info_next.upgrade_deposit, vip_info_next.upgrade_record));
            Drawable drawable_tv_vip_now = getResources().getDrawable(ResourcesUtils.getVipLevelBId(getContext(),vip_info.level));
            tv_vip_now.setImageDrawable(drawable_tv_vip_now);


            Drawable drawable_tv_vip_next = getResources().getDrawable(ResourcesUtils.getVipLevelBId(getContext(),vip_info_next.level));
            tv_vip_next.setImageDrawable(drawable_tv_vip_next);

            // Draws the next-level badge at the right end of the hint text, using the same
            // drawable as tv_vip_next.
            tv_update_need_info.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable_tv_vip_next, null);

            //进度
            double progress = MathUtil.String2Double(vipInfoResponse.to_next_level_percent);
            tv_vip_rogress.setText(MathUtil.twoNumber(progress) + "%");
            // The measured width is 0 until the bar has gone through a measure pass; in that case
            // the label sits only at the fixed offset.
            int width = progressBar.getMeasuredWidth();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_vip_rogress.getLayoutParams();
            // Places the label over the filled part of the bar. With a width of 600px and a
            // progress of 37.5, leftMargin is 225px plus 37dp converted to pixels. The cast
            // requires the label's parent to be a LinearLayout.
            params.leftMargin = (int) ((double) width * (progress / 100)) + ResUtils.dp2px(37);
            tv_vip_rogress.setLayoutParams(params);
            // The cast drops the fraction, so a progress of 37.5 sets the bar to 37.
            progressBar.setProgress((int) progress);
        }

       // The summary line is written only when the response has a completion time; otherwise
       // tv_end_time keeps its previous text.
       String completed_info_at = vipInfoResponse.completed_info_at;
        if (!TextUtils.isEmpty(completed_info_at)){
            // Removing all whitespace turns yyyy-MM-dd HH:mm:ss into the 18-character
            // yyyy-MM-ddHH:mm:ss, and the fixed substring offsets below rely on that form. For
            // example, the hour starts at index 10 only because the space is gone. Strings shorter
            // than 18 characters throw StringIndexOutOfBoundsException.
            String time_trim = completed_info_at.replaceAll("\\s","").trim();
            String year = time_trim.substring(0,4);
            String month =  time_trim.substring(5,7);
            String day = time_trim.substring(8,10);
            String hour = time_trim.substring(10,12);
            String minute = time_trim.substring(13,15);
            String second = time_trim.substring(16,18);
           // Empty recharge or record totals fall back to "0" before formatting. member_info is
           // only read here, so it must be present whenever completed_info_at is set.
           String q = TextUtils.isEmpty(member_info.completed_recharge)?  "0":member_info.completed_recharge;

           String p =  TextUtils.isEmpty(member_info.completed_record)?   "0":member_info.completed_record;

             // until_cur_time takes the date and time parts followed by the two formatted totals.
             // The result is rendered through Html.fromHtml, so any markup in the resource string
             // takes effect.
             String currentTime =  getString(R.string.until_cur_time,year,month,day,hour,minute,
                     MathUtil.twoNumber(q),MathUtil.twoNumber(p));
            tv_end_time.setText(Html.fromHtml(currentTime));
        }
    }

    /**
     * Builds a two-page pager from the same response. Page 0 is a PersonalVipDetailFragment with
     * type 0 under the privilege title, and page 1 is the same class with type 1 under the detail
     * title. titles is assigned first because the navigator adapter built in initMagicIndicator
     * reads it.
     */
    @Override
    public void onVipInfoViewPager(VipInfoResponse vipInfoResponse) {

        titles = new ArrayList<String>() {{
            add(ResUtils.getString(R.string.my_vip_previlege));
            add(ResUtils.getString(R.string.my_vip_detail));
        }};
        ArrayList<Fragment> fragments = new ArrayList<>();
        PersonalVipDetailFragment detailFragment = PersonalVipDetailFragment.newInstance();
        detailFragment.setType(0,vipInfoResponse);
        fragments.add(detailFragment);
        PersonalVipDetailFragment consumeFragment = PersonalVipDetailFragment.newInstance();
        consumeFragment.setType(1,vipInfoResponse);
        fragments.add(consumeFragment);
        // The child fragment manager makes both pages children of this fragment; titles and
        // fragments are matched by index.
        HomePageContentAdapter pagerAdapter = new HomePageContentAdapter(getChildFragmentManager(), titles, fragments);
        initMagicIndicator(pagerAdapter);
    }

    /**
     * Sets things up in this order: the navigator and its adapter, then the page-change listener,
     * then the pager adapter, and finally ViewPagerHelper.bind, so that the indicator follows
     * pager scrolling.
     */
    private void initMagicIndicator(HomePageContentAdapter adapter) {
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setScrollPivotX(0.25f);
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titles is still null, instead of throwing.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                // Each title view shows titles.get(index), with separate colors for the normal and
                // selected states. Tapping it switches the pager to the same index.
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.setting_right_text_color));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.setting_left_text_color));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY together with setLineWidth draws a fixed 45dp by 2dp underline
                // rather than one sized to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(ResUtils.dp2px(0));
                indicator.setColors(getResources().getColor(R.color.color_e5e5e5));
                indicator.setLineWidth(ResUtils.dp2px(45));
                indicator.setLineHeight(ResUtils.dp2px(2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //解决切换内容布局的时候，布局高度不随着变化
                viewPager.requestLayout();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPager.setAdapter(adapter);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Keeping as many off-screen pages as the adapter has, here 2, stops either detail page
        // from being destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount());
    }


    /**
     * Finishes the whole hosting activity and returns true, so the back event counts as handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        finishActivity();
        return true;
    }
}
