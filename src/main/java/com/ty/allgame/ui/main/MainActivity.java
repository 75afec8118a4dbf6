package com.ty.allgame.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.common.TYSdk;
import com.common.base.H5Type;
import com.entity.UserInfoEntity;
import com.ty.allgame.R;
import com.ty.allgame.aspect.LoginInterceptEvent;
import com.ty.allgame.base.BaseActivity;
import com.ty.allgame.callback.IFragmentLazyload;
import com.ty.allgame.config.AppConfig;
import com.ty.allgame.dialog.InterceptDialog;
import com.ty.allgame.presenter.main.home.HomePresenter;
import com.ty.allgame.ui.main.home.HomeFragment;
import com.ty.allgame.ui.main.mine.UserCenterFragment;
import com.ty.allgame.ui.main.service.ServiceFragment;
import com.ty.allgame.ui.main.sponsor.SponsorFragment;
import com.ty.allgame.ui.main.tutorial.TutorialFragment;
import com.ty.allgame.utils.FixInputMethodManager;
import com.ty.allgame.utils.LaunchUtil;
import com.ty.allgame.utils.StringUtils;
import com.ty.allgame.utils.WeakHandler;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.lib_web_service.BundleFactory;
import com.tallenor.lib_web_service.Param;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

    /**
     * TAG is also the bundle key under which mIsInit is saved and restored.
     */
    String TAG = "MainActivity";
    private long start;
    private long end;

    @BindView(R.id.ivBg)
    ImageView ivBg;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.ll_content)
    ViewGroup llContent;

    private final String[] CHANNELS = new String[]{"首页", "教程", "客服", "赞助", "我的"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private TabAdapter commonAdapter;
    private boolean mIsInit = false;

    HomeFragment homeFragment;
    ServiceFragment serviceFragment;
    TutorialFragment tutorialFragment;
    ISupportFragment h5Fragment;//赞助页面
    UserCenterFragment userFragment;

    int currentIndex;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_content;
    }

    public static void go(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Taken before super.onCreate, so the time logged in onResume includes layout and binding.
        // end is updated on every resume, so later resumes log time since creation.
        start = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        ivBg.setImageResource(R.mipmap.bg_default);
        end = System.currentTimeMillis();
        LogUtils.e("milo:MainActivity耗时:" + (end - start) + "ms");
    }

    @Override
    protected void initViewsAndEvents(final Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // When the flag comes back true from a saved state, the whole build block below is
        // skipped.
        if (savedInstanceState != null) {
            mIsInit = savedInstanceState.getBoolean(TAG);
        }
        LogUtils.e("MAIN OSCAR", "initViewsAndEvents:    " + mIsInit + "    " + savedInstanceState);
        if (!mIsInit) {
            // Registered before any fragment loads so the first layout pass is caught.
            countValidScreen();
            homeFragment = HomeFragment.newInstance(iFragmentLazyload);
            tutorialFragment = TutorialFragment.newInstance();
            serviceFragment = ServiceFragment.newInstance();
            h5Fragment = buildSponsorFragment();
            userFragment = UserCenterFragment.newInstance();

            // Order must match CHANNELS, selectIcons and normalIcons. Tab i shows
            // supportFragments.get(i), and the last entry is the tab that hides the red point.
            supportFragments = new ArrayList<>();
            supportFragments.add(homeFragment);
            supportFragments.add(tutorialFragment);
            supportFragments.add(serviceFragment);
            supportFragments.add(h5Fragment);
            supportFragments.add(userFragment);
            // Only the home fragment is loaded here, with currentIndex still 0. The others are
            // loaded when iFragmentLazyload fires.
            loadMultipleRootFragment(R.id.content_fragments, currentIndex, supportFragments.get(0));
            initMagicIndicators();
            getUserInfo();
            mIsInit = true;
        }
    }

    private ISupportFragment buildSponsorFragment() {
        Param param = new Param();
        param.barTitle = "赞助";
        param.isService = false;
        param.showToolbar = false;
        param.url = TYSdk.app().getPreInfo().getH5Url(H5Type.SPONSOR_LINK);
        param.backPressSupport = false;
        param.showBackView = false;
        return SponsorFragment.newInstance(BundleFactory.ins().newBundle()
                .serial("ui_param", param).ok());
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(TAG, mIsInit);
        LogUtils.e("MAIN OSCAR", "onSaveInstanceState   " + mIsInit);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mIsInit = savedInstanceState.getBoolean(TAG);
        LogUtils.e("MAIN OSCAR", "onRestoreInstanceState   " + mIsInit);
    }

    private CommonPagerTitleView[] titleViewsArray;

    @SuppressLint("ResourceAsColor")
    private void initMagicIndicators() {
        // One slot per fragment, filled on demand by getTitleView.
        titleViewsArray = new CommonPagerTitleView[supportFragments.size()];
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonAdapter = new TabAdapter();
        commonNavigator.setAdapter(commonAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewGroup.LayoutParams layoutParams = mMagicIndicator.getLayoutParams();
        layoutParams.height = ResUtils.getDimensionPixelOffset(R.dimen.dp_48);
        mMagicIndicator.setLayoutParams(layoutParams);
        mMagicIndicator.setBackground(new ColorDrawable(Color.parseColor("#55FFFFFF")));
        showRedPoint();
    }

    private int[] selectIcons = new int[]{R.mipmap.icon_tab_home_sel, R.mipmap.icon_tab_guide_sel,
            R.mipmap.icon_tab_service_sel, R.mipmap.icon_tab_sponsorship_sel, R.mipmap.icon_tab_mine_sel};
    private int[] normalIcons = new int[]{R.mipmap.icon_tab_home_normal, R.mipmap.icon_tab_guide_normal,
            R.mipmap.icon_tab_service_normal, R.mipmap.icon_tab_sponsorship_normal, R.mipmap.icon_tab_mine_normal};

    private void showRedPoint() {
        if (commonAdapter == null) return;
        // The dot shows only with unread messages, a logged-in user, and a current tab other than
        // the last.
        if (notReadMessageCount > 0 && currentIndex != supportFragments.size() - 1
                && TYUserSDK.with(this).isUserLogin()) {
            commonAdapter.changeRedUi(true);
        } else {
            commonAdapter.changeRedUi(false);
        }
    }

    public void getUserInfo() {
        UserInfoEntity userInfo = TYUserSDK.with(this).getUserInfo();
        if (userInfo != null) {
            notReadMessageCount = StringUtils.parseInt(userInfo.getNotReadMessageCount());
            showRedPoint();
        }
    }

    /**
     * 动态计算高，并且发送通知
     */
    private void countValidScreen() {
        llContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call, so the size is recorded and the event sent only once.
                llContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AppConfig.realHeight = llContent.getHeight();
                AppConfig.realWidth = llContent.getWidth();
                // Sent only after llContent has a real size, so AppConfig.realHeight and realWidth
                // are set before HomePresenter handles it.
                YaboEvent.getDefault().what(1).sendEvent(HomePresenter.class);
            }
        });
    }

    int previousIndex = 0;


    /**
     * Tabs are icon plus text. Only the last tab's view carries a red point.
     */
    private class TabAdapter extends CommonNavigatorAdapter {
        private View redPoint;

        @Override
        public int getCount() {
            return mDataList.size();
        }

        public void changeRedUi(boolean isShow) {
            if (redPoint == null) return;
            if (isShow) {
                redPoint.setVisibility(View.VISIBLE);
            } else {
                redPoint.setVisibility(View.GONE);
            }
        }

        @Override
        public IPagerTitleView getTitleView(final Context context, final int index) {
            // Title views are cached per index, so repeated calls return the same view and
            // redPoint keeps pointing at one view.
            if (titleViewsArray[index] == null) {
                titleViewsArray[index] = new CommonPagerTitleView(context);
                View inflate = LayoutInflater.from(context).inflate(R.layout.view_magic_indicator_layout, null);
                // redPoint is set only once the last tab is built. Until then changeRedUi does
                // nothing.
                if (index == getCount() - 1) {//只记录倒数第一个UI
                    redPoint = inflate.findViewById(R.id.view_red_point);
                }
                ImageView titleImg = inflate.findViewById(R.id.title_img);
                TextView titleText = inflate.findViewById(R.id.title_text);
                titleImg.setImageResource(normalIcons[index]);
                titleText.setText(mDataList.get(index));
                titleViewsArray[index].setContentView(inflate);
                titleViewsArray[index].setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleText.setTextColor(getResources().getColor(R.color.theme_color));
                        titleImg.setImageResource(selectIcons[index]);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(Color.parseColor("#666666"));
                        titleImg.setImageResource(normalIcons[index]);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                titleViewsArray[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the last tab hides the dot. Any other tab shows it again if
                        // there are unread messages and the user is logged in.
                        if (index == getCount() - 1) {
                            changeRedUi(false);
                        } else {
                            if (index != getCount() - 1) {
                                if (notReadMessageCount > 0 && TYUserSDK.with(MainActivity.this).isUserLogin()) {
                                    changeRedUi(true);
                                } else {
                                    changeRedUi(false);
                                }
                            }
                        }
                        if (index != getCount() - 1) {
                            if (notReadMessageCount > 0 && TYUserSDK.with(MainActivity.this).isUserLogin()) {
                                changeRedUi(true);
                            } else {
                                changeRedUi(false);
                            }
                        }
                        // The new tab is shown and the current one hidden. previousIndex is saved
                        // before currentIndex changes, so selectPreviousTab returns to the tab
                        // left by the latest switch.
                        showHideFragment(supportFragments.get(index), supportFragments.get(currentIndex));
                        previousIndex = currentIndex;
                        currentIndex = index;
                        // No ViewPager drives the indicator, so selection is pushed here, which
                        // fires onSelected and onDeselected on the title views.
                        mMagicIndicator.onPageSelected(index);
                    }
                });
            }
            return titleViewsArray[index];
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            return null;
        }
    }

    private int notReadMessageCount = 0;


    public void selectTab(int index) {
        // Runs through the tab's click listener, so fragment switching and red-dot rules apply.
        // Valid only after initMagicIndicators and after getTitleView has built that index.
        titleViewsArray[index].performClick();
    }

    public void selectPreviousTab() {
        titleViewsArray[previousIndex].performClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key is handled. Back is consumed here and never reaches
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exitApp(2000L);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void handleEvent(YaboEvent event) {
        super.handleEvent(event);
        switch (event.getWhat()) {
            case 6:
                if (event.getObj() != null) {
                    // obj must be an Integer, since it is cast and unboxed.
                    notReadMessageCount = (int) event.getObj();
                    showRedPoint();
                }
                break;
            case 2:
                LogUtils.e("MESSAGE ", "收到消息了");
                // The sticky copy is removed so later subscribers do not receive the same event
                // again.
                EventBus.getDefault().removeStickyEvent(event);
                LoginInterceptEvent jtokenNetErrorEvent = (LoginInterceptEvent) event.getObj();
                showLoginInterceptDialog(jtokenNetErrorEvent.getContent());
                break;
            default:
                break;
        }
    }

    private InterceptDialog mLoginInterceptDialog;

    private void showLoginInterceptDialog(String content) {
        // The dialog is built once and reused. Later calls only replace its content.
        if (mLoginInterceptDialog == null) {
            mLoginInterceptDialog = new InterceptDialog(this);
            mLoginInterceptDialog.setTitle("登录提醒");
            mLoginInterceptDialog.setLeftButton(true, v -> {
                mLoginInterceptDialog.dismiss();
            }, "关闭");
            mLoginInterceptDialog.setRightButton(true, view -> {
                mLoginInterceptDialog.dismiss();
                LaunchUtil.launchLoginAndRegisterPage();
                finish();
            }, "注册登录");
        }
        mLoginInterceptDialog.setContent(content);
        mLoginInterceptDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment in the manager receives the result, whichever one started the request.
        if (getSupportFragmentManager().getFragments() != null
                && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FixInputMethodManager.fixInputMethodManagerLeak(this);
        if (mLoginInterceptDialog != null) {
            mLoginInterceptDialog.dismiss();
        }
    }

    /*************************************绑定fragment************************************/
    WeakHandler weakHandler = new WeakHandler();

    private IFragmentLazyload iFragmentLazyload = new IFragmentLazyload() {
        @Override
        public void onLazyLoad() {
            // Posted so the load runs after the current message instead of inside the caller's
            // callback.
            weakHandler.post(() -> {
                loadMultipleRootFragment(R.id.content_fragments, currentIndex, homeFragment, serviceFragment,
                        tutorialFragment, h5Fragment, userFragment);
            });
        }
    };

    private List<ISupportFragment> supportFragments;
}
