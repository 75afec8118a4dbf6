/*
 * Updates the user's real name and birth date through the SDK after local checks. modifyUserInfo
 * returns a cold Flowable whose subscribe step reads both fields from the view, runs the checks,
 * shows a loading dialog and submits. The callback emits the response on success and hides the
 * dialog on both success and error. isOlderThan18 is the age gate used by those checks.
 */
package com.ty.allgame.presenter.personalcenter.personalinfo;

import android.text.TextUtils;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.common.base.entity.BaseEntity;
import com.common.base.net.TYError;
import com.ty.allgame.R;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ModifyPersonInfoPresenter extends BasePresenter<ModifyPersonInfoContract.IModifyPersonInfoView> {
    /*===============================================================================================
        修改个人信息
      =============================================================================================*/
    private FlowableOnSubscribe<BaseEntity> prepareModifyUserInfo = emitter -> {
        String userName = TYUserSDK.with(getActivity()).getUserInfo().getName();
        String bornDate = getView().getBirthText();
        String realName = getView().getRealName();

        // A real name is required only when isUserLogin reports false; for a logged-in user an
        // empty name is passed through to the request.
        if (!TYUserSDK.with(getActivity()).isUserLogin()) {
            if (TextUtils.isEmpty(realName)) {
                ToastUtil.showToast(ResUtils.getString(R.string.register_actual_name_warn));
                return;
            }
        }
        // The empty check comes before the age check, so a blank date gets its own toast instead
        // of failing to parse inside isOlderThan18.
        if (TextUtils.isEmpty(bornDate)) {
            ToastUtil.showToast(ResUtils.getString(R.string.edit_birth));
            return;
        }
        if (!isOlderThan18(bornDate)){
            ToastUtil.showToast("年龄未满十八岁,无法游戏哦");
            return;
        }
        // The dialog is shown only after every check passes, and both callback branches hide it,
        // so each show is matched by a hide.
        getView().showLoadingDialog();
        // Every update sends the literal "1" as the third argument.
        TYUserSDK.with(getActivity())
                .modifyUserInfo(userName, realName, "1", bornDate)
                .subscribe(new ChangeUserInfoCallback(emitter));

    };

    public Flowable<BaseEntity> modifyUserInfo(){
        // Cold stream: each subscription reruns the checks and the request on the main thread; it
        // is never completed.
        return Flowable.create(prepareModifyUserInfo, BackpressureStrategy.LATEST)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }


    private class ChangeUserInfoCallback extends BaseSdkCallback<BaseEntity> {
        FlowableEmitter<BaseEntity> emitter;
        public ChangeUserInfoCallback(FlowableEmitter<BaseEntity> emitter) {
            super(ModifyPersonInfoPresenter.this);
            this.emitter = emitter;
        }
        @Override
        public void success(BaseEntity entity) throws Exception {
            // Emits before the toast and the dialog dismissal; the error branch emits nothing and
            // leaves the stream open.
            emitter.onNext(entity);
            ToastUtil.showToast(ResUtils.getString(R.string.bind_user_succ));
            getView().hideLoadingDialog();
        }

        @Override
        public boolean error(TYError error) {
            ToastUtil.show(error.errorMessage);

            getView().hideLoadingDialog();
            return false;
        }
    }


    /**
     * 判断是否超过18岁
     * @param bornDate 出生日期，格式 yyyy-MM-dd
     * @return 满18岁返回 true，未满或日期无法解析返回 false
     */
    public boolean isOlderThan18(String bornDate){
        Date d = null;
        try {
            // Any parse failure, including a null or non yyyy-MM-dd string, is caught below,
            // logged, and ends in the final false.
            SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd");
            d = simple.parse(bornDate);
            Calendar no = Calendar.getInstance();
            Calendar born = Calendar.getInstance();
            born.setTime(d);

            // Age is decided field by field against the current date: year gap, then month, then
            // day of month. Example: born in the same month 18 calendar years earlier but one day
            // later in the month gives dy 18, dm 0, dd -1, so false; the same day gives dd 0, so
            // true.
            int dy = no.get(Calendar.YEAR) - born.get(Calendar.YEAR);
            if (dy > 18) {
                return true;
            }
            // With dy below 18, or dy 18 and the birth month still ahead (dm negative), control
            // falls through to the final false.
            if (dy == 18) {
                int dm = no.get(Calendar.MONTH) - born.get(Calendar.MONTH);
                if (dm > 0) {
                    return true;
                }
                if (dm == 0) {
                    int dd = no.get(Calendar.DAY_OF_MONTH) - born.get(Calendar.DAY_OF_MONTH);
                    return dd >= 0;
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return false;
    }
}
