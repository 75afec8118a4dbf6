/*
 * First step of password recovery: the user picks phone or email mode, types an account plus a
 * phone number or email address, and submits them for verification. Every text change runs
 * changeBtnStatus, which caches the trimmed inputs in account and phoneOrEmail and enables the
 * next button only when both are non-empty; next() submits those cached values, not the live field
 * text. changeFindPswWay reconfigures the second field for the current isEmilFind mode (hint,
 * icon, keyboard type, input filters) and then clears both fields. verifyFirstStepSuccess hands
 * the cached values and the mode to ForgetPwdSecondFragment.
 */
package com.ty.allgame.ui.login.forgetpwd;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.presenter.login.forgetpwd.ForgetPwdPresenter;
import com.ty.allgame.utils.DoubleClickUtils;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.widget.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description: 忘记密码
 */
public class ForgetPwdFragment extends BaseFragment<ForgetPwdPresenter> implements TextWatcher, View.OnClickListener {
    @BindView(R.id.image_black)
    ImageView image_black;
    @BindView(R.id.txt_phone_way)
    TextView txt_phone_way;
    @BindView(R.id.txt_email_way)
    TextView txt_email_way;
    @BindView(R.id.edt_forgot_account)
    ClearEditText edt_forgot_account;
    @BindView(R.id.fl_forgot_phone)
    LinearLayout fl_forgot_phone;
    @BindView(R.id.edt_forgot_phone)
    ClearEditText edt_forgot_phone;
    @BindView(R.id.btn_next)
    TextView btn_next;
    @BindView(R.id.iv_forgot_hint)
    ImageView iv_forgot_hint;
    @BindView(R.id.ivBg)
    ImageView ivBg;
    /**
     * Trimmed text of the two fields, refreshed on every text change by changeBtnStatus; next()
     * and verifyFirstStepSuccess read these cached values rather than the fields themselves.
     */
    private String account;
    private String phoneOrEmail;
    //false 手机，true 邮箱
    private boolean isEmilFind = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_forget_pwd;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        setBackActivity(true);
        edt_forgot_account.addTextChangedListener(this);
        edt_forgot_phone.addTextChangedListener(this);

