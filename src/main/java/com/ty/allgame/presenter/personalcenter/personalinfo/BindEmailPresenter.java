/*
 * Binds an email address to the logged-in account in two steps. getVerificationCode checks the
 * address typed in the view and asks the SDK to send a code; on success it starts or restarts a
 * countdown. sendBindEmail returns a cold Flowable that, on each subscription, reads the address
 * and code from the view, checks the address and submits both. The countdown lives in mTimer,
 * reports every tick to the view and is cancelled when it finishes or the presenter is destroyed.
 */
package com.ty.allgame.presenter.personalcenter.personalinfo;

import com.TYUserSDK;
import com.common.base.entity.BaseEntity;
import com.common.base.net.TYError;
import com.melnemex.yabonet.utils.StringUtils;
import com.ty.allgame.R;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.utils.ParameterVerification;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;
import com.tallenor.framework.utils.timer.DownTimerHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BindEmailPresenter extends BasePresenter<BaseBindContract.IBindView> implements BaseBindContract.IBindPresenter {
    /**
     * One countdown reused by every code request; it is null until the first successful request
     * and is reset and restarted after that.
     */
    DownTimerHelper mTimer;

    /*===============================================================================================
        发送绑定邮箱
      =============================================================================================*/
    private FlowableOnSubscribe<BaseEntity> prepareBindEmail = emitter -> {
        // Runs on every subscription to sendBindEmail. Only the address format is checked here and
        // the code is sent as typed; on a bad address the emitter gets nothing, so subscribers see
        // neither an item nor an error.
        String userName = TYUserSDK.with(getActivity()).getUserInfo().getName();
        String email = getView().getBindTextVlaue();
        String code = getView().getBindTextCode();
        if (!ParameterVerification.isEmail(email)) {
            ToastUtil.showToast(ResUtils.getString(R.string.register_email_error));
            return;
        }
        // Passes 2 with the typed code, whereas getVerificationCode passes 1 with an empty code;
        // the emitter goes to the callback, which emits only on success.
        TYUserSDK.with(getActivity()).sendEmailVerificationCode(2,userName,code, email)
                .subscribe(new BindEmailCallback(emitter));

    };

    public Flowable<BaseEntity> sendBindEmail(){
        // Flowable.create is cold, so the checks and the request run again for each subscriber;
        // subscribeOn and observeOn keep both the view reads and the delivered result on the main
        // thread. Nothing calls onComplete, so subscribers stay attached until they dispose.
        return Flowable.create(prepareBindEmail, BackpressureStrategy.LATEST)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }



    private class BindEmailCallback extends BaseSdkCallback<BaseEntity> {
        FlowableEmitter<BaseEntity> emitter;
        public BindEmailCallback(FlowableEmitter<BaseEntity> emitter) {
            super(BindEmailPresenter.this);
            this.emitter = emitter;
        }
        @Override
        public void success(BaseEntity entity) throws Exception {
            ToastUtil.showToast(ResUtils.getString(R.string.bind_email_succ));
            emitter.onNext(entity);
        }

        @Override
        public boolean error(TYError error) {
            // On failure the server message is toasted and nothing is emitted, so the stream stays
            // open and silent.
            ToastUtil.show(error.errorMessage);
            return false;
        }
    }


    @Override
    public void getVerificationCode() {
        String userName = TYUserSDK.with(getActivity()).getUserInfo().getName();
        String email = getView().getBindTextVlaue();
        // Empty and malformed addresses get different toasts, so the empty check has to run before
        // the format check.
        if (StringUtils.isEmpty(email)) {
            ToastUtil.showToast(ResUtils.getString(R.string.usercenter_email_null));
            return;
        }
        if (!ParameterVerification.isEmail(email)) {
            ToastUtil.showToast(ResUtils.getString(R.string.usercenter_email_warn));
            return;
        }
        TYUserSDK.with(getActivity()).sendEmailVerificationCode(1,userName,"",email)
                .subscribe(new BindCodeCallback(this));
    }

    private class BindCodeCallback extends BaseSdkCallback<BaseEntity> {
        public BindCodeCallback(BasePresenter presenter) {
            super(presenter);
        }
        @Override
        public void success(BaseEntity entity) throws Exception {
            ToastUtil.showToast(ResUtils.getString(R.string.bind_verification_warn));
            // A repeated request reuses mTimer: reset and start restart the countdown instead of
            // building a second timer that would tick into the same view.
            if (mTimer != null) {
                mTimer.reset();
                mTimer.start(getActivity());
            } else {
                createTimer().start(getActivity());
            }
        }

        @Override
        public boolean error(TYError error) {
            ToastUtil.show(error.errorMessage);
            return false;
        }
    }



    private DownTimerHelper createTimer() {
        if (mTimer==null){
            // Built only once, with 60*1000 = 60000 and 1000; onTick forwards the remaining
            // milliseconds to tickTimer.
            mTimer=new DownTimerHelper(60*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getView().tickTimer(millisUntilFinished);
                }
                @Override
                public void onFinish() {
                    // Cancelling on finish keeps the mTimer instance, so the next successful
                    // request resets and restarts this same object.
                    cancelTimer();
                    getView().tickTimerFinish();
                }
            };

        }
        return mTimer;
    }
    private void cancelTimer() {
        if(mTimer!=null){
            mTimer.cancel();
        }
    }
    /*=======================================  结束倒计时 ============================================*/

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks or finish calls reach the view after
        // destruction.
        cancelTimer();
    }
}
