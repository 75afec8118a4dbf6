/*
 * View side of a password change: supplies the old, new and confirm passwords and is told when the
 * change succeeds.
 */
package com.ty.allgame.presenter.personalcenter.personalinfo;

import com.tallenor.framework.mvp.BaseView;

public interface ChangePwdContract {
    interface IChangePwdView extends BaseView{

        String getOldPassword();
        String getNewPassword();
        String getConfirmPassWord();

        void changePassWordSuc();
    }

}
