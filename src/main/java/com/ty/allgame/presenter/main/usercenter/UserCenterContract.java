/*
 * Defines the user-center view and presenter contract: the view receives user info, upload
 * results, header image lists and a profile-deletion notice, and the presenter sets the profile
 * from a file string.
 */
package com.ty.allgame.presenter.main.usercenter;

import com.entity.UpLoadResponse;
import com.entity.UserHeaderImageEntity;
import com.entity.UserInfoEntity;
import com.tallenor.framework.mvp.BaseView;

import java.util.List;

public interface UserCenterContract {

    interface IUserCenterView extends BaseView {
        void showUserInfoEntitySucc(UserInfoEntity entity);
        void showUpLoadResponse(UpLoadResponse response);
        void showUserHeaderImageList(List<UserHeaderImageEntity> list);
        void showDeleteUserProfile();
    }

    interface IUserCenterPresenter {
        void setUserProfile(String file);
    }
}
