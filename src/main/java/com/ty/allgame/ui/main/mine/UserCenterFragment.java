/*
 * Drives the account screen: it shows balance, name, VIP badge, join days, unread-message badge
 * and avatar, and sends each tap to another screen or an in-app web page. The presenter reports
 * back through the show* callbacks: user info fills the header, the avatar list fills the shared
 * list, and upload or delete results update the avatar dialog. Avatar changes enter through
 * handleEvent (events 4 and 5) or through onActivityResult after an image is picked, and each one
 * calls the presenter. The upload and delete callbacks use the dialog, which is only created in
 * showHeadDialog, so the head layout must be tapped before them.
 */
package com.ty.allgame.ui.main.mine;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.TYUserSDK;
import com.bumptech.glide.Glide;
import com.common.TYSdk;
import com.common.base.H5Type;
import com.entity.UpLoadResponse;
import com.entity.UserHeaderImageEntity;
import com.entity.UserInfoEntity;
import com.lzy.imagepicker.bean.ImageItem;
import com.ty.allgame.R;
import com.ty.allgame.aspect.LoginIntercept;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.base.BaseSubscriber;
import com.ty.allgame.presenter.main.usercenter.UserCenterContract;
import com.ty.allgame.presenter.main.usercenter.UserCenterPresenter;
import com.ty.allgame.ui.main.MainActivity;
import com.ty.allgame.ui.main.home.X5WebviewFragment;
import com.ty.allgame.ui.main.mine.bankcard.BankListFragment;
import com.ty.allgame.ui.main.mine.deposit.DepositFragment;
import com.ty.allgame.ui.main.mine.discount.DiscountTabFragment;
import com.ty.allgame.ui.main.mine.message.MessageFragment;
import com.ty.allgame.ui.main.mine.personalcenter.PersonalVIPFragment;
import com.ty.allgame.ui.main.mine.personalcenter.orderrecord.OrderRecordFragment;
import com.ty.allgame.ui.main.mine.personalcenter.traderecord.NewTradeRecordFragment;
import com.ty.allgame.ui.main.mine.transfer.TransferAndDrawMoneyFragment;
import com.ty.allgame.ui.main.sponsor.BrowserFragment;
import com.ty.allgame.utils.CommonUtil;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.utils.LaunchUtil;
import com.ty.allgame.utils.ResourcesUtils;
import com.ty.allgame.utils.StringUtils;
import com.ty.allgame.utils.Utils;
import com.ty.allgame.widget.CircleImageView;
import com.ty.allgame.widget.dialog.UpLoadHeadDialog;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.lib_web_service.BundleFactory;
import com.tallenor.lib_web_service.Param;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

