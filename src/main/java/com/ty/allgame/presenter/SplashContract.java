/*
 * Defines the splash view callback that receives the download URL result.
 */
package com.ty.allgame.presenter;

import com.ty.allgame.entity.UrlEntity;
import com.tallenor.framework.mvp.BaseView;

public interface SplashContract {
    interface ISplashView extends BaseView{
        void downLoadSuccess(UrlEntity entity);
    }
}
