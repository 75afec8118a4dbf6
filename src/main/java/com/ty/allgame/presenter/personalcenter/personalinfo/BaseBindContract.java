/*
 * Shared bind contract: the presenter requests a verification code, and the view supplies the
 * typed value and code and shows countdown ticks.
 */
package com.ty.allgame.presenter.personalcenter.personalinfo;

import com.tallenor.framework.mvp.BaseView;

public interface BaseBindContract {
    interface IBindPresenter{
        void getVerificationCode();

    }

    interface IBindView extends BaseView {
        void tickTimer(long time);
        void tickTimerFinish();
        String getBindTextVlaue();
        String getBindTextCode();

    }
}
