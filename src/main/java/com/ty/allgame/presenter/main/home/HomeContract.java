/*
 * Callbacks the home screen's presenter drives. Banner, game platform and game launch each have a
 * success and a failure method, while dialog notices, the download URL and user info report only
 * success.
 */
package com.ty.allgame.presenter.main.home;

import com.entity.UserInfoEntity;
import com.ty.allgame.entity.LaunchGameEntity;
import com.ty.allgame.entity.UrlEntity;
import com.ty.allgame.entity.main.BannerNoticeEntity;
import com.ty.allgame.tabcontent.GamePlatFormDataEntity;

import java.util.List;

public interface HomeContract {
    interface IView {
        void loadDialogNoticeSuccess(List<BannerNoticeEntity.NoticeItem> noticeItems);

        void loadBannerSuccess(BannerNoticeEntity bannerNoticeEntity);

        void loadBannerFail();

        void loadGamePlatformSuccess(GamePlatFormDataEntity gamePlatFormDataEntity);

        void loadGamePlatformFail();

        void startGameSuccess(LaunchGameEntity launchGameEntity);

        void startGameFail();

        void getDownloadUrlSuccess(UrlEntity urlEntity);

        void showUserInfoSuccess(UserInfoEntity entity);
    }
}