        image_black.setOnClickListener(this);
        txt_phone_way.setOnClickListener(this);
        txt_email_way.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        // changeFindPswWay runs first in the default phone mode and installs the phone field's
        // filters; the following call then gives the account field its filters and reapplies the
        // same 11-character phone filters.
        changeFindPswWay();
        setEditTextFilter(11, edt_forgot_phone, edt_forgot_account);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        //更新背景
        ivBg.setImageResource(R.mipmap.bg_default);
    }

    @Override
    public void onClick(View v) {
        // A repeated click, as judged by DoubleClickUtils.isDoubleClick2, is dropped before any
        // branch runs, so next() cannot submit twice.
        if (DoubleClickUtils.isDoubleClick2()) return;
        switch (v.getId()) {
            case R.id.image_black:
                finishActivity();
                break;
            case R.id.txt_phone_way:
                // Only a real mode change reconfigures the field; tapping the tab already selected
                // keeps the typed text, since changeFindPswWay clears both inputs.
                if (isEmilFind) {
                    isEmilFind = false;
                    changeFindPswWay();
                }
                break;
            case R.id.txt_email_way:
                if (!isEmilFind) {
                    isEmilFind = true;
                    changeFindPswWay();
                }
                break;
            case R.id.btn_next:
                next();
                break;
            default:
                break;
        }
    }

    /**
     * 只要账号和手机号码不为空，按钮就可以点击
     */
    private void changeBtnStatus() {
        account = edt_forgot_account.getText().toString().trim();
        phoneOrEmail = edt_forgot_phone.getText().toString().trim();
        // Empty after trimming counts as missing, so whitespace-only input keeps the button
        // disabled.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(phoneOrEmail)) {
            btn_next.setBackgroundResource(R.drawable.btn_login_register_unable);
            btn_next.setClickable(false);
        } else {
            btn_next.setBackgroundResource(R.drawable.btn_login);
            btn_next.setClickable(true);
        }
    }

    private void changeFindPswWay() {
        if (!isEmilFind) {
            //手机找回
            txt_phone_way.setSelected(true);
            txt_email_way.setSelected(false);
            edt_forgot_phone.setHint(getString(R.string.please_input_phone));
            iv_forgot_hint.setImageResource(R.mipmap.ico_forget_iphone);
            txt_phone_way.setBackgroundResource(R.drawable.find_tab_phone);
            txt_email_way.setBackgroundResource(R.drawable.find_tab_email);
            // Phone mode: phone keyboard and at most 11 characters, with the symbol filter
            // applied.
            edt_forgot_phone.setInputType(InputType.TYPE_CLASS_PHONE);
            setEditTextFilter(11, edt_forgot_phone);
        } else {
            //邮箱找回
            txt_phone_way.setSelected(false);
            txt_email_way.setSelected(true);
            edt_forgot_phone.setHint(getString(R.string.please_input_email));
            iv_forgot_hint.setImageResource(R.mipmap.ico_forget_email);
            txt_email_way.setBackgroundResource(R.drawable.find_tab_phone);
            txt_phone_way.setBackgroundResource(R.drawable.find_tab_email);
            // Email mode: plain text keyboard and up to 32 characters; setEditTextFilter leaves
            // the symbol filter out in this mode because its character set includes '.', which an
            // address needs.
            edt_forgot_phone.setInputType(InputType.TYPE_CLASS_TEXT);
            setEditTextFilter(32, edt_forgot_phone);
        }
        // Clearing comes last so both fields start empty under the new filters; setText fires
        // afterTextChanged, which also disables the next button.
        cleanEdtInput();
    }

    /****
     * 设置输入框的输入格式：过滤空格和换行、特殊符号，并限制长度
     */
    public void setEditTextFilter(int maxCount, EditText... editTexts) {

        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxCount);
        // Rejects a typed space or newline by returning an empty replacement, while returning null
        // keeps the input as typed. Only an insertion that is exactly one space or one newline is
        // caught, so a pasted chunk containing spaces passes.
        InputFilter spbRnFilter = (source, start, end, dest, dstart, dend) -> {
            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                return "";
            }
            return null;
        };
        // If any character of the inserted text is in the set, the whole insertion is dropped:
        // typing 'a' is kept, while pasting 'ab#' inserts nothing.
        InputFilter symbolFilter = (source, start, end, dest, dstart, dend) -> {
            String speChat = "[`~!#$%^&*()+=|{}':;',\\[\\].<>/?~！#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) return "";
            else return null;
        };

        for (EditText editText : editTexts) {
            // The account field gets no length limit; the other field's filters depend on
            // isEmilFind at call time, so this must run after the mode is set.
            if (editText == edt_forgot_account) {
                editText.setFilters(new InputFilter[]{spbRnFilter, symbolFilter});
            } else {
                if (isEmilFind) {
                    editText.setFilters(new InputFilter[]{spbRnFilter, lengthFilter});
                } else {
                    editText.setFilters(new InputFilter[]{spbRnFilter, symbolFilter, lengthFilter});
                }
            }
        }
    }

    /**
     * 切换时，清空输入框
     */
    private void cleanEdtInput() {
        edt_forgot_account.setText("");
        edt_forgot_phone.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {
        changeBtnStatus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 点下一步   验证通过才能进入下一步
     */
    private void next() {
        // Nothing is sent and no loading is shown unless the presenter's isNotEmptyOfParams
        // accepts the cached values for the current mode; the type string is "2" in email mode and
        // "1" in phone mode.
        if (presenter.isNotEmptyOfParams(account, phoneOrEmail, isEmilFind)) {
            showLoading();
            if (isEmilFind) {
                presenter.verifyFirstStep("2", 1, phoneOrEmail, account);//邮箱
            } else {
                presenter.verifyFirstStep("1", 1, phoneOrEmail, account);//手机
            }
        }
    }

    /**
     * 成功进入第二步框
     */
    public void verifyFirstStepSuccess() {
        // Passes the cached account, address and mode under the keys ForgetPwdSecondFragment
        // reads, then clears this form so it is empty when the user comes back to it.
        FragmentUtil.createPlugin()
                .putExtra(ForgetPwdSecondFragment.DATA_ACCOUNT, account)
                .putExtra(ForgetPwdSecondFragment.DATA_PHONE_EMAIL, phoneOrEmail)
                .putExtra(ForgetPwdSecondFragment.DATA_TYPE, isEmilFind)
                .go2(ForgetPwdSecondFragment.class);
        cleanEdtInput();
    }
}
