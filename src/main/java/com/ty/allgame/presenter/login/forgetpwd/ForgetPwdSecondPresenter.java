/*
 * Runs the second password-recovery step around an image verification code. loadVerifyCode fetches
 * a code image, keeps its id in xCode and hands the bitmap to the fragment. getVerifyCode then
 * sends that id with the typed code and the user's details through the SDK's forgot-password call,
 * and verifySecondStep sends the code the user received to move on. Each request reports to the
 * fragment only while it is attached, and failures of the two submit calls also show the server's
 * message.
 */
package com.ty.allgame.presenter.login.forgetpwd;

import android.text.TextUtils;

import com.TYUserSDK;
import com.common.base.net.OnCallback;
import com.common.base.net.TYError;
import com.entity.CheckVerifyCodeRequest;
import com.entity.ValidateCodeEntity;
import com.ty.allgame.R;
import com.ty.allgame.ui.login.forgetpwd.ForgetPwdSecondFragment;
import com.ty.allgame.utils.CommonUtil;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ToastUtil;

public class ForgetPwdSecondPresenter extends BasePresenter<ForgetPwdSecondFragment> {

    /**
     * Id of the last loaded code image. It stays null until loadVerifyCode succeeds with a view
     * attached, and each later success replaces it, so getVerifyCode sends a matching id only
     * after such a load.
     */
    private String xCode;

    public void getVerifyCode(String channel, int step, String code, String userName) {
        // The typed image code goes in code, while xCode ties it to the image that was shown.
        CheckVerifyCodeRequest request = CheckVerifyCodeRequest.init()
                .setStep(step)
                .setName(userName)
                .setChannel(channel)
                .setXcodeId(xCode)
                .setCode(code);

        TYUserSDK.with(getActivity())
                .forgetloginpassword(request)
                .subscribe(new OnCallback<Object>() {
                    @Override
                    public void fails(TYError e) {
                        // The toast comes first and is shown even with no view attached; only the
                        // fragment callback is guarded.
                        ToastUtil.show(e.errorMessage);
                        if (getView() != null) {
                            getView().getVerifyCodeFail();
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (getView() != null) {
                            getView().getVerifyCodeSuccess();
                        }
                    }
                });
    }

    /**
     * @param channel    渠道
     * @param step       验证步骤
     * @param verifyCode 验证码
     * @param userName   用户名
     */
    public void verifySecondStep(String channel, int step, String verifyCode, String userName) {
        CheckVerifyCodeRequest request = CheckVerifyCodeRequest.init()
                .setStep(step)
                .setName(userName)
                .setChannel(channel)
                .setVerifyCode(verifyCode)
                .setCode("xxx");

        TYUserSDK.with(getActivity())
                .forgetloginpassword(request)
                .subscribe(new OnCallback<Object>() {
                    @Override
                    public void fails(TYError e) {
                        ToastUtil.show(e.errorMessage);
                        if (getView() != null) {
                            getView().verifySecondStepFail();
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (getView() != null) {
                            getView().verifySecondStepSuccess();
                        }
                    }
                });
    }


    /**
     * 加载验证码
     */
    public void loadVerifyCode() {
        TYUserSDK.with(getActivity())
                .getVerify()
                .subscribe(new OnCallback<ValidateCodeEntity>() {

                    @Override
                    public void fails(TYError e) {
                        if (getView() != null) {
                            getView().loadVerifyCodeFail();
                        }
                    }

                    @Override
                    public void onSuccess(ValidateCodeEntity codeEntity) {
                        if (getView() != null) {
                            // The id is stored only when a view is attached, so a success arriving
                            // after the fragment detaches leaves the previous id in place.
                            xCode = codeEntity.getCode_id();
                            getView().loadVerifyCodeSuccess(codeEntity.getBitmap());
                        }
                    }
                });
    }

    /**
     * 校验验证码是否为空
     */
    public boolean isNotEmptyOfParams(String verifyCode, boolean isNeedSubmitVerify) {

        // isNeedSubmitVerify adds a length rule on top of the empty check. Example: "abc" (3
        // characters) shows the error toast, requests a fresh image and returns false, while
        // "abcd" passes. Empty input fails in both branches before any length test.
        if (isNeedSubmitVerify) {
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.showToast(CommonUtil.getString(R.string.verification_code_no_empty));
                return false;
            }
            if (verifyCode.length() >= 1 && verifyCode.length() <= 3) {
                ToastUtil.showToast(CommonUtil.getString(R.string.verification_code_error));
                // Reloading replaces the image and, on success, xCode, so the user retries against
                // a new code rather than the rejected one.
                loadVerifyCode();
                return false;
            }
        } else {
            if (TextUtils.isEmpty(verifyCode)) {
                ToastUtil.showToast(CommonUtil.getString(R.string.verification_code_no_empty));
                return false;
            }
        }
        return true;
    }
}
