/*
 * Pairs the start screen's view callbacks for navigation, countdown ticks and preload results with
 * the presenter's timer create and cancel methods.
 */
package com.ty.allgame.presenter;

import com.ty.allgame.entity.PreloadEntity;
import com.tallenor.framework.mvp.BaseView;
import com.tallenor.framework.utils.timer.DownTimerHelper;

public interface StartContract {
    interface IStartView extends BaseView{
        void startHomeActivity();
        void startSplash();
        void tickTimer(long seconds);

        void preloadSuccess(PreloadEntity entity);
    }

    interface IStartPresenter{
        DownTimerHelper createTimer();
        void cancelTimer();
    }
}