public class UserCenterFragment extends BaseFragment<UserCenterPresenter> implements UserCenterContract.IUserCenterView {
    @BindView(R.id.tvCenterBlance)
    TextView tvCenterBlance;
    @BindView(R.id.tvCount)
    TextView tvMesageCount;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tv_userName)
    TextView tvUserName;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.tv_join_day)
    TextView tvJoinDay;
    @BindView(R.id.tv_lognin)
    TextView tvLogin;
    @BindView(R.id.rlayHeadLayout)
    RelativeLayout rlayHeadLayout;
    @BindView(R.id.rlayMsgLayout)
    RelativeLayout rlayMsgLayout;
    /**
     * Filled in place by showUserHeaderImageList with clear and addAll. The same list object is
     * handed to the dialog when it is created, so it is refilled rather than replaced.
     */
    List<UserHeaderImageEntity> list = new ArrayList<>();
    /**
     * Null until the head layout is first tapped; showHeadDialog creates it once and then reuses
     * it.
     */
    UpLoadHeadDialog dialog;

    public static UserCenterFragment newInstance() {
        UserCenterFragment userCenterFragment = new UserCenterFragment();
        return userCenterFragment;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setBackActivity(true);
        // The asset font is applied only to the balance text; the other header fields keep the
        // layout's font.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "fonts/bahnschrift.ttf");
        tvCenterBlance.setTypeface(tf);
        // Pushes the message area below the status bar; see setStatusBarHeight.
        setStatusBarHeight();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_user_center;
    }

    @Override
    @OnClick({R.id.tv_lognin, R.id.transfer_layout, R.id.recharge_layout, R.id.withdraw_layout, R.id.tv_unpayment,
            R.id.tv_client, R.id.tv_discount, R.id.tv_record, R.id.tv_vip_infor, R.id.tv_sign, R.id.tv_exit, R.id.iv_title_logo
    ,R.id.tv_about,R.id.discount_layout,R.id.rlayMsgLayout,R.id.tv_tutorial,R.id.rlayHeadLayout})
    public void onClick(View view) {
        // Several view ids share one handler. The title logo and the message layout both open
        // MessageFragment.
        switch (view.getId()) {
            case R.id.rlayHeadLayout:
                showHeadDialog();
                break;
            case R.id.tv_tutorial://代理指南
                scanAgentJoinInWebPage();
                break;
            case R.id.iv_title_logo://消息
            case R.id.rlayMsgLayout://消息
                goFragment(MessageFragment.class, null);
                break;
            case R.id.tv_lognin://注册或者登录
                showLoginDialog();
                break;
            case R.id.transfer_layout:
                // Transfer and withdraw open the same TransferAndDrawMoneyFragment, told apart
                // only by the "type" extra ("transfer" or "withdraw").
                goTransferAndDrawMoneyFragment("transfer", ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ResUtils.getString(R.string.transferTransition)));
                break;
            case R.id.recharge_layout:
                goFragment(DepositFragment.class, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ResUtils.getString(R.string.rechargeTransition)));
                break;
            case R.id.withdraw_layout:
                goTransferAndDrawMoneyFragment("withdraw", ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ResUtils.getString(R.string.withdrawTransition)));
                break;
            case R.id.discount_layout:
                goFragment(DiscountTabFragment.class, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ResUtils.getString(R.string.discount_promo)));
                break;
            case R.id.tv_unpayment:
                goFragment(NewTradeRecordFragment.class, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ResUtils.getString(R.string.transfer_record)));
                break;
            case R.id.tv_client:
                goFragment(PersonalVIPFragment.class, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ResUtils.getString(R.string.userCenterTransition)));
                break;
            case R.id.tv_discount:
                goFragment(BankListFragment.class, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ResUtils.getString(R.string.management_bank)));
                break;
            case R.id.tv_record:
                goFragment(OrderRecordFragment.class, ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), view, ResUtils.getString(R.string.order_record)));
                break;
            case R.id.tv_vip_infor://vip特权
                scanVip();
                break;
            case R.id.tv_sign://签到
                // Sign-in is the only page opened with showToolbar true; its forward value is
                // "courtesy".
                scanWebPage(getString(R.string.text_sign_module), "courtesy", true);
                break;
            case R.id.tv_about://关于我们
                FragmentUtil.createPlugin().go2(AboutFragment.class);
                break;
            case R.id.tv_exit:
                loginOut();
                break;
        }
    }

    @LoginIntercept
    private void scanVip() {
        // Builds the H5 link from the configured H5 domain and the stored user's name, token and
        // grade, with forward fixed to "vip".
        String url = TYSdk.app().getPreInfo().getH5Url(H5Type.H5_DOMAIN);
        UserInfoEntity userInfo = TYUserSDK.with(getActivity()).getUserInfo();
        String name = userInfo.getName();
        String token = userInfo.getToken();
        String grade = userInfo.getGrade();
        String slogn = "vip";
        String temp = String.format("%1$s?name=%2$s&token=%3$s&grade=%4$s&forward=%5$s&isApp=1",
                url,
                name,
                token,
                grade,
                slogn);

        // The formatted string already contains isApp=1, so CommonUtil.getUrl is not reached from
        // here.
        if (!TextUtils.isEmpty(temp)) {
            if (!temp.contains("isApp=1")) {
                temp = CommonUtil.getUrl(temp, "isApp", "1");
            }
        }
        if (!TextUtils.isEmpty(temp)) {
            // Adds hide_head=1 once. For example "…&forward=vip&isApp=1" becomes
            // "…&forward=vip&isApp=1&hide_head=1".
            if (!temp.contains("hide_head=1")) {
                temp = temp + "&" + "hide_head=1";
            }
        }
        // The VIP page opens in X5WebviewFragment with plain url and barTitle extras, unlike the
        // other web pages, which go through BrowserFragment with a serialized Param.
        FragmentUtil.createGamePlugin()
                .putExtra("url", temp)
                .putExtra("barTitle", getString(R.string.vip_exclusive))
                .go2(X5WebviewFragment.class);
    }

    @LoginIntercept
    private void loginOut() {
        // Success and error end the same way: hide the loading view, open the login/register page
        // and finish the activity. The local logout therefore goes ahead even when the server call
        // fails.
        showLoading();
        if (null != presenter) {
            presenter.loginOut().subscribe(new BaseSubscriber<Object>() {
                @Override
                public void onNext(Object o) {
                    hideLoading();
                    LaunchUtil.launchLoginAndRegisterPage();
                    finishActivity();
                }

                @Override
                public void onError(Throwable e) {
                    hideLoading();
                    LaunchUtil.launchLoginAndRegisterPage();
                    finishActivity();
                }
            });
        }
    }

    @LoginIntercept
    private void goFragment(Class<? extends SupportFragment> cls, ActivityOptionsCompat options) {
        // Opens the given fragment class with no extras through the fragment plugin.
        FragmentUtil.createPlugin().go2(cls);
    }

    @LoginIntercept
    private void goTransferAndDrawMoneyFragment(String typeInfo, ActivityOptionsCompat options) {
        FragmentUtil.createPlugin().putExtra("type", typeInfo).go2(TransferAndDrawMoneyFragment.class);
    }

    /**
     * 跳转WebPage
     */
    private void scanWebPage(String barTitle, String node) {
        // Overload for callers that want no toolbar; it forwards showToolbar as false.
        scanWebPage(barTitle, node, false);
    }

    @LoginIntercept
    private void scanWebPage(String barTitle, String slogan, boolean showToolbar) {
        String url = TYSdk.app().getPreInfo().getH5Url(H5Type.H5_DOMAIN);
        UserInfoEntity userInfo = TYUserSDK.with(getActivity()).getUserInfo();
        String name = userInfo.getName();
        String token = userInfo.getToken();
        String grade = userInfo.getGrade();
        String slogn = slogan;
        // These Param fields shape the BrowserFragment: a back press is handled, the back view is
        // hidden, and the page cannot finish the host.
        Param param = new Param();
        param.barTitle = barTitle;
        param.isService = false;
        param.backPressSupport = true;
        param.showToolbar = showToolbar;
        param.showBackView = false;
        param.canFinishPage = false;
        // The link has the form domain?name=…&token=…&grade=…&forward=<slogan>&isApp=1. The values
        // are inserted as they are, with no URL encoding.
        param.url = String.format("%1$s?name=%2$s&token=%3$s&grade=%4$s&forward=%5$s&isApp=1",
                url,
                name,
                token,
                grade,
                slogn);
        // Param is serialized under "ui_param" inside a Bundle, and that Bundle is passed as the
        // "bundle" extra. The receiving fragment must read both keys.
        Bundle bundle = BundleFactory.ins()
                .newBundle()
                .serial("ui_param", param).ok();
        FragmentUtil.createPlugin()
                .putExtra("bundle", bundle)
                .go2(BrowserFragment.class);
    }

    /**
     * 代理WebPage
     */
    @LoginIntercept
    private void scanAgentJoinInWebPage() {
        // Unlike scanWebPage, this page sets canFinishPage true and leaves showToolbar and
        // showBackView unset. Its grade is fixed at "1" whatever the user's real grade is.
        String barTitle = getString(R.string.agent_join_in);
        Param param = new Param();
        param.barTitle = barTitle;
        param.isService = false;
        param.backPressSupport = true;
        param.canFinishPage = true;

        String url = TYSdk.app().getPreInfo().getH5Url(H5Type.H5_DOMAIN);
        UserInfoEntity userInfo = TYUserSDK.with(getActivity()).getUserInfo();
        String name = userInfo.getName();
        String token = userInfo.getToken();
        String grade = "1";
        String slogn = "agent";
        param.url = String.format("%1$s?name=%2$s&token=%3$s&grade=%4$s&forward=%5$s&isApp=1",
                url,
                name,
                token,
                grade,
                slogn);
        Bundle bundle = BundleFactory.ins()
                .newBundle()
                .serial("ui_param", param).ok();
        FragmentUtil.createPlugin()
                .putExtra("bundle", bundle)
                .go2(BrowserFragment.class);
    }

    @Override
    public synchronized void handleEvent(YaboEvent yaboEvent) {
        super.handleEvent(yaboEvent);
        switch (yaboEvent.getWhat()) {
            //更新用户头像
            case 4:
                // Event 4 carries the new avatar name and URL. The image is shown at once, then
                // the presenter stores the name on the server.
                String headName = yaboEvent.getData().getString("headName");
                String url = yaboEvent.getData().getString("headUrl");
                Glide.with(UserCenterFragment.this).load(url).into(ivHead);
                presenter.setUserProfile(headName);
                break;
            //删除用户自定义头像
            case 5:
                // Event 5 only asks the presenter to delete. The view changes later in
                // showDeleteUserProfile.
                presenter.deleteUserProfile();
                break;

        }
    }

    @LoginIntercept(content = "请登录或注册账号")
    private void showLoginDialog() {
    }

    @Override
    public void showUserHeaderImageList(List<UserHeaderImageEntity> list) {
        // A null or empty list is ignored, so the avatar and the cached list stay as they were.
        if (list != null && list.size() > 0) {
            String userprofile = TYUserSDK.with(getActivity()).getUserInfo().getUserprofile();
            // Exactly five built-in avatars get a sixth "userdefined" entry with an empty URL, the
            // custom-upload slot. Lists of 4 or 6 are left unchanged. The caller's list itself is
            // changed.
            if (list.size() == 5) {
                UserHeaderImageEntity userHeaderImageEntity = new UserHeaderImageEntity("userdefined", "");
                userHeaderImageEntity.setType("userdefined");
                list.add(userHeaderImageEntity);
            }
            // Shows the stored profile image, not an item from the list.
            Glide.with(UserCenterFragment.this).load(userprofile).into(ivHead);
            this.list.clear();
            this.list.addAll(list);
        }
    }

    @Override
    public void showUpLoadResponse(UpLoadResponse response) {
        // The server's image name and path go to the dialog and the header avatar.
        String userProfileName = response.getImgname();
        String url = response.getImgpath();
        // Needs the dialog that showHeadDialog created.
        dialog.upLoadHead(userProfileName, url);
        Glide.with(UserCenterFragment.this).load(url).into(ivHead);
    }

    @Override
    public void showDeleteUserProfile() {
        // deleteHead returns the URL to show after removal, and the header loads it.
        String url = dialog.deleteHead();
        Glide.with(UserCenterFragment.this).load(url).into(ivHead);
    }


    @Override
    public void showUserInfoEntitySucc(UserInfoEntity userInfoEntity) {
        // Stays "0.00" when the user is null or the money field is empty.
        String blance = "0.00";
        if (userInfoEntity != null) {
            //未读消息数量
            if (userInfoEntity.getNotReadMessageCount() != null) {
                // Sends the unread count to MainActivity as event 6; this screen's own badge is
                // set further down.
                int messageCount = StringUtils.parseInt(userInfoEntity.getNotReadMessageCount());
                YaboEvent.getDefault().what(6)
                        .obj(messageCount)
                        .sendEvent(MainActivity.class);
            }
            // Logged-in layout: the avatar can be tapped, the login prompt is hidden, and name,
            // edit icon and join days are shown.
            rlayHeadLayout.setEnabled(true);
            tvLogin.setVisibility(View.GONE);
            ivEdit.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.VISIBLE);
            tvJoinDay.setVisibility(View.VISIBLE);
            tvUserName.setText(userInfoEntity.getName());
            if (!TextUtils.isEmpty(userInfoEntity.getGrade())) {
                // The VIP level icon for the user's grade is drawn to the right of the name.
                Drawable dravle = getResources().getDrawable(ResourcesUtils.getVipLevelId(getContext(), userInfoEntity.getGrade()));
                tvUserName.setCompoundDrawablesWithIntrinsicBounds(null, null, dravle, null);
            }
            if (!com.melnemex.yabonet.utils.StringUtils.isEmpty(userInfoEntity.getMoney())) {
                blance = userInfoEntity.getMoney();
            }
            if (!TextUtils.isEmpty(userInfoEntity.getUserprofile())) {
                String url = userInfoEntity.getUserprofile();
                Glide.with(UserCenterFragment.this).load(url).into(ivHead);
                // The dialog may not exist yet; showHeadDialog gives it the current URL when it
                // opens.
                if (dialog != null) {
                    dialog.setHeadUrl(url);
                }
            }
            tvJoinDay.setText(String.format(getString(R.string.join_day), userInfoEntity.getJoinDays()));
            // A count of "3" shows the badge with "3"; a null count hides it.
            showMessageCount(userInfoEntity.getNotReadMessageCount() != null ? Integer.parseInt(userInfoEntity.getNotReadMessageCount()) : 0);
            tvJoinDay.setText(String.format(getString(R.string.join_day), userInfoEntity.getJoinDays()));
        } else {
            // A null user means logged out: the avatar tap is disabled and only the login prompt
            // stays visible.
            rlayHeadLayout.setEnabled(false);
            tvLogin.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.GONE);
            tvUserName.setVisibility(View.GONE);
            tvJoinDay.setVisibility(View.GONE);
            showMessageCount(0);
        }
        // Runs in both branches, so the balance always shows something.
        tvCenterBlance.setText(blance);

    }


    //消息提示的更新
    private void showMessageCount(int unreadCount) {
        // Counts above 99 show "99": 150 shows "99", 42 shows "42", and 0 or less hides the badge.
        if (unreadCount > 0) {
            tvMesageCount.setVisibility(View.VISIBLE);
            String showText = unreadCount > 99 ? "99" : String.valueOf(unreadCount);
            tvMesageCount.setText(showText);
        } else {
            tvMesageCount.setVisibility(View.GONE);
        }
    }

    private void showHeadDialog() {
        // The dialog is created once, from the shared list, on the first tap.
        if (dialog == null && list != null) {
            dialog = new UpLoadHeadDialog(getActivity(), list);
        }
        if (dialog != null) {
            // The dialog is given the stored profile URL each time it opens, after show().
            String url = TYUserSDK.with(getActivity()).getUserInfo().getUserprofile();
            dialog.show();
            dialog.setHeadUrl(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with data is handled. The picked images come from
        // "extra_result_items", and only the first one is used.
        if (data != null && requestCode == 100) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            String pathUrl = images.get(0).path;
            File file = new File(pathUrl);
            // The local file is shown at once. The presenter then uploads it, and the server
            // result arrives in showUpLoadResponse.
            Glide.with(UserCenterFragment.this).load(file).into(ivHead);
            presenter.setUpLoadFile(file);
        }

    }

    private void setStatusBarHeight() {
        int statusBarHeight = Utils.statusBarHeight(getActivity());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlayMsgLayout.getLayoutParams();
        // Top margin is the status bar height plus ResUtils.dp2px(10). For example, if the status
        // bar is 60 px and dp2px(10) returns 30, the margin is 90. The cast needs the message
        // layout's parent to be a LinearLayout.
        params.topMargin = statusBarHeight + ResUtils.dp2px(10);
        rlayMsgLayout.setLayoutParams(params);
    }
}
