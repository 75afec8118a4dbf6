/*
 * Loads and edits the logged-in user's profile through TYUserSDK and reports results to the
 * user-center view. Each action calls an SDK method and subscribes a small BaseSdkCallback
 * subclass; on success it hands data to the view or refreshes state, and its error handler shows a
 * toast. Becoming visible triggers the first load, and a successful profile set or file upload
 * triggers a new user-info fetch. Logout is exposed as a Flowable built from a subscribe lambda,
 * so the request runs only when a caller subscribes.
 */
package com.ty.allgame.presenter.main.usercenter;

import com.TYUserSDK;
import com.common.base.entity.BaseEntity;
import com.common.base.net.TYError;
import com.entity.UpLoadResponse;
import com.entity.UserHeaderImageEntity;
import com.entity.UserInfoEntity;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ToastUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;

public class UserCenterPresenter extends BasePresenter<UserCenterContract.IUserCenterView> implements UserCenterContract.IUserCenterPresenter {


    /**
     * Only a logged-in user gets the two remote fetches; otherwise the view is handed null as the
     * user-info result.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        if (TYUserSDK.with(getActivity()).isUserLogin()) {
            getUserInfo();
            getUserHeaderList();
        } else {
            getView().showUserInfoEntitySucc(null);
        }
    }

    /**
     * Runs on each subscription. With no current user entity it returns without emitting, so the
     * Flowable stays silent. Otherwise the entity's name is sent as the uuid to logout, and the
     * emitter is passed to LoginOutCallback.
     */
    private FlowableOnSubscribe<BaseEntity> loginOutSubscribe = emitter -> {
        UserInfoEntity infoEntity = TYUserSDK.with(getActivity()).getUserInfo();
        if (infoEntity == null) {
            return;
        }
        String uuid = infoEntity.getName();
        TYUserSDK.with(getActivity()).logout(uuid).subscribe(new LoginOutCallback(emitter));
    };

    /**
     * LATEST keeps only the newest pending item for a slow consumer, and both subscription and
     * delivery are placed on the Android main thread.
     */
    public Flowable<BaseEntity> loginOut (){
        return Flowable.create(loginOutSubscribe, BackpressureStrategy.LATEST)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void getUserHeaderList() {
        TYUserSDK.with(getActivity()).getUserHeaderList().subscribe(new UserHeaderListCallback(this));
    }


    class UserHeaderListCallback extends BaseSdkCallback<List<UserHeaderImageEntity>> {

        public UserHeaderListCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void success(List<UserHeaderImageEntity> entity) throws Exception {
            getView().showUserHeaderImageList(entity);
        }

        @Override
        public boolean error(TYError e) {
            ToastUtil.show(e.getMessage());
            return false;
        }
    }

    @Override
    public void setUserProfile(String file) {
        TYUserSDK.with(getActivity()).setUserProfile(file).subscribe(new UserProfileCallback(this));
    }

    class UserProfileCallback extends BaseSdkCallback<BaseEntity>{

        public UserProfileCallback(BasePresenter presenter) {
            super(presenter);
        }

        /**
         * The response body is not read; success only refetches user info, so the view is then
         * sent the freshly fetched user entity.
         */
        @Override
        public void success(BaseEntity upLoadResponse) throws Exception {
            getUserInfo();
        }

        @Override
        public boolean error(TYError e) {
            ToastUtil.show(e.getMessage());
            return false;
        }
    }

    /**
     * Passes null as the second uploadFile argument, and the result arrives in UpLoadFileCallback.
     */
    public void setUpLoadFile(File file) {
        TYUserSDK.with(getActivity()).uploadFile(file,null).subscribe(new UpLoadFileCallback(this));
    }

    public void deleteUserProfile() {
        TYUserSDK.with(getActivity()).deleteUserProfile().subscribe(new DeleteHeadCallback(this));
    }

    class DeleteHeadCallback extends BaseSdkCallback<BaseEntity> {

        public DeleteHeadCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void success(BaseEntity entity) throws Exception {
            getView().showDeleteUserProfile();
        }

        @Override
        public boolean error(TYError e) {
            ToastUtil.show(e.getMessage());
            return false;
        }
    }

    /**
     * Uses the current user entity from TYUserSDK only for its name, which is sent as the uuid of
     * the remote lookup; with no entity, nothing is requested and the view is not updated.
     */
    private void getUserInfo() {
        UserInfoEntity userInfo = TYUserSDK.with(null).getUserInfo();
        if (userInfo == null) {
            return;
        }
        String uuid = userInfo.getName();
        TYUserSDK.with(getActivity()).getUserInfo(uuid).subscribe(new UserInfoCallback(this));
    }

    class UpLoadFileCallback extends BaseSdkCallback<UpLoadResponse>{

        public UpLoadFileCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void success(UpLoadResponse upLoadResponse) throws Exception {
            // The view receives the upload result first, and the refetch then delivers updated
            // user info through UserInfoCallback.
            getView().showUpLoadResponse(upLoadResponse);
            getUserInfo();
        }

        @Override
        public boolean error(TYError e) {
            ToastUtil.show(e.getMessage());
            return false;
        }
    }

    /**
     * Bridges the logout request into the Flowable from loginOut: success emits the entity with
     * onNext and never completes, and failures go to the emitter as errors.
     */
    private class LoginOutCallback extends BaseSdkCallback<BaseEntity> {
        FlowableEmitter<BaseEntity> emitter;
        public LoginOutCallback(FlowableEmitter<BaseEntity> emitter) {
            super(UserCenterPresenter.this);
            this.emitter = emitter;
        }

        @Override
        public void success(BaseEntity baseEntity) throws Exception {
            emitter.onNext(baseEntity);
        }

        /**
         * Forwards the error to the subscriber before showing its errorMessage; unlike the other
         * callbacks in this class, this one returns true to BaseSdkCallback.
         */
        @Override
        public boolean error(TYError e) {
            emitter.onError(e);
            ToastUtil.show(e.errorMessage);
            return true;
        }

        /**
         * Runs the base handling first, then passes the throwable to the emitter so that loginOut
         * subscribers see it.
         */
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            emitter.onError(e);
        }
    }

    private class UserInfoCallback extends BaseSdkCallback<UserInfoEntity> {
        public UserInfoCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void success(UserInfoEntity infoEntity) throws Exception {
            getView().showUserInfoEntitySucc(infoEntity);
        }

        @Override
        public boolean error(TYError e) {
            ToastUtil.show(e.errorMessage);
            return false;
        }
    }
}
