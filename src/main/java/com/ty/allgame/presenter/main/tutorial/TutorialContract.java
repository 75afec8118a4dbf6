/*
 * Pairs a tutorial presenter, whose one call fetches the tutorial list, with a view that receives
 * either the list or a bare failure signal.
 */
package com.ty.allgame.presenter.main.tutorial;

import com.ty.allgame.entity.TutorialEntity;
import com.tallenor.framework.mvp.BaseView;

import java.util.List;

/**
 * 类描述：教程逻辑接口
 */
public interface TutorialContract {

    interface ITutorialPresenter {
        /**
         * 获取玩法教程列表
         */
        void tutorial();
    }

    interface ITutorialView extends BaseView {

        /**
         * 获取教程列表成功
         */
        void loadTutorialListSuccess(List<TutorialEntity> entities);

        /**
         * 获取教程列表失败
         */
        void loadTutorialListFail();
    }
}
