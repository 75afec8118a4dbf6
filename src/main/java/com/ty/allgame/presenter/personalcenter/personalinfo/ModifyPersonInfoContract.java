/*
 * View side of profile editing: supplies real-name and birth-date text and shows or hides a
 * loading dialog.
 */
package com.ty.allgame.presenter.personalcenter.personalinfo;

import com.tallenor.framework.mvp.BaseView;

public interface ModifyPersonInfoContract {
    interface IModifyPersonInfoView extends BaseView{

        String getRealName();
        String getBirthText();

        void showLoadingDialog();
        void hideLoadingDialog();
    }
}
