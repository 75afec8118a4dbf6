/*
 * Loads e-sports game data for its view: a platform's games, a sorted list, favourite changes,
 * search results, hot search words and a game launch. Each request method builds its call from
 * AppSource, passes getFragment() to lifecycle, and subscribes one of the inner callbacks, which
 * hand the parsed response to the matching view method. Every callback's fails shows the server
 * message as a toast and returns false. Four requests share EGameV2Callback, and the request id
 * given at construction selects which view method gets the answer.
 */
package com.ty.allgame.presenter.main.home;

import com.common.base.net.TYError;
import com.ty.allgame.base.net.BaseYaboNetCallback;
import com.ty.allgame.entity.LaunchGameEntity;
import com.ty.allgame.entity.game.EGameResponse;
import com.ty.allgame.entity.game.EGameResponseV2;
import com.ty.allgame.model.AppSource;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ToastUtil;

import java.util.List;

public class ESportGamePresenter extends BasePresenter<ESportGameContract.ESportView> implements ESportGameContract.ESportPresenter {

    /**
     * Request ids read by EGameV2Callback.onSuccess. Each must stay distinct so the switch picks
     * one branch. They are constant variables, which lets them serve as case labels.
     */
    private final int GAME_LIST = 0;
    private final int GAME_COLLECT = 1;
    private final int GAME_UN_COLLECT = 2;
    private final int GAME_SEARCH = 3;

    @Override
    public void getEGameList(String type, String platform, int sort) {
        // The list is answered through EGameV2Callback with GAME_LIST, so its result reaches
        // onEGameList.
        AppSource.eGameList(type, platform, sort)
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new EGameV2Callback(GAME_LIST, this));
    }

    @Override
    public void getEGame(String platform, String userToken) {
        // Unlike the other requests, this one expects an EGameResponse, which EGameListCallback
        // passes to onEGameGoSuccess.
        AppSource.eGame(platform, userToken)
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new EGameListCallback(this));
    }

    @Override
    public void getEGameCollect(String gameId, String userToken) {
        AppSource.eGameCollect(gameId, userToken)
                .lifecycle(getFragment())
                .getRxResult()
                // The second argument holds the game's id, as AppSource.eGameCollect(api, gameId) reads it.
                .subscribe(new EGameV2Callback(GAME_COLLECT, userToken, this));
    }

    @Override
    public void getEGameUnCollect(String gameId, String userToken) {
        AppSource.eGameUnCollect(gameId, userToken)
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new EGameV2Callback(GAME_UN_COLLECT, userToken, this));
    }

    @Override
    public void startGame(String gameId, String token, String uid, String eid) {
        // Arguments pass to AppSource.startGame in the order received.
        AppSource.startGame(gameId, token, uid, eid)
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new StartGameCallback(this));
    }

    @Override
    public void getEGameSearch(String platform, String keyWord) {
        // A failed search only shows a toast through the shared callback's fails.
        AppSource.eGameSearch(platform, keyWord)
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new EGameV2Callback(GAME_SEARCH, this));
    }

    @Override
    public void getEGameHotWord(String token) {
        AppSource.eGameHotWord(token)
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new EGameHotWordCallback(this));
    }

    class EGameListCallback extends BaseYaboNetCallback<EGameResponse> {

        public EGameListCallback(BasePresenter basePresenter) {
            super(basePresenter);
        }

        @Override
        public void onSuccess(EGameResponse entity) throws Exception {
            getView().onEGameGoSuccess(entity);
        }

        @Override
        public boolean fails(TYError error) {
            ToastUtil.showToast(error.errorMessage);
            return false;
        }
    }

    /**
     * Shared by the list, favourite, unfavourite and search requests, with the requestId chosen by
     * the presenter deciding the view method. Example: getEGameSearch builds it with GAME_SEARCH
     * (3), so a success goes to onEGameSearchSuccess.
     */
    class EGameV2Callback extends BaseYaboNetCallback<EGameResponseV2> {

        /**
         * requestId is set once by the constructor. gameId stays null with the two-argument
         * constructor, and the list and search branches never read it.
         */
        int requestId;
        String gameId;

        public EGameV2Callback(int requestId, BasePresenter basePresenter) {
            super(basePresenter);
            this.requestId = requestId;
        }

        /** For a favourite's request: gameId is the game it names, handed to the view with the answer. */
        public EGameV2Callback(int requestId, String gameId, BasePresenter basePresenter) {
            // Delegates requestId and the presenter to the two-argument constructor, then stores
            // the extra string, which the favourite branches pass to the view alongside the
            // response.
            this(requestId, basePresenter);
            this.gameId = gameId;
        }

        @Override
        public void onSuccess(EGameResponseV2 entity) throws Exception {
            // An id outside the four constants matches no case, and the response is dropped
            // without a view call.
            switch (requestId) {
                case GAME_LIST:
                    getView().onEGameList(entity);
                    break;
                case GAME_COLLECT:
                    getView().onEGameCollectSuccess(entity, gameId);
                    break;
                case GAME_UN_COLLECT:
                    getView().onEGameUnCollectSuccess(entity, gameId);

                    break;
                case GAME_SEARCH:
                    getView().onEGameSearchSuccess(entity);
                    break;
            }
        }

        @Override
        public boolean fails(TYError error) {
            ToastUtil.showToast(error.errorMessage);
            return false;
        }
    }

    /**
     * Receives the hot search words as a plain list of strings and passes them to
     * onEGameHotWordSuccess as given.
     */
    class EGameHotWordCallback extends BaseYaboNetCallback<List<String>> {

        public EGameHotWordCallback(BasePresenter basePresenter) {
            super(basePresenter);
        }

        @Override
        public void onSuccess(List<String> entity) throws Exception {

            getView().onEGameHotWordSuccess(entity);
        }

        @Override
        public boolean fails(TYError error) {
            ToastUtil.showToast(error.errorMessage);
            return false;
        }
    }

    class StartGameCallback extends BaseYaboNetCallback<LaunchGameEntity> {
        StartGameCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(LaunchGameEntity launchGameEntity) throws Exception {
            getView().onStartGameSuccess(launchGameEntity);
        }

        @Override
        public boolean fails(TYError error) {
            ToastUtil.showToast(error.errorMessage);
            return false;
        }
    }
}
