/*
 * Runs the home screen: a banner carousel, a scrolling notice bar, a wallet header that changes
 * with login state, and a tab area of game platforms. initViewsAndEvents builds the tab view, a
 * BannerManager and a GameManager. onLazyInitView then asks the presenter for platform data, and
 * pull-to-refresh reloads both banners and platforms. Presenter callbacks feed results into the
 * banner, the marquee and GameManager. GameManager calls back through launchGame and download, and
 * startGameSuccess hands the launch result back to GameManager.playGame. Pop-up notices are shown
 * before the sports leagues prompt, which appears either directly or when the notice dialog is
 * dismissed.
 */
package com.ty.allgame.ui.main.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.TYUserSDK;
import com.common.TYSdk;
import com.common.base.H5Type;
import com.entity.UserInfoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ty.allgame.R;
import com.ty.allgame.aspect.LoginIntercept;
import com.ty.allgame.banner.BannerManager;
import com.ty.allgame.banner.BannerView;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.callback.IFragmentLazyload;
import com.ty.allgame.config.AppConfig;
import com.ty.allgame.dialog.DialogFactory;
import com.ty.allgame.entity.HotGameStateManager;
import com.ty.allgame.entity.LaunchGameEntity;
import com.ty.allgame.entity.UrlEntity;
import com.ty.allgame.entity.main.BannerNoticeEntity;
import com.ty.allgame.presenter.main.home.HomeContract;
import com.ty.allgame.presenter.main.home.HomePresenter;
import com.ty.allgame.tabcontent.ContentEvent;
import com.ty.allgame.tabcontent.GamePlatFormDataEntity;
import com.ty.allgame.tabcontent.TabContentView;
import com.ty.allgame.ui.main.mine.deposit.DepositFragment;
import com.ty.allgame.ui.main.mine.personalcenter.PersonalVIPFragment;
import com.ty.allgame.ui.main.mine.transfer.TransferAndDrawMoneyFragment;
import com.ty.allgame.ui.main.sponsor.BrowserFragment;
import com.ty.allgame.utils.DateUtil;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.utils.Loading;
import com.ty.allgame.utils.ResourcesUtils;
import com.ty.allgame.utils.TypefaceUtils;
import com.ty.allgame.utils.Utils;
import com.ty.allgame.widget.MarqueView;
import com.ty.allgame.widget.header.YaBoHeader;
import com.tallenor.framework.utils.NetworkUtils;
import com.tallenor.framework.utils.ToastUtil;
import com.tallenor.lib_web_service.BundleFactory;
import com.tallenor.lib_web_service.Param;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the listener for banner sizing, pull-to-refresh, tab
 * content events, GameManager requests and the dismissal of the notice dialog.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.IView,
        BannerManager.SizeChangeListener, OnRefreshListener, ContentEvent, GameManager.LoadGame
        , DialogInterface.OnDismissListener {

    @BindView(R.id.slideshow)
    BannerView mBannerView;
    @BindView(R.id.notice_layout)
    LinearLayout mNoticeLayout;
    @BindView(R.id.notice_title)
    MarqueView mMarqueView;
    @BindView(R.id.content_district)
    LinearLayout mContentDistrict;
    /**
     * Not bound by ButterKnife; loadTabContentView creates it in code and reuses an existing
     * instance.
     */
    TabContentView mTabContent;
    @BindView(R.id.swipe_layout)
    SmartRefreshLayout mSwipeLayout;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tv_Blance)
    TextView tvBlance;
    @BindView(R.id.tv_Sign)
    TextView tvSign;
    @BindView(R.id.tv_loginnow)
    TextView tv_loginnow;
    @BindView(R.id.rl_wallet_blance)
    LinearLayout rl_wallet_blance;

    /**
     * Raw banner list from the last successful load, indexed by onBannerItemClick to find a
     * banner's link.
     */
    private List<BannerNoticeEntity.BannerEntity> mBannerData;
    /**
     * Holds only the non-empty title image URLs; this is what the carousel displays.
     */
    private List<String> mBannerImages = new ArrayList<>();
    /**
     * Created as an ArrayList and never reassigned, which is what lets goAnnounceCenter cast it to
     * ArrayList.
     */
    private List<BannerNoticeEntity.NoticeItem> mMarqueItems = new ArrayList<>();

    /**
     * Stays null when the no-argument newInstance is used; when set, it is notified from
     * onLazyInitView.
     */
    private IFragmentLazyload fragmentLazyload;

    public static HomeFragment newInstance(IFragmentLazyload fragmentLazyload) {
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setIFragmentLazyload(fragmentLazyload);
        return homeFragment;
    }

    private void setIFragmentLazyload(IFragmentLazyload fragmentLazyload) {
        this.fragmentLazyload = fragmentLazyload;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();

    }

    private BannerManager mBannerManager;

    private GameManager mGameManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setBackActivity(true);
        // The tab view must exist before loadGamePlatformSuccess hands it to GameManager, and this
        // call also registers the refresh listener.
        loadTabContentView();
        mBannerManager = new BannerManager(getActivity(), mBannerView, this, null);
        mGameManager = new GameManager(this, this);
        initMarque();
    }

    private void initMarque() {
        mMarqueView.getMarqueAdapter().setOnItemClickListener((adapter, view, position) -> {
            // The marquee can report positions past the end of the list, so they wrap; for
            // example, with 3 items, position 4 maps to item 1. The listener relies on at least
            // one item, and setMarqueData only binds the marquee when the list is non-empty.
            position %= mMarqueItems.size();
            BannerNoticeEntity.NoticeItem item = mMarqueItems.get(position);
            if (item == null) {
                return;
            }

            // Shows a single notice, whose second button opens the announcement center with the
            // full list.
            DialogFactory.createNoticeDialog(HomeFragment.this.getActivity(), item.getTitle(), item.getContent()
                    , getString(R.string.close), getString(R.string.check_all), true, v -> {
                        HomeFragment.this.goAnnounceCenter();
                    }
            );

        });
    }

    private void goAnnounceCenter() {
        // There is nothing to show in the center without notices.
        if (mMarqueItems == null || mMarqueItems.isEmpty()) {
            return;
        }

        Bundle announceCenterBundle = BundleFactory.ins().newBundle().ok();
        announceCenterBundle.putParcelableArrayList("ui_param", (ArrayList<? extends Parcelable>) mMarqueItems);
        FragmentUtil.createPlugin().putExtra("bundle", announceCenterBundle).go2(AnnounceCenterFragment.class);
    }

    /**
     * A null list is ignored, and an empty list leaves the marquee as it was.
     */
    public void bindNotice(final List<BannerNoticeEntity.NoticeItem> noticeItems) {
        if (noticeItems == null) {
            return;
        }

        if (noticeItems.size() > 0) {
            mMarqueView.setList(noticeItems);
            mMarqueView.autoScroll(this);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Checked every time the fragment becomes visible, so the header follows login and logout.
        // The user info request ends in showUserInfoSuccess.
        if (TYUserSDK.with(getActivity()).isUserLogin()) {
            rl_wallet_blance.setVisibility(View.VISIBLE);
            tv_loginnow.setVisibility(View.GONE);
            presenter.getUserInfo();
        } else {
            // Logged out, the header shows the date string followed by a login prompt, and the VIP
            // badge is cleared.
            tvUserName.setText(DateUtil.getStringDate() + "请登录");
            tvUserName.setCompoundDrawables(null, null, null, null);
            tvSign.setVisibility(View.GONE);
            rl_wallet_blance.setVisibility(View.GONE);
            tv_loginnow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadBannerSuccess(BannerNoticeEntity entity) {
        // A null result keeps the previous banners and notices.
        if (entity == null) {
            return;
        }

        setBannerData(entity);
        setMarqueData(entity.getItems());
    }

    @Override
    public void loadBannerFail() {
        // On failure the carousel shows whatever image URLs are already cached, which is none on a
        // first load.
        lazySetBannerData();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Requests platform data once, on the first lazy init. The banner is drawn from the cached
        // images until a later load or refresh fills them.
        presenter.getGameApiData();
        if (fragmentLazyload != null) {
            fragmentLazyload.onLazyLoad();
        }

        if (mSwipeLayout != null) {
            mSwipeLayout.setRefreshHeader(new YaBoHeader(getActivity()));
        }
        lazySetBannerData();
    }

    /**
     * 延时设置Banner数据
     */
    private void lazySetBannerData() {
        // The screen height is handed over before viewBanner so the banner can be sized.
        mBannerManager.setRealScreenHeight(AppConfig.realHeight);
        mBannerManager.viewBanner(mBannerImages);
    }

    private void loadTabContentView() {
        // Keeps the same TabContentView if one already exists.
        if (mTabContent == null) {
            mTabContent = new TabContentView(getActivity());
        }
        mTabContent.setOrientation(LinearLayout.HORIZONTAL);
        mTabContent.initPager(getFragmentManager())
                .bindEvent(this);
        mSwipeLayout.setOnRefreshListener(this);
        mTabContent.setContentEvent(this);
        LinearLayout.LayoutParams pagerLinerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // A reused view may still be attached; removing it first avoids the IllegalStateException
        // that addView throws for a child that already has a parent.
        mContentDistrict.removeView(mTabContent);
        mContentDistrict.addView(mTabContent, pagerLinerLayoutParams);
        mContentDistrict.requestLayout();
    }

    private void setMarqueData(List<BannerNoticeEntity.NoticeItem> noticeItems) {
        // The list is replaced, not merged, so notices from a previous load disappear.
        mMarqueItems.clear();
        mMarqueItems.addAll(noticeItems);
        if (mMarqueItems != null && mMarqueItems.size() > 0) {
            bindNotice(noticeItems);
            mNoticeLayout.setVisibility(View.VISIBLE);
        } else {
            mNoticeLayout.setVisibility(View.GONE);
        }
    }

    private void setBannerData(BannerNoticeEntity entity) {
        // If the new list is null or empty, mBannerImages keeps its previous contents, and those
        // are shown again.
        mBannerData = entity.getBanner();

        if (mBannerData != null && mBannerData.size() > 0) {
            mBannerImages.clear();
            for (BannerNoticeEntity.BannerEntity item : mBannerData) {
                // Entries without an image URL get no slide.
                if (TextUtils.isEmpty(item.getTitle_img())) {
                    continue;
                }
                mBannerImages.add(item.getTitle_img());
            }
        }
        lazySetBannerData();
    }

    @Override
    public void loadDialogNoticeSuccess(List<BannerNoticeEntity.NoticeItem> dialogNoticeList) {
        // With no pop-up notices, the leagues prompt is shown right away; otherwise onDismiss
        // shows it after the notice dialog closes.
        if (dialogNoticeList == null || dialogNoticeList.size() <= 0) {
            HotGameStateManager.ins().showLeagues(getActivity(), v -> {
                // Builds a SPORT platform entry with on_line 0 so the league click goes through
                // GameManager's sport handling.
                GamePlatFormDataEntity.Data data = new GamePlatFormDataEntity.Data();
                data.api_name = "SPORT";
                data.on_line = 0;
                mGameManager.sportClick(data);
            });
        } else {
            // The first notice becomes the dialog's main content and the rest are passed along as
            // a list; remove(0) changes the caller's list.
            BannerNoticeEntity.NoticeItem frontDeskNotice = dialogNoticeList.get(0);
            dialogNoticeList.remove(0);
            DialogFactory.createSpecialDialog(getActivity(), frontDeskNotice.getTitle(), frontDeskNotice.getContent(), dialogNoticeList)
                    .setOnDismissListener(this);
        }
    }

    @Override
    public void loadGamePlatformSuccess(GamePlatFormDataEntity entity) {
        // Both outcomes stop the refresh spinner started by onRefresh. Failure still binds, with
        // null, so GameManager can update the tabs.
        mGameManager.bindGamePlatformData(entity, mTabContent);
        mSwipeLayout.finishRefresh(true);
    }

    @Override
    public void loadGamePlatformFail() {
        mSwipeLayout.finishRefresh(false);
        mGameManager.bindGamePlatformData(null, mTabContent);
    }

    @Override
    public void startGameSuccess(LaunchGameEntity launchGameEntity) {
        // Closes the loading indicator opened in launchGame; startGameFail does the same.
        Loading.ins().finish();
        mGameManager.playGame(launchGameEntity);
    }

    @Override
    public void startGameFail() {
        Loading.ins().finish();
    }

    @Override
    public void getDownloadUrlSuccess(UrlEntity urlEntity) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Opens the sports download URL in whatever activity handles ACTION_VIEW for it.
        intent.setData(Uri.parse(urlEntity.sport_url));
        startActivity(intent);
    }

    @Override
    public void showUserInfoSuccess(UserInfoEntity data) {
        tvUserName.setText(DateUtil.getStringDate() + data.getName());
        tvBlance.setText(data.getMoney());
        tvBlance.setTypeface(TypefaceUtils.moneyTypeface);
        tvSign.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(data.getGrade())) {
            // The grade is 1-based while badge resources start at 0; for example, grade "3" gives
            // i = 2 and the mipmap "vip_2". A grade of 0 or below shows no badge.
            int i = Integer.valueOf(data.getGrade()).intValue() - 1;
            if (i >= 0) {
                Drawable drawable = getResources().getDrawable(ResourcesUtils.getMipmapId(getContext(), "vip_" + i));
                // setCompoundDrawables needs explicit bounds; the badge is scaled to 70%, so a
                // 100x40 drawable becomes 70x28.
                drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * 0.7), (int) (drawable.getMinimumHeight() * 0.7));
                tvUserName.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    @LoginIntercept
    @Override
    public void onBannerItemClick(int position) {
        // Positions beyond the last banner are ignored.
        if (mBannerData != null && mBannerData.size() > position) {
            String strUrl = mBannerData.get(position).getLink_url();
            String strH5Url = TYSdk.app().getPreInfo().getH5Url(H5Type.H5_DOMAIN);
            if (!TextUtils.isEmpty(strUrl)) {
                String pageType = "";
                // VIP and courtesy links are rebuilt as H5-domain URLs carrying the user's name,
                // token and grade, with forward set to the page type. All other links open
                // unchanged.
                if (strUrl.contains("/app/mine/vip")) {
                    pageType = "vip";
                } else if (strUrl.contains("/app/mine/courtesy")) {
                    pageType = "courtesy";
                }
                if (!TextUtils.isEmpty(pageType)) {
                    strUrl = String.format("%s?name=%s&token=%s&grade=%s&forward=%s&isApp=%s&hide_head=1", strH5Url, TYUserSDK.with(getActivity()).getUserInfo().getName(),
                            TYUserSDK.with(getActivity()).getToken(), TYUserSDK.with(getActivity()).getUserInfo().getGrade(), pageType, 1);
                }
                // Browser settings for BrowserFragment: a toolbar and back view are shown, back
                // presses are supported, and the page can finish.
                Param param = new Param();
                param.isService = false;
                param.showToolbar = true;
                param.backPressSupport = true;
                param.showBackView = true;
                param.url = strUrl;
                param.canFinishPage = true;
                Bundle bundle = BundleFactory.ins().newBundle().serial("ui_param", param).ok();
                FragmentUtil.createPlugin().putExtra("bundle", bundle).go2(BrowserFragment.class);
            }
        }
    }

    @Override
    @OnClick({R.id.recharge_layout, R.id.order_layout, R.id.transfer_layout, R.id.withdraw_layout, R.id.btn_login
    })
    @LoginIntercept
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recharge_layout:
                FragmentUtil.createPlugin().setActivityOptions(null).go2(DepositFragment.class);
                break;
            case R.id.order_layout:
                FragmentUtil.createPlugin().setActivityOptions(null).go2(PersonalVIPFragment.class);
                break;
            case R.id.transfer_layout:
                // TransferAndDrawMoneyFragment serves both transfer and withdrawal; the "type"
                // extra picks the mode.
                FragmentUtil.createPlugin().setActivityOptions(null).putExtra("type", "transfer").go2(TransferAndDrawMoneyFragment.class);
                break;
            case R.id.withdraw_layout:
                FragmentUtil.createPlugin().setActivityOptions(null).putExtra("type", "withdraw").go2(TransferAndDrawMoneyFragment.class);
                break;

        }
    }

    // The login interceptor prompts for login; nothing else happens here once logged in
    @LoginIntercept(content = "请登录或注册账号")
    @OnClick(2131296939)
    public void showLoginDialog() {

    }

    @Override
    public void onSizeChangedSetFinish() {
    }

    @Override
    public void onDestroyView() {
        // Releases the banner before the base class tears the view down.
        mBannerManager.destroy();
        super.onDestroyView();
    }

    @Override
    public void onRefresh(@android.support.annotation.NonNull RefreshLayout refreshLayout) {
        // The refresh spinner is finished by loadGamePlatformSuccess or loadGamePlatformFail, not
        // by the banner result.
        presenter.loadBanner();
        presenter.getGameApiData();
    }

    @LoginIntercept
    @Override
    public void contentClick(int index, GamePlatFormDataEntity.Data data) {
        // Rapid repeat taps, being offline and missing platform data each stop the click before
        // GameManager sees it.
        if (Utils.isFastClick()) {
            return;
        }

        if (!NetworkUtils.isConnected()) {
            ToastUtil.showToast("无法连接到网络");
            return;
        }

        if (data == null) {
            ToastUtil.showToast(getResources().getString(R.string.please_retry_to_get_date));
            return;
        }

        mGameManager.click(index, data);
    }

    @Override
    public void scrollEvent(boolean canRefresh) {
        // The tab content reports whether it is scrolled to a position where pull-to-refresh
        // should be allowed.
        if (mSwipeLayout != null) {
            mSwipeLayout.setEnableRefresh(canRefresh);
        }
    }

    @Override
    public void launchGame(String sign, String oddstype, String gid, String flag) {
        // The loading indicator stays up until startGameSuccess or startGameFail.
        Loading.ins().loading(getActivity());
        presenter.startGame(sign, oddstype, gid, flag);
    }

    @Override
    public void download() {
        // The result arrives in getDownloadUrlSuccess.
        presenter.downloadUrl();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs when the notice dialog from loadDialogNoticeSuccess closes and shows the same
        // leagues prompt as the no-notice path.
        HotGameStateManager.ins().showLeagues(getActivity(), v -> {
            GamePlatFormDataEntity.Data data = new GamePlatFormDataEntity.Data();
            data.api_name = "SPORT";
            data.on_line = 0;
            mGameManager.sportClick(data);
        });
    }
}
