/*
 * Binds a phone number to the logged-in account in two steps. getVerificationCode checks the
 * number typed in the view and asks the SDK to text a code; on success it starts or restarts a
 * countdown. sendBindPhone returns a cold Flowable that, on each subscription, reads the number
 * and code from the view, checks the number and submits both. The countdown lives in mTimer, sends
 * each tick to the view and is cancelled when it ends or the presenter is destroyed.
 */
package com.ty.allgame.presenter.personalcenter.personalinfo;

import com.TYUserSDK;
import com.common.base.entity.BaseEntity;
import com.common.base.net.TYError;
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

public class BindPhonePresenter extends BasePresenter<BaseBindContract.IBindView> implements BaseBindContract.IBindPresenter{
    /**
     * One countdown shared by all code requests; null until the first successful request, then
     * reset and reused.
     */
    DownTimerHelper mTimer;

    /*===============================================================================================
        发送绑定手机
      =============================================================================================*/
    private FlowableOnSubscribe<BaseEntity> prepareBindPhone = emitter -> {
        // Executes on each subscription to sendBindPhone. Only the number's format is checked and
        // the code goes out as typed; on an invalid number nothing reaches the emitter, so
        // subscribers get no item and no error.
        String userName = TYUserSDK.with(getActivity()).getUserInfo().getName();
        String phone = getView().getBindTextVlaue();
        String code = getView().getBindTextCode();
        if (!ParameterVerification.isPhoneNumber(phone)) {
            ToastUtil.showToast(ResUtils.getString(R.string.usercenter_phone_warn));
            return;
        }
        // Uses 2 and the typed code here, against 1 and an empty code in getVerificationCode; the
        // callback receives the emitter and emits only when the SDK succeeds.
        TYUserSDK.with(getActivity()).sendPhoneVerificationCode(2,userName,code, phone).subscribe(new BindPhoneCallback(emitter));

    };

    public Flowable<BaseEntity> sendBindPhone(){
        // Because Flowable.create is cold, validation and the request repeat for every subscriber;
        // both schedulers are the main thread, so view reads and results stay there. The stream is
        // never completed, so subscribers remain attached until they dispose.
        return Flowable.create(prepareBindPhone, BackpressureStrategy.LATEST)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }



    private class BindPhoneCallback extends BaseSdkCallback<BaseEntity> {
        FlowableEmitter<BaseEntity> emitter;
        public BindPhoneCallback(FlowableEmitter<BaseEntity> emitter) {
            super(BindPhonePresenter.this);
            this.emitter = emitter;
        }
        @Override
        public void success(BaseEntity entity) throws Exception {
            ToastUtil.showToast(ResUtils.getString(R.string.bind_phone_succ));
            emitter.onNext(entity);
        }

        @Override
        public boolean error(TYError error) {
            // A failed bind only toasts the server message; no item is emitted and the stream
            // stays open.
            ToastUtil.show(error.errorMessage);
            return false;
        }
    }


    @Override
    public void getVerificationCode() {
        String userName = TYUserSDK.with(getActivity()).getUserInfo().getName();
        String phone = getView().getBindTextVlaue();
        // A single isPhoneNumber check decides here, so the same toast covers empty and malformed
        // input.
        if (!ParameterVerification.isPhoneNumber(phone)) {
            ToastUtil.showToast(ResUtils.getString(R.string.register_phone_warn));
            return;
        }
        TYUserSDK.with(getActivity()).sendPhoneVerificationCode(1,userName,"",phone)
                .subscribe(new BindCodeCallback(this));
    }
    private class BindCodeCallback extends BaseSdkCallback<BaseEntity> {
        public BindCodeCallback(BasePresenter presenter) {
            super(presenter);
        }
        @Override
        public void success(BaseEntity entity) throws Exception {
            // The countdown is started before the toast; an existing timer is reset and restarted
            // rather than replaced, so one timer drives the view.
            if (mTimer != null) {
                mTimer.reset();
                mTimer.start(getActivity());
            } else {
                createTimer().start(getActivity());
            }
            ToastUtil.showToast(ResUtils.getString(R.string.bind_verification_warn));
        }

        @Override
        public boolean error(TYError error) {
            ToastUtil.show(error.errorMessage);
            return false;
        }
    }

    /*===============================================================================================
        开始倒计时
      =============================================================================================*/

    private DownTimerHelper createTimer() {
        if (mTimer==null){
            // Created once with 60*1000 = 60000 and 1000; each onTick hands the remaining
            // milliseconds to tickTimer.
            mTimer=new DownTimerHelper(60*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    getView().tickTimer(millisUntilFinished);
                }
                @Override
                public void onFinish() {
                    // The finished timer is cancelled but kept, so the next successful code
                    // request restarts the same instance.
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
        // Cancelling here keeps ticks from reaching the view once the presenter is destroyed.
        cancelTimer();
    }
}
