/*
 * Loads the signed-in user's profile and VIP details into a VIP view and opens an H5 web page for
 * that user. onCreate shows the cached profile at once and then requests VIP info, while onVisible
 * asks the server for the profile again. Both requests report back through inner callbacks that
 * push results to the view and show errors as toasts. scanWebPage first makes sure the H5 domain
 * is known, loading pre-info when it is empty. It then builds a URL carrying the user's name,
 * token and grade and opens it in BrowserFragment.
 */
package com.ty.allgame.presenter.personalcenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.TYUserSDK;
import com.common.TYSdk;
import com.common.base.H5Type;
import com.common.base.net.TYError;
import com.common.entity.PreinfoBean;
import com.common.manager.OnPreInfoResultListener;
import com.entity.UserInfoEntity;
import com.entity.VipInfoResponse;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.ty.allgame.ui.main.sponsor.BrowserFragment;
import com.ty.allgame.utils.FragmentUtil;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ToastUtil;
import com.tallenor.lib_web_service.BundleFactory;
import com.tallenor.lib_web_service.Param;

public class PersonalVIPPresenter extends BasePresenter<PersonalVIPContract.IPersonalVIPView> {
    /**
     * Snapshot of the cached user taken in onCreate; later profile loads from getUserInfo go
     * straight to the view and do not update it.
     */
    UserInfoEntity userInfoEntity;
    /*===============================================================================================
        初始化
      =============================================================================================*/
    @Override
    public void onCreate() {
        super.onCreate();
        userInfoEntity = TYUserSDK.with(getActivity()).getUserInfo();
        // The cached profile reaches the view before any network call, so something is shown even
        // if the VIP request fails; both the view and the profile must be non-null.
        if (getView() != null) {
            if (userInfoEntity != null) {
                getView().showUserInfoEntitySucc(userInfoEntity);
            }
        }
        getUserVipInfo();
    }

    @Override
    public void onVisible() {
        super.onVisible();

        // Each onVisible call asks the server for the profile again, so the view is refreshed on
        // every visit and not only at creation.
        getUserInfo();
    }



    public void getUserVipInfo(){
        UserInfoEntity info = TYUserSDK.with(getActivity()).getUserInfo();
        // With no cached user there is nothing to query, so the method returns silently and the
        // view keeps what it shows.
        if (info == null) {
            return;
        }
        // The cached user's name, held in a local called token, is what is sent as the request
        // argument.
        String token = info.getName();
        TYUserSDK.with(getActivity()).getUserVipInfo(token)
                .subscribe(new UserVipInfoCallback(this));
    }

    public void getUserInfo(){
        UserInfoEntity info = TYUserSDK.with(getActivity()).getUserInfo();
        if (info == null) {
            return;
        }
        String token = info.getName();
        TYUserSDK.with(getActivity()).getUserInfo(token)
                .subscribe(new UserInfoCallback(this));
    }


    private class UserVipInfoCallback extends BaseSdkCallback<VipInfoResponse> {
        public UserVipInfoCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void success(VipInfoResponse entity) throws Exception {
            // The same response goes first to showVipInfoSucc and then to onVipInfoViewPager.
            getView().showVipInfoSucc(entity);
            getView().onVipInfoViewPager(entity);
        }

        @Override
        public boolean error(TYError error) {
            // A failure only shows the server message as a toast; the view is not told, so it
            // keeps its previous VIP content.
            ToastUtil.show(error.errorMessage);
            return false;
        }
    }

    private class UserInfoCallback extends BaseSdkCallback<UserInfoEntity> {
        public UserInfoCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void success(UserInfoEntity entity) throws Exception {
            getView().showUserInfoEntitySucc(entity);
        }

        @Override
        public boolean error(TYError error) {
            ToastUtil.show(error.errorMessage);
            return false;
        }
    }

    public void scanWebPage(final String barTitle, final String slogn) {
        String h5url = TYSdk.app().getPreInfo().getH5Url(H5Type.H5_DOMAIN);
        // When the domain is empty, a listener is added and pre-info is reloaded with true; the
        // page then opens from the listener's success, or a toast shows on failure.
        if (TextUtils.isEmpty(h5url)) {
            TYSdk.app().getPreInfo().addListener(new OnPreInfoResultListener() {
                @Override
                public void success(PreinfoBean preInfo) {
                    // The domain is read again from TYSdk after the load rather than reusing the
                    // empty value captured before it.
                    String h5url = TYSdk.app().getPreInfo().getH5Url(H5Type.H5_DOMAIN);
                    scanWebPage(h5url, barTitle, slogn);
                }

                @Override
                public void fails(TYError error) {
                    ToastUtil.show(error.errorMessage);
                }
            });
            // Adding the listener before starting the load means a fast completion cannot arrive
            // before anyone is listening.
            TYSdk.app().getPreInfo().loadPreInfo(true);
        } else {
            // The public slogn argument is passed on as the forward query value.
            scanWebPage(h5url, barTitle, slogn);
        }
    }

    /**
     * Without a cached user this only shows a login-required toast. Example: prefix P, name u1,
     * token t1, grade g1 and forward f produce P?name=u1&token=t1&grade=g1&forward=f&isApp=1.
     */
    private void scanWebPage(String urlPrefix, String barTitle, String forward) {
        UserInfoEntity result = TYUserSDK.with(getActivity()).getUserInfo();
        if (result == null) {
            ToastUtil.show("该功能只对登录用户开放");
            return;
        }
        String name = result.getName();
        String token = result.getToken();
        String grade = result.getGrade();
        Param param = new Param();
        param.barTitle = barTitle;
        param.isService = false;
        param.backPressSupport = true;
        param.showToolbar = true;
        param.showBackView = true;
        param.canFinishPage = true;
        param.url = String.format("%1$s?name=%2$s&token=%3$s&grade=%4$s&forward=%5$s&isApp=1", urlPrefix, name, token, grade, forward);
        // Param is serialized into the bundle under ui_param, and that bundle travels as the
        // bundle extra when BrowserFragment is launched.
        Bundle bundle = BundleFactory.ins().newBundle().serial("ui_param", param).ok();
        FragmentUtil.createPlugin().putExtra("bundle", bundle).go2(BrowserFragment.class);
    }
}
