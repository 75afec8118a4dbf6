/*
 * Shows the screen where a user types a new password twice and submits it. It reads the flag
 * `isEmail` and the account from the host activity's "params" intent bundle. It also enables the
 * OK button only while both fields hold non-blank text. On submit it passes the first entry, the
 * type "1" or "2" and the fixed value 4 to the presenter and shows a loading state, which
 * `setNewPwdSuccess` and `setNewPwdFail` end. Success also clears the saved remember_pwd flag,
 * opens the login page and closes the activity.
 */
package com.ty.allgame.ui.login.forgetpwd;

import android.os.Bundle;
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
import com.ty.allgame.presenter.login.forgetpwd.SetNewPwdPresenter;
import com.ty.allgame.utils.CacheUtil;
import com.ty.allgame.utils.DoubleClickUtils;
import com.ty.allgame.utils.LaunchUtil;
import com.ty.allgame.utils.SoftInputUtils;
import com.ty.allgame.widget.PassWordEditText;
import com.tallenor.framework.utils.ToastUtil;

public class SetNewPwdFragment extends BaseFragment<SetNewPwdPresenter> implements TextWatcher {
    private boolean isEmail;

    @BindView(R.id.btn_ok)
    TextView btn_ok;

    @BindView(R.id.edt_reset_psw)
    PassWordEditText edt_reset_psw;

    @BindView(R.id.edt_reset_psw_confirm)
    PassWordEditText edt_reset_psw_confirm;

    @BindView(R.id.ivBg)
    ImageView ivBg;

    private String userName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_set_new_pwd;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setBackActivity(true);
        if (getActivity() != null) {
            // Both values come from the same "params" bundle; a missing "isEmail" counts as false,
            // which later selects type "1".
            isEmail = getActivity().getIntent().getBundleExtra("params").getBoolean("isEmail", false);
            userName = getActivity().getIntent().getBundleExtra("params").getString("account");
        }
        // The fragment itself watches both fields, so an edit to either one re-checks the pair in
        // `afterTextChanged`.
        edt_reset_psw.addTextChangedListener(this);
        edt_reset_psw_confirm.addTextChangedListener(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The background image is set again each time the fragment becomes visible.
        ivBg.setImageResource(R.mipmap.bg_default);
    }

    @OnClick({R.id.btn_ok, R.id.image_black})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finishActivity();
                break;
            case R.id.btn_ok:
                // A tap that `isDoubleClick2` reports as a double click returns here, before any
                // loading or request starts.
                if (DoubleClickUtils.isDoubleClick2()) {
                    return;
                }
                String resetPassword = edt_reset_psw.getText().toString();
                String resetPassword2 = edt_reset_psw_confirm.getText().toString();
                // The raw, untrimmed texts go to the presenter's check; if it rejects them, no
                // loading is shown and nothing is sent.
                if (!presenter.isNotEmptyOfParams(resetPassword, resetPassword2)) {
                    return;
                }
                showLoading();
                // Only the first entry is sent. The email flow sends type "2", any other flow
                // sends "1", and 4 is passed through unchanged.
                presenter.setNewPwd(isEmail ? "2" : "1", 4, resetPassword, userName);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.edt_reset_psw, R.id.edt_reset_psw_confirm})
    public void onEditTExtClick(View view) {
        //显示键盘
        view.requestFocus();
        SoftInputUtils.showSoftInput(view);
    }

    /**
     * 设置密码成功
     */
    public void setNewPwdSuccess() {
        hideLoading();
        ToastUtil.showToast(getString(R.string.password_success));
        try {
            // If writing the flag throws, the error is logged, and navigation to login still
            // happens.
            CacheUtil.getSp().put("remember_pwd", false).apply();
        } catch (Exception e) {
            LogUtils.e(e);
        }
        //登陆页面
        LaunchUtil.launchLoginAndRegisterPage();
        finishActivity();
    }

    public void setNewPwdFail() {
        // Failure only ends the loading state and keeps the typed passwords, so the user can
        // resubmit.
        hideLoading();
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both texts are trimmed, so whitespace counts as empty: "   " with "abc" leaves the
        // button disabled.
        String pwd = edt_reset_psw.getText().toString().trim();
        String pwdConfim = edt_reset_psw_confirm.getText().toString().trim();
        if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwdConfim)) {
            btn_ok.setBackgroundResource(R.drawable.btn_login);
            // Clickability is switched here on every edit; until the first edit, the button keeps
            // the state that layout and listener setup gave it.
            btn_ok.setClickable(true);
        } else {
            btn_ok.setBackgroundResource(R.drawable.btn_login_register_unable);
            btn_ok.setClickable(false);
        }
    }
}
