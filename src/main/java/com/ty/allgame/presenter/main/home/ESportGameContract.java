package com.ty.allgame.presenter.main.home;

import com.ty.allgame.entity.LaunchGameEntity;
import com.ty.allgame.entity.game.EGameResponse;
import com.ty.allgame.entity.game.EGameResponseV2;
import com.tallenor.framework.mvp.BaseView;

import java.util.List;

/**
 * Pairs the e-game screen with its presenter.
 */
public interface ESportGameContract {
    /**
     * Success callbacks receive the parsed server response; a favourite's also gets the id of the
     * game that the request named. Search is the only request with a failure callback here.
     */
    interface ESportView extends BaseView {
        void onEGameGoSuccess(EGameResponse response);

        void onEGameList(EGameResponseV2 response);

        void onEGameCollectSuccess(EGameResponseV2 response, String gameId);

        void onEGameUnCollectSuccess(EGameResponseV2 response, String gameId);

        void onStartGameSuccess(LaunchGameEntity launchGameEntity);

        void onEGameSearchSuccess(EGameResponseV2 response);

        void onEGameHotWordSuccess(List<String> hotWordList);

        void onEGameSearchFail();
    }

    /**
     * The token, id and keyword arguments go into the requests as given, with no local checks.
     */
    interface ESportPresenter {
        void getEGame(String platform, String userToken);

        void getEGameList(String type, String platform, int sort);

        void getEGameCollect(String gameId, String userToken);

        void getEGameUnCollect(String gameId, String userToken);

        void startGame(String gameId, String token, String uid, String eid);

        void getEGameSearch(String platform, String keyWord);

        void getEGameHotWord(String token);
    }
}
