/*
 * Second step of password recovery: shows the phone number or email from step one, loads an image
 * code, lets the user request a verification code and then submit it. The step-one values are read
 * from the host activity's intent in initViewsAndEvents and reused for every presenter call. A
 * code request needs the typed image code; getVerifyCodeSuccess starts a 60-second resend
 * countdown and getVerifyCodeFail loads a fresh image. On verifySecondStepSuccess this screen
 * closes and SetNewPwdFragment is opened with the account and mode.
 */
package com.ty.allgame.ui.login.forgetpwd;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.presenter.login.forgetpwd.ForgetPwdSecondPresenter;
import com.ty.allgame.utils.CommonUtil;
import com.ty.allgame.utils.DoubleClickUtils;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.widget.ClearEditText;
import com.tallenor.framework.utils.ToastUtil;

/**
 * @Description: 忘记密码第二步
 */
public class ForgetPwdSecondFragment extends BaseFragment<ForgetPwdSecondPresenter> implements TextWatcher {
    @BindView(R.id.txt_account)
    TextView txt_account;
    @BindView(R.id.txt_send_code)
    TextView txt_send_code;
    @BindView(R.id.edt_code)
    ClearEditText edt_code;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.image_icon_email)
    ImageView image_icon_email;
    @BindView(R.id.edt_forgot_code)
    ClearEditText edt_forgot_code;
    @BindView(R.id.image_load_code)
    ImageView image_load_code;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    /**
     * Created by startCountDown and cancelled in onDestroy, so no tick touches views after the
     * fragment is destroyed.
     */
    private CountDownTimer countDownTimer;

    //传参
    private String account;
    private String phoneOrEmail;
    private boolean isEmail;
    /**
     * Keys shared with ForgetPwdFragment, which puts these extras, and reused when launching
     * SetNewPwdFragment.
     */
    public static final String DATA_ACCOUNT = "account";
    public static final String DATA_PHONE_EMAIL = "phoneOrEmail";
    public static final String DATA_TYPE = "isEmail";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_forget_pwd_second;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //更新背景
        ivBg.setImageResource(R.mipmap.bg_default);
        // The image code is reloaded every time the screen becomes visible, not only on first
        // creation.
        loadImageValidateCode();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setBackActivity(true);
        try {
            // The values come from the activity intent's "params" bundle; getArguments() is only
            // checked for null. If that bundle is absent, getBundleExtra returns null and the
            // resulting exception is logged by the catch below.
            if (getArguments() != null && getActivity() != null) {
                account = getActivity().getIntent().getBundleExtra("params").getString(DATA_ACCOUNT);
                phoneOrEmail = getActivity().getIntent().getBundleExtra("params").getString(DATA_PHONE_EMAIL);
                isEmail = getActivity().getIntent().getBundleExtra("params").getBoolean(DATA_TYPE, false);
            }
            // If the values could not be read, txt_account keeps its layout text and isEmail stays
            // false, so the phone icon is shown.
            if (!TextUtils.isEmpty(phoneOrEmail)) {
                txt_account.setText(phoneOrEmail);
            }
            if (isEmail) {
                image_icon_email.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.ico_forget_email));
            } else {
                image_icon_email.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.ico_forget_iphone));
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        // Registered after the try block so the button state is still tracked when reading the
        // parameters failed.
        edt_code.addTextChangedListener(this);
        edt_forgot_code.addTextChangedListener(this);
    }

    @OnClick({R.id.image_black, R.id.txt_send_code, R.id.btn_next, R.id.image_load_code})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finishActivity();
                break;
            case R.id.image_load_code:
                loadImageValidateCode();
                break;
            case R.id.txt_send_code:
                sendCode();
                break;
            case R.id.btn_next:
                next();
                break;
            default:
                break;
        }
    }

    /**
     * 加载图片验证码
     */
    private void loadImageValidateCode() {
        presenter.loadVerifyCode();
    }

    /***
     * 发送验证码
     */
    private void sendCode() {
        String validateCode = edt_forgot_code.getText().toString();
        // Stops when the presenter's isNotEmptyOfParams rejects the image code, which is passed
        // untrimmed.
        if (!presenter.isNotEmptyOfParams(validateCode, true)) {
            return;
        }
        // Sends "2" in email mode and "1" in phone mode, with the image code and the account from
        // step one.
        presenter.getVerifyCode(isEmail ? "2" : "1", 2, validateCode, account);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String trim = edt_code.getText().toString().trim();
        String trim_image = edt_forgot_code.getText().toString().trim();
        // Both the received code and the image code must be non-empty after trimming, although
        // next() itself only checks edt_code.
        if (TextUtils.isEmpty(trim) || TextUtils.isEmpty(trim_image)) {
            btn_next.setBackgroundResource(R.drawable.btn_login_register_unable);
            btn_next.setClickable(false);
        } else {
            btn_next.setBackgroundResource(R.drawable.btn_login);
            btn_next.setClickable(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 检测验证码是否正确
     */
    private void next() {
        // Repeated clicks are dropped here, on top of the debouncing listener installed by the
        // binding.
        if (DoubleClickUtils.isDoubleClick2()) return;
        String code = edt_code.getText().toString().trim();
        if (presenter.isNotEmptyOfParams(code, false)) {
            showLoading();
            // The loading shown here is hidden again in verifySecondStepSuccess or
            // verifySecondStepFail.
            presenter.verifySecondStep(isEmail ? "2" : "1", 3, code, account);
        }
    }

    /**
     * 获取验证码成功
     */
    public void getVerifyCodeSuccess() {
        startCountDown();
    }

    /**
     * 获取验证码失败,刷新图片验证码
     */
    public void getVerifyCodeFail() {
        loadImageValidateCode();
    }

    public void loadVerifyCodeSuccess(Bitmap bitmap) {
        // After unbind the field is null, so a result arriving then is ignored.
        if (null != image_load_code) {
            image_load_code.setImageBitmap(bitmap);
        }
    }

    public void loadVerifyCodeFail() {
        if (null != image_load_code) {
            image_load_code.setImageDrawable(CommonUtil.getDrawable(R.mipmap.login_code_failed));
        }
    }

    /**
     * 验证成功
     */
    public void verifySecondStepSuccess() {
        hideLoading();
        finishActivity();
        // Only the account and mode travel on to SetNewPwdFragment; the phone number or email is
        // not passed.
        FragmentUtil.createPlugin()
                .putExtra(ForgetPwdSecondFragment.DATA_ACCOUNT, account)
                .putExtra(ForgetPwdSecondFragment.DATA_TYPE, isEmail)
                .go2(SetNewPwdFragment.class);
    }

    /**
     * 验证失败
     */
    public void verifySecondStepFail() {
        hideLoading();
    }

    /***
     * 开启定时器
     */
    private void startCountDown() {
        // 60,000 ms in total with a 1,000 ms tick; each tick shows whole seconds left by integer
        // division (42,700 ms shows 42) and keeps the send button disabled until onFinish restores
        // it.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                txt_send_code.setText(String.format(getString(R.string.verify_timer_down), millisUntilFinished / 1000));
                txt_send_code.setEnabled(false);
                txt_send_code.setClickable(false);
            }

            @Override
            public void onFinish() {
                txt_send_code.setClickable(true);
                txt_send_code.setEnabled(true);
                txt_send_code.setText(getString(R.string.get_code2));
            }
        }.start();
        ToastUtil.show(getString(R.string.bind_verification_warn));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
