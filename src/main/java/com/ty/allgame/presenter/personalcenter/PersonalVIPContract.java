/*
 * Declares the view callbacks for a VIP screen: one receives the user profile, two receive a VIP
 * info response.
 */
package com.ty.allgame.presenter.personalcenter;

import com.entity.UserInfoEntity;
import com.entity.VipInfoResponse;
import com.tallenor.framework.mvp.BaseView;

public interface PersonalVIPContract {
    interface IPersonalVIPView extends BaseView{

        void showUserInfoEntitySucc(UserInfoEntity entity);

        void showVipInfoSucc(VipInfoResponse entity);

        void onVipInfoViewPager(VipInfoResponse entity);
    }
}
