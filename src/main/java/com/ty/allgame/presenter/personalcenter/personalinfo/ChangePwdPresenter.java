/*
 * Changes the account password through the SDK and keeps an encrypted copy of the new one in local
 * cache. changePwd returns a cold Flowable whose subscribe step reads the three password fields
 * from the view, validates them and submits the change. On success the callback stores the
 * encrypted password, notifies the view and emits the response. Any failed check shows a toast and
 * emits nothing.
 */
package com.ty.allgame.presenter.personalcenter.personalinfo;

import com.TYUserSDK;
import com.common.base.entity.BaseEntity;
import com.common.base.net.TYError;
import com.ty.allgame.R;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.ty.allgame.utils.AesEncodeUtil;
import com.ty.allgame.utils.CacheUtil;
import com.utils.ParameterVerification;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChangePwdPresenter extends BasePresenter<ChangePwdContract.IChangePwdView> {

    /*===============================================================================================
        修改密码
      =============================================================================================*/
    private FlowableOnSubscribe<Object> prepareChangePwd = new FlowableOnSubscribe<Object>() {
        @Override
        public void subscribe(FlowableEmitter<Object> emitter) throws Exception {
            String oldPwd = getView().getOldPassword();
            String newPwd = getView().getNewPassword();
            String newPwdConfirm = getView().getConfirmPassWord();
            // Old and new passwords must both pass isPwd and share one toast; the confirmation is
            // checked last, by exact equals against the new value.
            if (!ParameterVerification.isPwd(oldPwd)) {
                ToastUtil.showToast(ResUtils.getString(R.string.register_password_warn));
                return;
            }
            if (!ParameterVerification.isPwd(newPwd)) {
                ToastUtil.showToast(ResUtils.getString(R.string.register_password_warn));
                return;
            }
            if (!newPwdConfirm.equals(newPwd)) {
                ToastUtil.showToast(ResUtils.getString(R.string.register_confirm_password_warn));
                return;
            }
            // Only the old and new passwords are sent; the confirmation serves just the local
            // check.
            TYUserSDK.with(getActivity()).changePwd(oldPwd,newPwd)
                    .subscribe(new ChangePassWordCallback(emitter));

        }
    };

    public Flowable<Object> changePwd(){
        // Each subscription reruns validation and the request on the main thread; it emits one
        // item per successful change and never completes.
        return Flowable.create(prepareChangePwd, BackpressureStrategy.LATEST)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private class ChangePassWordCallback extends BaseSdkCallback<BaseEntity> {
        FlowableEmitter<Object> emitter;
        public ChangePassWordCallback(FlowableEmitter<Object> emitter) {
            super(ChangePwdPresenter.this);
            this.emitter = emitter;
        }
        @Override
        public void success(BaseEntity entity) throws Exception {
            // The cached value is the view's new-password text as it reads at success time, not
            // the value captured before the request; it is encrypted with AesEncodeUtil.key and
            // stored under pass.
            String pwdEnc = AesEncodeUtil.encrypt(AesEncodeUtil.key, getView().getNewPassword());
            CacheUtil.getSp().put("pass", pwdEnc).apply();
            ToastUtil.showToast(ResUtils.getString(R.string.change_password_succ));
            // The view is notified before the emission, so its success handling runs ahead of any
            // subscriber.
            getView().changePassWordSuc();
            emitter.onNext(entity);
        }

        @Override
        public boolean error(TYError error) {
            // A failed change leaves the cached pass entry as it was and emits nothing.
            ToastUtil.show(error.errorMessage);
            return false;
        }
    }
}
