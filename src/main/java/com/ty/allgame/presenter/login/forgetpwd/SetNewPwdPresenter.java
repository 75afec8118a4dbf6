/*
 * Final password-recovery step. It checks the new password and its confirmation locally, then
 * sends the new password with the user name and channel through the SDK's forgot-password call. It
 * reports the outcome to the attached fragment. isNotEmptyOfParams sends nothing, and setNewPwd
 * does no local checks.
 */
package com.ty.allgame.presenter.login.forgetpwd;

import android.text.TextUtils;

import com.TYUserSDK;
import com.common.base.net.OnCallback;
import com.common.base.net.TYError;
import com.entity.CheckVerifyCodeRequest;
import com.ty.allgame.R;
import com.ty.allgame.ui.login.forgetpwd.SetNewPwdFragment;
import com.ty.allgame.utils.CommonUtil;
import com.utils.ParameterVerification;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ToastUtil;

public class SetNewPwdPresenter extends BasePresenter<SetNewPwdFragment> {


    /**
     * @param channel     渠道
     * @param step        验证步骤
     * @param newPassWord 新密码
     * @param userName    用户名
     */
    public void setNewPwd(String channel, int step, String newPassWord, String userName) {
        CheckVerifyCodeRequest request = CheckVerifyCodeRequest.init()
                .setStep(step)
                .setName(userName)
                .setChannel(channel)
                .setPassword(newPassWord)
                .setCode("xxx");

        TYUserSDK.with(getActivity())
                .forgetloginpassword(request)
                .subscribe(new OnCallback<Object>() {
                    @Override
                    public void fails(TYError e) {
                        // The server message is shown whether or not the fragment is still
                        // attached.
                        ToastUtil.show(e.errorMessage);
                        if (getView() != null) {
                            getView().setNewPwdFail();
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (getView() != null) {
                            getView().setNewPwdSuccess();
                        }
                    }
                });
    }


    /**
     * 校验新密码和验证密码
     */
    public boolean isNotEmptyOfParams(String newPwd, String verifyPwd) {

        // Checks run empty, then match, then format, and stop at the first failure. Example:
        // "abc123" with confirmation "abc124" gets the mismatch toast before the format rule is
        // tried. A null verifyPwd also counts as a mismatch, since equals returns false for null.
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showToast(CommonUtil.getString(R.string.register_password_warn_null_new));
            return false;
        }

        if (!newPwd.equals(verifyPwd)) {
            ToastUtil.showToast(CommonUtil.getString(R.string.register_confirm_password_warn));
            return false;
        }
        if (!ParameterVerification.isPwd(newPwd)) {
            ToastUtil.showToast(CommonUtil.getString(R.string.register_password_no_sample));
            return false;
        }

        return true;
    }
}
