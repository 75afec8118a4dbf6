/*
 * Loads the home screen's data and passes it to a view that implements HomeContract.IView. The
 * first time the screen becomes visible, it requests the dialog notices for a logged-in user. An
 * event whose what equals 1 reloads the banner, and the other loaders run when called. Server
 * requests go through AppSource with the fragment passed to lifecycle, while user details go
 * through the user SDK. Each request gets its own inner callback, which forwards a success to the
 * matching view method.
 */
package com.ty.allgame.presenter.main.home;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.common.base.net.TYError;
import com.entity.UserInfoEntity;
import com.ty.allgame.base.net.BaseYaboNetCallback;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.ty.allgame.entity.LaunchGameEntity;
import com.ty.allgame.entity.UrlEntity;
import com.ty.allgame.entity.main.BannerNoticeEntity;
import com.ty.allgame.model.AppSource;
import com.ty.allgame.tabcontent.GamePlatFormDataEntity;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ToastUtil;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeContract.IView> {

    /**
     * Guards the notice request so it is tried only on the first onVisible of this presenter.
     */
    private boolean isLoaded = false;
    private final String TAG = getClass().getCanonicalName();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (!isLoaded) {
            // The flag is set before the login check inside loadDialogNotice, so a user who logs
            // in after the first visible call gets no notices from a later onVisible.
            isLoaded = true;
            loadDialogNotice();
        }
    }


    @Override
    public void handleEvent(YaboEvent event) {
        super.handleEvent(event);
        // 事件 1：高度消息
        if (event.getWhat() == 1) {
            LogUtils.e("handleEvent:   收到高度消息");
            loadBanner();
        }
    }

    /**
     * 加载公告
     */
    public void loadDialogNotice() {
        // Without a logged-in user, nothing is sent and no view method is called.
        if (!TYUserSDK.with(getActivity()).isUserLogin()) {
            return;
        }
        AppSource.getDialogNotice()
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new DialogNoticeCallback(this));
    }

    public void getUserInfo() {

        // Reads the stored user first. With no stored user or an empty name, the method returns
        // without a request, because the fresh lookup needs the name.
        UserInfoEntity userInfoEntity = TYUserSDK.with(null).getUserInfo();
        if (userInfoEntity == null) {
            return;
        }

        String userName = userInfoEntity.getName();
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        // Fetches fresh details by name; UserInfoCallback passes them to showUserInfoSuccess or
        // shows the error as a toast.
        TYUserSDK.with(getActivity())
                .getUserInfo(userName)
                .subscribe(new UserInfoCallback(this));
    }

    @SuppressLint("CheckResult")
    public void loadBanner() {


        AppSource.getBanner()
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new BannerResultCallback(this));

    }

    public void getGameApiData() {

        AppSource.getGameApiData()
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new GamePlatformCallback(this));

    }

    public void startGame(String token, String gameId, String playerId, String tpayno) {
        // Arguments pass to AppSource.startGame in the order received. StartGameCallback then
        // reports either startGameSuccess or startGameFail.
        AppSource.startGame(token, gameId, playerId, tpayno)
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new StartGameCallback(this));
    }

    public void downloadUrl() {
        AppSource.downloadUrl()
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new DownloadUrlCallback(this));
    }

    class DialogNoticeCallback extends BaseYaboNetCallback<List<BannerNoticeEntity.NoticeItem>> {

        DialogNoticeCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(List<BannerNoticeEntity.NoticeItem> noticeItemList) throws Exception {
            getView().loadDialogNoticeSuccess(noticeItemList);
        }

        /**
         * Notice failures are silent, with no toast and no view call.
         */
        @Override
        public boolean fails(TYError error) {
            return false;
        }
    }


    class BannerResultCallback extends BaseYaboNetCallback<BannerNoticeEntity> {

        BannerResultCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(BannerNoticeEntity bannerNoticeEntity) throws Exception {
            getView().loadBannerSuccess(bannerNoticeEntity);
        }

        /**
         * A banner failure both tells the view and shows the server message; a later event whose
         * what is 1 asks again through loadBanner.
         */
        @Override
        public boolean fails(TYError error) {
            getView().loadBannerFail();
            ToastUtil.showToast(error.errorMessage);
            return false;
        }
    }

    class GamePlatformCallback extends BaseYaboNetCallback<GamePlatFormDataEntity> {

        GamePlatformCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(GamePlatFormDataEntity bannerNoticeEntity) throws Exception {
            getView().loadGamePlatformSuccess(bannerNoticeEntity);
        }

        /**
         * A platform failure tells the view but shows no toast, unlike the banner.
         */
        @Override
        public boolean fails(TYError error) {
            getView().loadGamePlatformFail();
            return false;
        }
    }

    class StartGameCallback extends BaseYaboNetCallback<LaunchGameEntity> {
        StartGameCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(LaunchGameEntity launchGameEntity) throws Exception {
            getView().startGameSuccess(launchGameEntity);
        }

        @Override
        public boolean fails(TYError error) {
            getView().startGameFail();
            return false;
        }
    }

    class DownloadUrlCallback extends BaseYaboNetCallback<UrlEntity> {
        DownloadUrlCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(UrlEntity urlEntity) throws Exception {
            getView().getDownloadUrlSuccess(urlEntity);
        }

        /**
         * Download URL failures are silent, so the view hears nothing.
         */
        @Override
        public boolean fails(TYError error) {
            return false;
        }
    }

    /**
     * Uses the SDK callback type, whose hooks are success and error rather than onSuccess and
     * fails.
     */
    private class UserInfoCallback extends BaseSdkCallback<UserInfoEntity> {

        public UserInfoCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void success(UserInfoEntity userInfoEntity) throws Exception {
            getView().showUserInfoSuccess(userInfoEntity);
        }

        @Override
        public boolean error(TYError error) {
            ToastUtil.show(error.errorMessage);
            return false;
        }
    }
}
