/*
 * Fetches the app download URL for the splash view: downloadUrl() ties the call to the fragment
 * lifecycle, and DownloadUrlCallback passes a successful UrlEntity to downLoadSuccess.
 */
package com.ty.allgame.presenter;

import com.common.base.net.TYError;
import com.ty.allgame.base.net.BaseYaboNetCallback;
import com.ty.allgame.entity.UrlEntity;
import com.ty.allgame.model.AppSource;
import com.tallenor.framework.mvp.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashContract.ISplashView> {

    public void downloadUrl(){
        AppSource.downloadUrl().lifecycle(getFragment()).getRxResult().subscribe(new DownloadUrlCallback(this));
    }

    class DownloadUrlCallback extends BaseYaboNetCallback<UrlEntity>{

        DownloadUrlCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(UrlEntity entity) throws Exception {
            // The view can be detached by the time the response arrives, so a null view drops the
            // result.
            if (getView() != null) {
                getView().downLoadSuccess(entity);
            }
        }
        @Override
        public boolean fails(TYError error) {
            return false;
        }
    }
}
