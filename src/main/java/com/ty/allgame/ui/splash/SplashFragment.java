/*
 * Shows a five-page intro pager with a dot indicator and, on the last page only, a bottom bar of
 * actions. Clicks on the login, register, download and experience views go through onClick, which
 * hands a closure to FastClickAspectj; the aspect decides whether onClickBody actually runs. The
 * download action opens the login screen with the sports flag when the sports app is installed,
 * and otherwise asks the presenter for a download URL. The reply arrives in downLoadSuccess, which
 * opens that URL through a VIEW intent with a promotion code appended. Pausing the fragment
 * records in shared preferences that the first open is over.
 */
package com.ty.allgame.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.entity.UrlEntity;
import com.ty.allgame.presenter.SplashContract;
import com.ty.allgame.presenter.SplashPresenter;
import com.ty.allgame.ui.login.LoginAndRegisterActivity;
import com.ty.allgame.utils.CacheUtil;
import com.ty.allgame.utils.CommonUtil;
import com.ty.allgame.utils.ICodeManager;
import com.tallenor.framework.YaboLib;
import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;
import com.tallenor.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SplashFragment extends BaseFragment<SplashPresenter> implements
        SplashContract.ISplashView {

    /**
     * Static description of the onClick execution, built once by the static block and reused for
     * every join point that onClick creates.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SplashFragment.java", SplashFragment.class);
        // Must be set before onClick builds any join point; running it from the static initializer
        // guarantees that.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ty.allgame.ui.splash.SplashFragment", "android.view.View",
                        "v", "", "void"), 160);
    }

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_dots)
    LinearLayout ll_dots;
    @BindView(R.id.tv_loginnow)
    ImageView mLoginNowTextView;
    @BindView(R.id.tv_register)
    ImageView mRegisterNowTextView;
    @BindView(R.id.btn_download)
    Button btn_download;
    @BindView(R.id.btn_experience)
    Button btn_experience;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.rlContent)
    ViewGroup rlContent;

    /**
     * One intro page and one dot are built per entry; the last index counts as the final page for
     * the tag, the bottom bar and the dot checks.
     */
    private int[] pics = {R.mipmap.img_intro_page_1, R.mipmap.img_intro_page_2,
            R.mipmap.img_intro_page_3, R.mipmap.img_intro_page_4, R.mipmap.img_intro_page_5
    };

    /**
     * Tag placed only on the last page's ImageView.
     */
    private final String ENTER = "ENTER";

    private List<View> views;

    private GuideViewPagerAdapter adapter;

    private int dotSize;

    private int dotspace;

    /**
     * Index of the dot currently drawn as selected; setCurDot swaps the two backgrounds and then
     * updates it.
     */
    private int currentIndex;

    /**
     * Bottom margin for every dot, fixed in the one-time layout callback before initDots runs.
     */
    private int marginBottom;

    public static SplashFragment newInstance(Bundle args) {
        SplashFragment instance = new SplashFragment();
        instance.setArguments(args);
        return instance;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setBackActivity(true);
        views = new ArrayList<>();
        for (int i = 0, length = pics.length; i < length; i++) {
            ImageView view = new ImageView(getActivity());
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            view.setImageResource(pics[i]);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (i == pics.length - 1) {
                view.setTag(ENTER);
            }
            views.add(view);
        }
        adapter = new GuideViewPagerAdapter(views);
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(new PageChangeListener());
        // Dot size and margin depend on the measured content view, so dots are created only after
        // the first layout pass; the listener removes itself first so the dots are added once.
        rlContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rlContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Scales the height to a 720-wide reference: a 1080x1920 view gives 1920*720/1080
                // = 1280, so it and taller shapes get the 10dp margin and shorter ones 20dp.
                if ((rlContent.getHeight() * 720 / rlContent.getWidth()) >= 1280) {
                    marginBottom = Dp2Px(10);
                } else {
                    marginBottom = Dp2Px(20);
                }
                // A navigation bar overrides both choices with 25dp.
                if (CommonUtil.getNavigationBarHeight(getActivity()) != 0) {
                    marginBottom = Dp2Px(25);
                }
                dotSize = Dp2Px(8);
                dotspace = Dp2Px(5);
                initDots();
            }
        });
    }

    private int Dp2Px(float dp) {
        return ResUtils.dp2px(dp);
    }

    /**
     * Only page selection matters: it moves the dot highlight and shows ll_bottom on the last page
     * while hiding it on every other page.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            setCurDot(position);

            if (position == pics.length - 1) {
                ll_bottom.setVisibility(View.VISIBLE);
            } else {
                ll_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the real click action once FastClickAspectj lets it through; login, register and
     * experience each open the login screen without the sports flag and then call finishActivity,
     * while download tries the sports app and leaves the activity open.
     */
    static final void onClickBody(SplashFragment fragment, View view, JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.tv_loginnow:
                fragment.login(false);
                fragment.finishActivity();
                break;
            case R.id.tv_register:
                fragment.login(false);
                fragment.finishActivity();
                break;
            case R.id.btn_download:
                fragment.launchSportApp();
                break;
            case R.id.btn_experience:
                fragment.login(false);
                fragment.finishActivity();
                break;
        }
    }

    @OnClick({R.id.tv_loginnow, R.id.tv_register, R.id.btn_download, R.id.btn_experience})
    @Override
    public void onClick(View view) {
        try {
            // The join point records this fragment and the clicked view so the aspect can inspect
            // the call.
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            // 点击逻辑交由 FastClickAspectj 决定是否执行
            FastClickAspectj aspectj = FastClickAspectj.aspectOf();
            Object[] state = {this, view, joinPoint};
            // If the aspect does not proceed, onClickBody is never reached and the click has no
            // effect.
            aspectj.onClickListener(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the aspect or by the body is rethrown unchanged, checked
            // exceptions included.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape without a throws clause; the method
     * always throws, and its return type only lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void login(boolean isGoSportsApp) {
        login(getActivity(), isGoSportsApp);
    }

    /**
     * UPDATE_PREINFO is always false here, and the caller's flag is passed on as the
     * is_go_sport_app extra.
     */
    private void login(Activity activity, boolean isGoSportsApp) {
        Intent intent = new Intent(getActivity(), LoginAndRegisterActivity.class);
        intent.putExtra("UPDATE_PREINFO", false);
        intent.putExtra("is_go_sport_app", isGoSportsApp);
        activity.startActivity(intent);
    }

    private void launchSportApp() {
        FragmentActivity activity = getActivity();
        // Nothing happens when the fragment has no activity.
        if (activity == null) {
            return;
        }
        // A null launch intent means the package has no launch entry on this device; then a
        // download URL is requested and shown loading until downLoadSuccess answers.
        Intent intent = YaboLib.getApp().getPackageManager().getLaunchIntentForPackage("sports.tianyu.com.sportslottery_android");
        if (intent == null) {
            showLoading();
            presenter.downloadUrl();
        } else {
            login(activity, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved on every pause, so the intro counts as seen once the user leaves it, even without
        // pressing any button.
        CacheUtil.getSp().put("is_firstOpen", false).apply();
    }

    /**
     * Adds one dot per page with half the spacing on each side, so neighbouring dots end up
     * dotspace apart, then highlights the first; ll_dots must start empty and dotSize must already
     * be set.
     */
    private void initDots() {
        for (int pic : pics) {
            View dot = new View(getActivity());
            dot.setBackgroundResource(R.drawable.dot_unselected_new);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.leftMargin = dotspace / 2;
            params.rightMargin = dotspace / 2;
            params.bottomMargin = marginBottom;
            ll_dots.addView(dot, params);
        }
        currentIndex = 0;
        ll_dots.getChildAt(0).setBackgroundResource(R.drawable.dot_selected_new);
    }

    /**
     * 设置viewpager当前的item
     */
    private void setCurView(int position) {
        // Out-of-range positions are ignored.
        if (position < 0 || position >= pics.length) {
            return;
        }
        mViewpager.setCurrentItem(position);
    }

    /**
     * 设置dot切换
     */
    private void setCurDot(int positon) {
        // Skipping the current index matters: otherwise the second call would reset the
        // just-selected dot to unselected.
        if (positon < 0 || positon > pics.length || currentIndex == positon) {
            return;
        }
        ll_dots.getChildAt(positon).setBackgroundResource(R.drawable.dot_selected_new);
        ll_dots.getChildAt(currentIndex).setBackgroundResource(R.drawable.dot_unselected_new);

        currentIndex = positon;
    }

    @Override
    public void downLoadSuccess(UrlEntity urlEntity) {
        // The login screen is started first, so the download page started below opens on top of
        // it.
        hideLoading();
        login(false);

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");

        if (urlEntity.sport_url != null && !TextUtils.isEmpty(urlEntity.sport_url)) {
            //添加剪切板推广码
            String iCode = CacheUtil.getSp().getString("clip_ICode");
            if (TextUtils.isEmpty(iCode)) {
                iCode = ICodeManager.getInstance().getChannelID();
            }

            if (TextUtils.isEmpty(iCode)) {//没有推广码,直接使用原地址
                intent.setData(Uri.parse(urlEntity.sport_url));
            } else {
                String url;
                // An i_code already in the URL is kept as is. With code A1, a URL ending /dl
                // becomes /dl?i_code=A1, and /dl?x=1 becomes /dl?x=1&i_code=A1.
                if (!urlEntity.sport_url.contains("i_code=")) {
                    if (urlEntity.sport_url.contains("?")) { //url中已经有"?"作为分隔符,只需要在其后面添加"i_code"
                        url = String.format("%s&i_code=%s", urlEntity.sport_url, iCode);
                    } else {//url中没有其他参数列,需要添加"?"作为分隔符
                        url = String.format("%s?i_code=%s", urlEntity.sport_url, iCode);
                    }
                    intent.setData(Uri.parse(url));
                } else {
                    intent.setData(Uri.parse(urlEntity.sport_url));
                }
            }
            // Nothing is opened when sport_url is empty, although the login screen has already
            // been started.
            startActivity(intent);
        }
    }
}
