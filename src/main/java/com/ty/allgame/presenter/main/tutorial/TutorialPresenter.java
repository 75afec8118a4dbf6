/*
 * Requests the tutorial list through AppSource, tied to the fragment's lifecycle, and routes the
 * outcome to ITutorialView through a named callback class. The view gets the list on success, or a
 * failure call with no details on error.
 */
package com.ty.allgame.presenter.main.tutorial;

import com.common.base.net.TYError;
import com.ty.allgame.base.net.BaseYaboNetCallback;
import com.ty.allgame.entity.TutorialEntity;
import com.ty.allgame.model.AppSource;
import com.tallenor.framework.mvp.BasePresenter;

import java.util.List;

/**
 * 类描述：教程列表逻辑
 */
public class TutorialPresenter extends BasePresenter<TutorialContract.ITutorialView> implements TutorialContract.ITutorialPresenter {

    @Override
    public void tutorial() {
        AppSource.tutorial()
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new TutorialResultCallback(this));
    }

    /**
     * The presenter is handed to the base callback constructor, as the anonymous callbacks in the
     * other presenters do with this.
     */
    class TutorialResultCallback extends BaseYaboNetCallback<List<TutorialEntity>> {

        public TutorialResultCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(List<TutorialEntity> result) throws Exception {
            getView().loadTutorialListSuccess(result);
        }

        @Override
        public boolean fails(TYError error) {
            // The TYError is not forwarded, so the view only learns that loading failed.
            getView().loadTutorialListFail();
            return false;
        }
    }
}
