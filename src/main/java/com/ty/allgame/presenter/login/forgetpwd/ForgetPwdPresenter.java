/*
 * Drives the first step of password recovery. It checks a user name and a phone number or email
 * locally, then sends them to the user SDK's forgot-password call. When the server accepts them,
 * it tells the attached fragment to hide its loading state and move on. isNotEmptyOfParams only
 * does the local checks and sends nothing, while verifyFirstStep does no local checking, so the
 * caller decides whether to send after the checks.
 */
package com.ty.allgame.presenter.login.forgetpwd;

import com.TYUserSDK;
import com.common.base.net.OnCallback;
import com.common.base.net.TYError;
import com.entity.CheckUsernameRequest;
import com.ty.allgame.R;
import com.ty.allgame.ui.login.forgetpwd.ForgetPwdFragment;
import com.ty.allgame.utils.CommonUtil;
import com.utils.ParameterVerification;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ToastUtil;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdFragment> {


    /**
     * @param channel  渠道  "1" ---》 手机号   其他 ---》 邮箱
     * @param step     验证步骤
     * @param contact  联系方式
     * @param userName 用户名
     */
    public void verifyFirstStep(String channel, int step, String contact, String userName) {
        CheckUsernameRequest request = CheckUsernameRequest.init()
                .setStep(step)
                .setName(userName)
                .setChannel(channel);
        // channel must be non-null, since equals is called on it, and the match is exact: a
        // channel of "01" takes the email branch.
        if (channel.equals("1")) {
            request.setPhone(contact);
        } else {
            request.setEmail(contact);
        }

        TYUserSDK.with(getActivity())
                .forgetloginpassword(request)
                .subscribe(new OnCallback<Object>() {
                    @Override
                    public void fails(TYError e) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        // The server's message is shown even when the fragment has detached; only
                        // the view calls are guarded.
                        ToastUtil.show(e.errorMessage);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().verifyFirstStepSuccess();
                        }

                    }
                });
    }


    /**
     * 校验邮箱 or 手机号
     */
    public boolean isNotEmptyOfParams(String userName, String contact, boolean isCheckEmail) {

        // Checks run in order and stop at the first failure, which shows its own toast; the user
        // name is checked before the contact.
        if (!ParameterVerification.isUserName(userName)) {
            ToastUtil.showToast(CommonUtil.getString(R.string.user_name_input_right));
            return false;
        }

        if (isCheckEmail) {
            // isCheckEmail picks the email rule, otherwise the phone rule applies; a failed format
            // check rejects only a non-null contact.
            if (!ParameterVerification.isEmail(contact) && contact != null) {
                ToastUtil.showToast(CommonUtil.getString(R.string.input_right_email));
                return false;
            }
        } else {
            if (!ParameterVerification.isPhoneNumber(contact) && contact != null) {
                ToastUtil.showToast(CommonUtil.getString(R.string.input_right_phone));
                return false;
            }
        }
        return true;
    }
}
