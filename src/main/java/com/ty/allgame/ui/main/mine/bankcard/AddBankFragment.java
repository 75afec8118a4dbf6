/*
 * Lets a user bind a bank card. The user's name and phone come from the stored profile, and the
 * card number, bank, region, branch and SMS code are collected on screen. The presenter loads the
 * bank list, branch list and code timer, and reports back through the IAddBankView callbacks,
 * which fill fields kept on this fragment. Choosing a bank or region, or editing the card number,
 * drops any loaded branch list so it is fetched again. Submit checks the input, calls
 * presenter.addBank, and on success updates the cached profile and tells the card-list and
 * transfer screens via a broadcast event. requestUserInfo, refreshUserInfo and onClick are routed
 * through AspectJ join points to the login and fast-click aspects.
 */
package com.ty.allgame.ui.main.mine.bankcard;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.TYUserSDK;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.net.TYError;
import com.entity.AddBankRequest;
import com.entity.UserAddBanksResponse;
import com.entity.UserInfoEntity;
import com.ty.allgame.R;
import com.ty.allgame.aspect.LoginIntercept;
import com.ty.allgame.aspect.LoginInterceptAspect;
import com.ty.allgame.aspect.LoginInterceptEvent;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.ty.allgame.dialog.BottomMenuListDialog;
import com.ty.allgame.entity.BankParam;
import com.ty.allgame.entity.BranchBankEntity;
import com.ty.allgame.ui.main.MainActivity;
import com.ty.allgame.ui.main.mine.transfer.TransferAndDrawMoneyFragment;
import com.ty.allgame.ui.main.service.ServiceFragment;
import com.ty.allgame.utils.CacheUtil;
import com.ty.allgame.utils.EditTextFilter;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.utils.InputResultCalculator;
import com.ty.allgame.utils.Loading;
import com.ty.allgame.utils.QMUIDisplayHelper;
import com.ty.allgame.utils.ShadowDrawable;
import com.ty.allgame.utils.SpanManager;
import com.ty.allgame.utils.YaboTextWatcher;
import com.ty.allgame.widget.CityPickerView;
import com.utils.ParameterVerification;
import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;
import com.tallenor.lib_web_service.BundleFactory;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as the view for AddBankPresenter and also listens for bank-list item taps, region picks
 * from CityPickerView and branch picks from the options picker, so every selection flows back into
 * this class's fields.
 */
public class AddBankFragment extends BaseFragment<AddBankPresenter> implements BankContract.IAddBankView, BaseQuickAdapter.OnItemClickListener, CityPickerView.OnCitySelectListener, OnOptionsSelectListener {

    /**
     * Static join-point descriptors for the three intercepted methods, built once in the static
     * block and reused by each call to make a runtime JoinPoint.
     */
    private static final JoinPoint.StaticPart REQUEST_USER_INFO_PART;
    private static final JoinPoint.StaticPart ON_CLICK_PART;
    private static final JoinPoint.StaticPart REFRESH_USER_INFO_PART;

