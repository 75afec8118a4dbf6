/*
 * Runs the start screen countdown and image preload: onCreate starts a timer bound to the
 * fragment, each tick reports the remaining time to the view, and on finish the presenter cancels
 * the timer and opens the home activity. The timer is created once and reused, and onDestroy
 * cancels it. imagePreload() runs separately and hands a successful PreloadEntity to the view.
 */
package com.ty.allgame.presenter;

import com.common.base.net.TYError;
import com.ty.allgame.base.net.BaseYaboNetCallback;
import com.ty.allgame.entity.PreloadEntity;
import com.ty.allgame.model.AppSource;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.timer.DownTimerHelper;

public class StartPresenter extends BasePresenter<StartContract.IStartView>
        implements StartContract.IStartPresenter {
    private DownTimerHelper mTimer;

    @Override
    public void onCreate() {
        super.onCreate();
        createTimer().start(getFragment());
    }

    @Override
    public DownTimerHelper createTimer() {
        if (mTimer == null){
            // The timer is built with 3100L and 1 * 1000; onTick passes millisUntilFinished
            // straight to tickTimer, so the view receives milliseconds even though that parameter
            // is named seconds.
            mTimer = new DownTimerHelper(3100L,1 * 1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    getView().tickTimer(millisUntilFinished);
                }
                @Override
                public void onFinish() {
                    cancelTimer();
                    jumpActivity();
                }
            };
        }

        return mTimer;
    }

    @Override
    public void cancelTimer() {
        if (mTimer != null){
            mTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimer();
    }

    public void jumpActivity(){
        // Cancelling first means a direct call also stops the countdown; when the view is
        // detached, navigation is skipped.
        cancelTimer();
        if (getView() == null){
            return;
        }
        getView().startHomeActivity();
    }

    public void imagePreload(){
        AppSource.imagePreload()
                .lifecycle(getActivity()).getRxResult().subscribe(new ImagePreloadCallback(this));
    }

    class ImagePreloadCallback extends BaseYaboNetCallback<PreloadEntity>{

        public ImagePreloadCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(PreloadEntity entity) throws Exception {
            if (getView() == null){
                return;
            }
            getView().preloadSuccess(entity);
        }

        @Override
        public boolean fails(TYError error) {
            return true;
        }
    }
}