    static {
        // The signatures built here must match the real method names and parameter types, because
        // the login advice reads the @LoginIntercept annotation back through
        // joinPoint.getSignature().
        Factory factory = new Factory("AddBankFragment.java", AddBankFragment.class);
        REQUEST_USER_INFO_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "requestUserInfo", "com.ty.allgame.ui.main.mine.bankcard.AddBankFragment",
                        "", "", "", "void"), 194);
        ON_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ty.allgame.ui.main.mine.bankcard.AddBankFragment",
                        "android.view.View", "view", "", "void"), 244);
        REFRESH_USER_INFO_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshUserInfo", "com.ty.allgame.ui.main.mine.bankcard.AddBankFragment",
                        "", "", "", "void"), 572);
    }

    @BindView(R.id.real_name_tips)
    TextView tvRealNameTips;
    @BindView(R.id.user_name)
    EditText tvUsername;
    @BindView(R.id.check_bank)
    TextView tvCheckBank;
    @BindView(R.id.bank_number)
    EditText etBankNumber;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_getcode)
    CheckBox tvGetCode;
    @BindView(R.id.phone_tips)
    TextView tvPhoneTips;
    @BindView(R.id.tv_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.bottom_tip)
    TextView mBottomTip;
    @BindView(R.id.btn_confirm_01)
    Button mSubmitButton;
    @BindView(R.id.tv_bank_address)
    TextView tv_bank_address;
    @BindView(R.id.tv_branch_bank)
    TextView tvBranchBank;
    @BindView(R.id.bank_bar)
    LinearLayout mBankBar;
    @BindView(R.id.name_bar)
    LinearLayout mNameBar;
    @BindView(R.id.invalidate_code_bar)
    LinearLayout mInvalidateCodeBar;

    /**
     * Bank chosen in the list dialog; null until the user picks one, and submit and branch lookup
     * both refuse to continue without it.
     */
    UserAddBanksResponse.BankData bank;
    /**
     * Bank list from onGetBanksSuc; while it is null, tapping the bank field opens nothing.
     */
    List<UserAddBanksResponse.BankData> banksResponseList;
    BanksListAdapter mAdapter;
    /**
     * Built lazily on the first bank-field tap and reused afterwards.
     */
    BottomMenuListDialog mBankListDialog;


    /**
     * Set by getVerifyCodeSuccess and cancelled in onDestroy so its tick/finish callbacks stop
     * touching views after the fragment is gone.
     */
    private CountDownTimer countDownTimer;

    /**
     * bankAddress stays null until onCitySelect stores it as "province|city|district". phoneNumber
     * starts empty and is replaced only when the profile has no phone and the typed number passes
     * validation.
     */
    private String bankAddress, phoneNumber = "";

    /**
     * Branches fetched for the current card number, bank and region; null means they must be
     * fetched again.
     */
    private List<BranchBankEntity> branchBankEntityList ;
    private CityPickerView mCityPickerView;

    private UserInfoEntity mUserInfoEntity;

    /**
     * Values captured by confirmAndCommitClick and later copied into BankParam by addGoNext.
     */
    String bankNumber, bankNameCH, bankName, code, realName;


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        // InputResultCalculator watches these five inputs and its callback enables the submit
        // button and swaps its background.
        List<TextView> views = Arrays.asList(tvUsername, tvCheckBank, etBankNumber, etPhoneNumber, et_code);
        mUserInfoEntity = TYUserSDK.with(getActivity()).getUserInfo();
        initTitle(getString(R.string.add_card), ResUtils.getString(R.string.back), view -> {
            finishActivity();
        });
        // With no cached profile, setup stops here, so the adapter, city picker, watchers and
        // button state below are not set up on this path.
        if (mUserInfoEntity == null) {
            this.requestUserInfo();
            return;
        }
        mAdapter = new BanksListAdapter(getContext(), null);
        mAdapter.setOnItemClickListener(AddBankFragment.this);
        presenter.getBanks(mUserInfoEntity.getName());
        mCityPickerView = new CityPickerView(getActivity());
        mCityPickerView.setOnCitySelectListener(this);

        // Any edit to the card number discards the loaded branches and blanks the branch field,
        // because those branches were looked up for the old number.
        etBankNumber.addTextChangedListener(new YaboTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (branchBankEntityList != null) {
                    branchBankEntityList.clear();
                    branchBankEntityList = null;
                    tvBranchBank.setText("");
                    tvBranchBank.setHint(getResources().getString(R.string.please_check_branch_bank_text));
                }
            }
        });
        setUsernameFilterRule();
        // Runs only behind the login aspect; on success changeStatus locks the name and phone
        // fields that the profile already fills.
        this.refreshUserInfo();
        ShadowDrawable.setShadowDrawable(mNameBar, -1, QMUIDisplayHelper.dpToPx(4), Color.parseColor("#332979FF"), QMUIDisplayHelper.dpToPx(4), -3, 6);
        ShadowDrawable.setShadowDrawable(mBankBar, -1, QMUIDisplayHelper.dpToPx(4), Color.parseColor("#332979FF"), QMUIDisplayHelper.dpToPx(4), -3, 6);
        ShadowDrawable.setShadowDrawable(mInvalidateCodeBar, -1, QMUIDisplayHelper.dpToPx(4), Color.parseColor("#332979FF"), QMUIDisplayHelper.dpToPx(4), -3, 6);

        new InputResultCalculator(views, result -> {
            mSubmitButton.setEnabled(result);
            mSubmitButton.setBackgroundResource(result ? R.drawable.btn_enable : R.drawable.btn_unable);
        });
        this.hideSoftInput();

        SpanManager.callServiceSpan(mBottomTip, ResUtils.getString(R.string.bind_bank_card_tip), "联系客服", view -> {
            this.customerServiceClick();
        });
    }

    /**
     * Appends EditTextFilter.inputFilter after any existing filters instead of replacing them.
     * With two existing filters the new array has three slots and the added filter sits at index
     * 2.
     */
    private void setUsernameFilterRule() {
        InputFilter[] oldFilters = tvUsername.getFilters();
        int oldSize = oldFilters.length;
        InputFilter[] allFilters = new InputFilter[oldSize + 1];
        if (oldSize > 0) {
            System.arraycopy(oldFilters, 0, allFilters, 0, oldSize);
        }
        allFilters[oldSize] = EditTextFilter.inputFilter;
        tvUsername.setFilters(allFilters);
    }

    @LoginIntercept
    private void refreshUserInfo() {
        // The join point carries the method signature that the advice uses to read the
        // @LoginIntercept content.
        JoinPoint point = Factory.makeJP(REFRESH_USER_INFO_PART, this, this);
        try {
            refreshUserInfoAdvice(this, (ProceedingJoinPoint) point);
        } catch (Throwable e) {
            // Tells the login aspect about the failure, then rethrows the same throwable
            // unchanged.
            LoginInterceptAspect.aspectOf().afterThrowing(e);
            throw e;
        }
    }

    // Runs the body only for a logged-in user; otherwise asks MainActivity to show the login prompt.
    private static void refreshUserInfoAdvice(AddBankFragment fragment, ProceedingJoinPoint joinPoint) {
        if (TYUserSDK.with(null).isUserLogin()) {
            fragment.doRefreshUserInfo();
        } else {
            String content = ((MethodSignature) joinPoint.getSignature()).getMethod()
                    .getAnnotation(LoginIntercept.class).content();
            LoginInterceptEvent event = new LoginInterceptEvent();
            event.setContent(content);
            YaboEvent.getDefault().what(2).obj(event).sendEvent(MainActivity.class);
        }
    }

    private void doRefreshUserInfo() {
        // The loading dialog is closed in both success and error, but only while the fragment
        // still has an activity.
        Loading.ins().loading(getActivity());
        // Fetches the profile for the user name stored in CacheUtil preferences.
        TYUserSDK.with(null).getUserInfo(CacheUtil.getSp().getString("name")).subscribe(new BaseSdkCallback<UserInfoEntity>(presenter) {
            @Override
            public void success(UserInfoEntity userInfoEntity) throws Exception {
                changeStatus(userInfoEntity);
                if (getActivity() != null) {
                    Loading.ins().finish();
                }
            }

            @Override
            public boolean error(TYError tyError) {
                if (getActivity() != null) {
                    Loading.ins().finish();
                }
                return false;
            }
        });
    }

    /**
     * Each field that the server profile already holds is filled in and disabled so it can't be
     * edited, and its tip is hidden. An empty value leaves that field enabled for input.
     */
    final void changeStatus(UserInfoEntity userInfoEntity) {
        if (!TextUtils.isEmpty(userInfoEntity.getReal_name())) {
            tvUsername.setEnabled(false);
            tvUsername.setText(userInfoEntity.getReal_name());
            tvRealNameTips.setVisibility(View.GONE);
        } else {
            tvUsername.setEnabled(true);
        }
        if (!TextUtils.isEmpty(userInfoEntity.getPhone())) {
            tvPhoneTips.setVisibility(View.GONE);
            etPhoneNumber.setEnabled(false);
            etPhoneNumber.setText(userInfoEntity.getPhone());
        } else {
            etPhoneNumber.setEnabled(true);
        }
    }


    @Override
    public boolean onBackPressedSupport() {
        // Finishes the host activity before handing off to the default back handling.
        finishActivity();
        return super.onBackPressedSupport();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_add_bank;
    }

    // Click handling goes through FastClickAspectj, which decides whether onClickBody runs.
    @Override
    @OnClick({2131297094, 2131296960, 2131296663, 2131296379, 2131296990, 2131296346, 2131296321})
    public void onClick(View view) {
        // The state array holds the fragment, the view and the join point in the same order as
        // onClickBody's parameters.
        try {
            JoinPoint point = Factory.makeJP(ON_CLICK_PART, this, this, view);
            FastClickAspectj aspect = FastClickAspectj.aspectOf();
            Object[] state = {this, view, point};
            aspect.onClickListener(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets checked throwables from the aspect machinery pass through without being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    static void onClickBody(AddBankFragment fragment, View view, JoinPoint point) {
        // The keyboard is hidden on every click. Only the card-number case shows it again.
        fragment.hideSoftInput();
        switch (view.getId()) {
            case R.id.check_bank:
                fragment.bankListClick();
                break;
            case R.id.bank_number:
                // The card-number field loses focusability in onStop, so a tap restores focus and
                // reopens the keyboard here.
                view.setFocusable(true);
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                fragment.showSoftInput(view);
                break;
            case R.id.tv_getcode:
                fragment.invalidateCodeClick();
                break;
            case R.id.btn_confirm_01:
                fragment.confirmAndCommitClick();
                break;
            case R.id.llayBranchLayout:
                fragment.branchBankClick();
                break;
            case R.id.tv_bank_address:
                // Requires initViewsAndEvents to have built mCityPickerView.
                fragment.mCityPickerView.show();
                break;
            default:
                break;
        }
    }

    private void customerServiceClick() {
        FragmentUtil.createPlugin().putExtra("isBackActivity", true).go2(ServiceFragment.class);
    }

    private void confirmAndCommitClick() {
        // Checks run in this order: real name, bank, card length, phone, code. The first failure
        // shows a toast and stops, so at most one message appears.
        bankNumber = etBankNumber.getText().toString().trim();

        realName = tvUsername.getText().toString();
        if (TextUtils.isEmpty(mUserInfoEntity.getReal_name())) {
            if (TextUtils.isEmpty(realName)) {
                ToastUtil.showToast("请填写真实姓名");
                return;
            }
        } else {
            // When the profile already has a real name, the request sends an empty name rather
            // than the locked field's text.
            realName = "";
        }
        bankName = "";
        if (bank != null) {
            bankName = bank.code;
            bankNameCH = bank.name;
            if (TextUtils.isEmpty(bankName)) {
                ToastUtil.showToast("请选择开户行");
                return;
            }
            // The card number must have 13 to 19 characters after trimming. A 16-digit card passes
            // and a 12-digit one fails.
            if (bankNumber.length() >= 13 && bankNumber.length() <= 19) {
                // The typed phone is read and validated only when the profile has none. Otherwise
                // phoneNumber keeps its current value.
                if (TextUtils.isEmpty(mUserInfoEntity.getPhone())) {
                    phoneNumber = etPhoneNumber.getText().toString().trim();

                    if (!ParameterVerification.isPhoneNumber(phoneNumber)) {
                        ToastUtil.showToast(getString(R.string.register_phone_warn));
                        return;
                    }
                }
                code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast("请输入验证码");
                    return;
                }
                AddBankRequest totalBankBean = AddBankRequest.init().setReal_name(realName)
                        .setBank_card(bankNumber)
                        .setBank_name(bankName)
                        .setPhone(phoneNumber)
                        .setVerify_code(code)
                        .setBank_address("");
                // The presenter answers with onAddBankSuc or addGoNext.
                presenter.addBank(totalBankBean);
            } else {
                ToastUtil.showToast(getResources().getString(R.string.please_enter_bank_number));
            }
        } else {
            ToastUtil.showToast("请选择开户行");
        }
    }

    private void invalidateCodeClick() {
        // Same phone rule as submit: the input is validated only when the profile lacks a phone,
        // and on failure the code checkbox is unchecked so it can be tapped again.
        if (TextUtils.isEmpty(mUserInfoEntity.getPhone())) {
            phoneNumber = etPhoneNumber.getText().toString().trim();

            if (!ParameterVerification.isPhoneNumber(phoneNumber)) {
                ToastUtil.showToast(getString(R.string.register_phone_warn));
                tvGetCode.setChecked(false);
                return;
            }

        }
        // The presenter reports back through getVerifyCodeSuccess or getVerifyCodeFail.
        presenter.getVerificationPhoneCode(phoneNumber);
    }

    private void bankListClick() {
        if (this.banksResponseList != null) {
            // The latest bank list is pushed into the adapter on each open, so the dialog always
            // shows the current data.
            mAdapter.setNewData(this.banksResponseList);
            if (mBankListDialog == null) {
                mBankListDialog = new BottomMenuListDialog.Builder(getContext()).setAdapter(mAdapter).setTitle("选择银行").setTitleBackgroundColor(Color.parseColor("#E1E0E0")).showRightIcon(false).setRightText("取消", Color.parseColor("#007AFF")).create();
            }
            mBankListDialog.show();
        }
    }

    private void branchBankClick() {
        bankNumber = etBankNumber.getText().toString().trim();
        // Branch lookup needs a 13 to 19 character card number, a chosen bank with a name, and a
        // chosen region. If any is missing, one generic toast is shown.
        if (bankNumber.length() < 13 || bankNumber.length() > 19 || bank == null || TextUtils.isEmpty(bank.name) || TextUtils.isEmpty(bankAddress)) {
            ToastUtil.showToast(getString(R.string.please_check_branch_bank_msg));
        } else {
            // A non-empty list that is already loaded is shown again without a new request.
            // Otherwise a fetch starts and onGetBranchBank shows the result.
            if (branchBankEntityList != null && branchBankEntityList.size() > 0) {
                presenter.buildOptionsPicker(this).show();
            } else {
                presenter.getBranchBank(bankNumber, bank.name, bankAddress);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.etBankNumber != null) {
            // Makes the card-number field unfocusable when the screen stops. A tap on it turns
            // focus back on in onClickBody.
            this.etBankNumber.setFocusable(false);
        }
    }

    @Override
    public void onGetBanksSuc(List<UserAddBanksResponse.BankData> banksResponseList) {
        this.banksResponseList = banksResponseList;
    }

    @Override
    public void getVerifyCodeSuccess() {
        if (this.presenter == null) {
            return;
        }
        // The presenter builds the timer, which then drives tick and finish.
        this.countDownTimer = this.presenter.createTimer();
        this.countDownTimer.start();
        ToastUtil.showToast("验证码已发送");
    }

    @Override
    public void getVerifyCodeFail() {
        if (tvGetCode != null) {
            // Unchecks the code checkbox so the user can request a code again.
            tvGetCode.setChecked(false);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void tick(long second) {
        if (tvGetCode != null) {
            tvGetCode.setClickable(false);
            // The value is divided by 1000, so it is taken as milliseconds: tick(59000) shows 59
            // followed by the retry suffix. The checkbox can't be clicked until finish.
            tvGetCode.setText(second / 1000 + "s后重试");
        }
    }

    @Override
    public void finish() {
        if (tvGetCode != null) {
            // Makes the code button clickable again, unchecks it and restores its label.
            tvGetCode.setClickable(true);
            tvGetCode.setChecked(false);
            tvGetCode.setText(getString(R.string.get_code2));
        }
    }

    @Override
    public void onGetBranchBank(List<BranchBankEntity> branchBanks) {
        this.branchBankEntityList = branchBanks;
        // A null list means the fetch failed and an empty list means the bank has no branches.
        // Each case gets its own toast, and only a non-empty list opens the picker.
        if (this.branchBankEntityList != null) {
            if (branchBankEntityList.size() > 0) {
                OptionsPickerView<BranchBankEntity> pvOptions = presenter.buildOptionsPicker(this);
                pvOptions.setPicker(branchBanks);
                pvOptions.show();
            } else {
                ToastUtil.showToast("暂无支行信息");
            }
        } else {
            ToastUtil.showToast("获取失败！请重新获取支行信息");
        }
    }


    @Override
    public void addGoNext() {
        // Copies the values captured at the last submit into a BankParam and passes it to
        // AddBankFragmentSecond under "ui_param". The current activity then closes.
        BankParam bankParam = new BankParam();
        bankParam.setBankNumber(bankNumber);
        bankParam.setBankNameCH(bankNameCH);
        bankParam.setBankName(bankName);
        bankParam.setPhoneNumber(phoneNumber);
        bankParam.setCode(code);
        bankParam.setRealName(realName);
        Bundle bundle = BundleFactory.ins().newBundle().serial("ui_param", bankParam).ok();
        FragmentUtil.createPlugin().putExtra("bundle", bundle).go2(AddBankFragmentSecond.class);
        finishActivity();
    }

    @Override
    public void onAddBankSuc() {
        // Writes the newly entered name and phone into the cached profile object only where it had
        // none, then broadcasts event 3 to the card-list and transfer screens.
        if (mUserInfoEntity == null) {
            return;
        }
        if (TextUtils.isEmpty(mUserInfoEntity.getReal_name())) {
            String realName = tvUsername.getText().toString();
            mUserInfoEntity.setReal_name(realName);
        }
        if (TextUtils.isEmpty(mUserInfoEntity.getPhone())) {
            String phone = etPhoneNumber.getText().toString().trim();
            mUserInfoEntity.setPhone(phone);
        }
        ToastUtil.showToast("添加银行卡成功");
        YaboEvent.getDefault().what(3).sendEvent(BankListFragment.class, TransferAndDrawMoneyFragment.class);
        finishActivity();
    }

    @LoginIntercept
    void requestUserInfo() {
        // Same login gate as refreshUserInfo, built from its own static part.
        JoinPoint point = Factory.makeJP(REQUEST_USER_INFO_PART, this, this);
        try {
            requestUserInfoAdvice(this, (ProceedingJoinPoint) point);
        } catch (Throwable e) {
            LoginInterceptAspect.aspectOf().afterThrowing(e);
            throw e;
        }
    }

    // Runs the body only for a logged-in user; otherwise asks MainActivity to show the login prompt.
    private static void requestUserInfoAdvice(AddBankFragment fragment, ProceedingJoinPoint joinPoint) {
        // Checks login with a null context, the same way refreshUserInfoAdvice does.
        if (TYUserSDK.with(null).isUserLogin()) {
            fragment.doRequestUserInfo();
        } else {
            String content = ((MethodSignature) joinPoint.getSignature()).getMethod()
                    .getAnnotation(LoginIntercept.class).content();
            LoginInterceptEvent event = new LoginInterceptEvent();
            event.setContent(content);
            YaboEvent.getDefault().what(2).obj(event).sendEvent(MainActivity.class);
        }
    }

    private void doRequestUserInfo() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the timer keeps it from calling tick or finish after the views
        // are gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<UserAddBanksResponse.BankData> list = adapter.getData();
        // An out-of-range position changes nothing, but the dialog is still dismissed.
        if (position >= 0 && position < list.size()) {
            bank = (UserAddBanksResponse.BankData) adapter.getData().get(position);
            // Loaded branches are dropped only when a non-empty bank name differs from the one
            // shown. Tapping the same bank again keeps them.
            if (branchBankEntityList != null && !TextUtils.isEmpty(bank.name) && !bank.name.equals(tvCheckBank.getText().toString().trim())) {
                branchBankEntityList.clear();
                branchBankEntityList = null;
                tvBranchBank.setText("");
                tvBranchBank.setHint(getResources().getString(R.string.please_check_branch_bank_text));
            }
            tvCheckBank.setText(bank.name);
            ((BanksListAdapter) adapter).setChangeIndex(position);
        }
        mBankListDialog.dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCitySelect(String province, String city, String district) {
        // Branches are dropped only when an earlier region exists and the new joined
        // "province|city|district" differs from it.
        if (branchBankEntityList != null && !TextUtils.isEmpty(bankAddress) && !bankAddress.equals(province + "|" + city + "|" + district)) {
            branchBankEntityList.clear();
            branchBankEntityList = null;
            tvBranchBank.setText("");
            tvBranchBank.setHint(getResources().getString(R.string.please_check_branch_bank_text));
        }
        bankAddress = province + "|" + city + "|" + district;
        // When province and city are equal, the province is left out of the label. For province
        // "A", city "A" and district "D", bankAddress is "A|A|D" and the label shows "AD".
        if (province.equals(city)) {
            tv_bank_address.setText(city + district);
        } else {
            tv_bank_address.setText(province + city + district);
        }
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View v) {
        // option1 indexes into the branch list loaded by onGetBranchBank. The other two picker
        // levels are not used.
        tvBranchBank.setText(branchBankEntityList.get(option1).getBranchname());
    }

    @Override
    public synchronized void handleEvent(YaboEvent event) {
        // Event 8 clears the inputs and event 3 closes the screen. Both are marked handled, and
        // any other code is left unhandled.
        if (event.getWhat() == 8) {
            event.setHandled();
            restBankInputInfo();
            return;
        }

        if (event.getWhat() == 3) {
            event.setHandled();
            finishActivity();
            return;
        }

    }

    private void restBankInputInfo() {
        UserInfoEntity userInfoEntity = TYUserSDK.with(null).getUserInfo();
        // Clears the name and phone only when the profile lacks them, so values locked from the
        // profile stay. The card number, bank label and code are always cleared.
        if (TextUtils.isEmpty(userInfoEntity.getReal_name())) {
            if (tvUsername != null) {
                tvUsername.setText("");
            }
        }

        if (TextUtils.isEmpty(userInfoEntity.getPhone())) {
            if (etPhoneNumber != null) {
                etPhoneNumber.setText("");
            }
        }

        if (etBankNumber != null) {
            etBankNumber.setText("");
        }
        if (tvCheckBank != null) {
            tvCheckBank.setText("");
        }
        if (et_code != null) {
            et_code.setText("");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T disappears at runtime, so the original throwable is thrown as it
        // is. The RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

}
