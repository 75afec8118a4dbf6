/*
 * Second step of adding a bank card: the user chooses a bank address (and optionally a bank and
 * branch) to go with details already collected into a BankParam argument. Setup reads the cached
 * user info, fills the bank name and a masked card number, and requests the bank list. It prepares
 * a city picker and keeps the confirm button enabled only while InputResultCalculator reports
 * success. Clicks go through FastClickAspectj via an OnClickClosure before onClickAroundBody acts
 * on them. Confirm builds an AddBankRequest for the presenter, and onAddBankSuc notifies other
 * screens with an event and closes. Choosing a new address or bank discards any branch list
 * already loaded.
 */
package com.ty.allgame.ui.main.mine.bankcard;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.pelvelin.entity.BanksResponse;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.ty.allgame.dialog.InterceptDialog;
import com.ty.allgame.entity.BankParam;
import com.ty.allgame.entity.BranchBankEntity;
import com.ty.allgame.ui.main.mine.transfer.TransferAndDrawMoneyFragment;
import com.ty.allgame.utils.CacheUtil;
import com.ty.allgame.utils.InputResultCalculator;
import com.ty.allgame.utils.QMUIDisplayHelper;
import com.ty.allgame.utils.ShadowDrawable;
import com.ty.allgame.widget.CityPickerView;
import com.tallenor.framework.aspectj.fastclick.FastClickAspectj;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.utils.ToastUtil;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddBankFragmentSecond extends BaseFragment<AddBankPresenter> implements BankContract.IAddBankView, OnOptionsSelectListener, CityPickerView.OnCitySelectListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tool_bar)
    ConstraintLayout toolbar;
    @BindView(R.id.tv_branch_bank)
    TextView tv_branch_bank;
    @BindView(R.id.tv_bank_address)
    TextView tv_bank_address;
    //bank_number
    @BindView(R.id.bank_number)
    TextView bank_number;
    //check_bank
    @BindView(R.id.check_bank)
    TextView check_bank;
    //bank_info_bar
    @BindView(R.id.bank_info_bar)
    LinearLayout mBankInfoBar;
    //llayBranchLayout
    @BindView(R.id.llayBranchLayout)
    LinearLayout llayBranchLayout;
    /**
     * Set from the SDK cache during setup and replaced whenever mUserInfoCallback succeeds.
     */
    private UserInfoEntity mUserInfoEntity;


    /**
     * 城市选取
     */
    private CityPickerView cityPickerView;

    //银行
    List<UserAddBanksResponse.BankData> banksResponseList;
    /**
     * The bank last tapped in the bank list adapter; onItemClick compares its name with the shown
     * one to decide whether the branch list is stale.
     */
    BanksResponse.Data bank;
    /**
     * Stored as province|city|district. Confirm refuses to continue while it is empty, and
     * onCitySelect compares against it to detect a change.
     */
    private String bankAddress;
    /**
     * Card, holder and phone details passed in as arguments; null means confirm does nothing and
     * onAddBankSuc has nothing to copy.
     */
    private BankParam mBankParam;
    /**
     * Null until branches are delivered, and reset to null whenever the address or bank changes.
     * onOptionsSelect indexes into it.
     */
    private List<BranchBankEntity> branchBankEntityList;
    //按钮
    @BindView(R.id.btn_confirm_01)
    Button btn_confirm;

    public static AddBankFragmentSecond newInstance() {
        return new AddBankFragmentSecond();

    }

    BanksListAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_add_bank_second;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        mUserInfoEntity = TYUserSDK.with(getContext()).getUserInfo();
        // May be null if no arguments were supplied, which is why the filling below and the
        // confirm path both check it.
        mBankParam = initArgs(BankParam.class);
        List<TextView> list = Arrays.asList(check_bank, bank_number,tv_bank_address);
        initTitle(getString(R.string.add_card), view -> backClick());
        if (mBankParam != null) {
            String bankName = mBankParam.getBankNameCH();
            check_bank.setText(bankName);
            //卡号
            if (!TextUtils.isEmpty(mBankParam.getBankNumber()) && mBankParam.getBankNumber().length() > 4) {
                // Only the last four digits are shown. For example, 6222123412341234 has length
                // 16, so substring(12) gives "**** **** **** 1234". A number of four characters or
                // fewer leaves the field unset.
                bank_number.setText("**** **** **** " + mBankParam.getBankNumber().substring(mBankParam.getBankNumber().length() - 4));
            }
        }
        mAdapter = new BanksListAdapter(getContext(), null);
        mAdapter.setOnItemClickListener(this);
        // The presenter answers through onGetBanksSuc, which only stores the list.
        presenter.getBanks(mUserInfoEntity != null ? mUserInfoEntity.getName() : CacheUtil.getSp().getString("name"));
        //自定义样式属性
        CityPickerView.TitleConfig titleConfig = new CityPickerView.TitleConfig(getActivity());
        // Cancel on the left and confirm on the right, both drawn in the same blue, with no centre
        // title.
        titleConfig.leftText = "取消";
        titleConfig.centerText = "";
        titleConfig.rightText = "确定";
        String textColor = "#007AFF";
        titleConfig.leftColor = Color.parseColor(textColor);
        titleConfig.rightColor = Color.parseColor(textColor);
        cityPickerView = new CityPickerView(getActivity(), titleConfig);
        cityPickerView.setOnCitySelectListener(this);
        // User info is fetched again when there is none cached, or when both real name and phone
        // are empty, so onAddBankSuc can later fill those two from the card details.
        if (mUserInfoEntity != null) {
            if (TextUtils.isEmpty(mUserInfoEntity.getReal_name()) && TextUtils.isEmpty(mUserInfoEntity.getPhone())) {
                requestUserInfo();
            }
        } else {
            requestUserInfo();
        }
        ShadowDrawable.setShadowDrawable(mBankInfoBar, Color.WHITE,
                QMUIDisplayHelper.dpToPx(4), Color.parseColor("#332979FF"), QMUIDisplayHelper.dpToPx(4), -3, 6);
        // Watches the card, number and address views. Whatever flag it reports both enables the
        // confirm button and picks its drawable, so the two always agree.
        new InputResultCalculator(list, success -> {
            btn_confirm.setEnabled(success);
            btn_confirm.setBackgroundResource(success ? R.drawable.btn_enable : R.drawable.btn_unable);
        });
    }

    /**
     * Reads the user name from shared preferences rather than from mUserInfoEntity, because the
     * entity may be null at this point.
     */
    void requestUserInfo() {
        String name = CacheUtil.getSp().getString("name");
        TYUserSDK.with(getActivity()).getUserInfo(name).subscribe(mUserInfoCallback);
    }

    /**
     * On success it only replaces the stored entity; on error it shows the SDK's message and
     * returns false.
     */
    private BaseSdkCallback<UserInfoEntity> mUserInfoCallback = new BaseSdkCallback<UserInfoEntity>(null) {
        @Override
        public void success(UserInfoEntity userInfoEntity) throws Exception {
            mUserInfoEntity = userInfoEntity;
        }

        @Override
        public boolean error(TYError e) {
            ToastUtil.showToast(e.errorMessage);
            return false;
        }
    };
    /**
     * The confirmation dialog is shown and the back press is consumed, so only the dialog can
     * close the screen.
     */
    @Override
    public boolean onBackPressedSupport() {
        backClick();
        return true;
    }

    /**
     * Only the right-hand button closes the activity; the left one just dismisses the dialog and
     * keeps the input.
     */
    public void backClick() {
        InterceptDialog interceptDialog = new InterceptDialog(getActivity());
        interceptDialog.setTitle("提示");
        interceptDialog.setContent("此操作将清空您所输入的信息，是否继续？");
        interceptDialog.setLeftButton(true, v -> interceptDialog.dismiss(), "取消");
        interceptDialog.setRightButton(true, v -> {
            interceptDialog.dismiss();
            finishActivity();
        }, "确定");
        interceptDialog.show();
    }


    @Override
    public void getVerifyCodeSuccess() {

    }

    @Override
    public void getVerifyCodeFail() {

    }

    @Override
    public void tick(long seconds) {

    }

    @Override
    public void finish() {

    }

    /**
     * 点击事件经 FastClickAspectj 切面处理后再执行 onClickAroundBody
     */
    @OnClick({R.id.btn_confirm_01, R.id.tv_bank_address, 2131296346, 2131296663})
    @Override
    public void onClick(View view) {
        // The ids in the annotation include two given as raw numbers; onClickAroundBody acts only
        // on the confirm button and the address field.
        try {
            // Built from the static part prepared in initJoinPoints, with this fragment as both
            // this and target and the clicked view as the argument.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            FastClickAspectj aspectj = FastClickAspectj.aspectOf();
            Object[] args = {this, view, joinPoint};
            // The closure carries the fragment, the view and the join point in that order.
            // FastClickAspectj decides whether to run it, and running it calls onClickAroundBody.
            aspectj.onClickListener(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, leaves unwrapped, because rethrow throws it
            // instead of returning.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onAddBankSuc() {
        // The fresh fetch is asynchronous and later replaces the entity, so the fields patched
        // below only fill the gap until then.
        requestUserInfo();
        if(TextUtils.isEmpty(mUserInfoEntity.getReal_name())){
            mUserInfoEntity.setReal_name(mBankParam.getRealName());
        }
        if(TextUtils.isEmpty(mUserInfoEntity.getPhone())){
            mUserInfoEntity.setPhone(mBankParam.getPhoneNumber());
        }
        ToastUtil.showToast("添加银行卡成功");
        // Event 3 goes to the first add-card page, the card list and the transfer-and-withdraw
        // screen before this activity closes.
        YaboEvent.getDefault().what(3).sendEvent(AddBankFragment.class, BankListFragment.class, TransferAndDrawMoneyFragment.class);
        finishActivity();
    }

    @Override
    public void onGetBanksSuc(List<UserAddBanksResponse.BankData> banksResponse) {
        banksResponseList = banksResponse;
    }

    /**
     * 获取支行信息
     */
    @Override
    public void onGetBranchBank(List<BranchBankEntity> list) {
        // Three cases: null means the fetch failed, an empty list means no branches, and otherwise
        // a picker is shown with this fragment as its select listener.
        branchBankEntityList = list;
        if (branchBankEntityList != null) {
            if (branchBankEntityList.size() > 0) {
                OptionsPickerView<BranchBankEntity> pvOptions = presenter.buildOptionsPicker(this);
                pvOptions.setPicker(branchBankEntityList);
                pvOptions.show();
            } else {
                //没有支行信息
                ToastUtil.showToast("暂无支行信息");
            }
        } else {
            ToastUtil.showToast("获取失败！请重新获取支行信息");
        }
    }

    private static JoinPoint.StaticPart onClickJoinPoint;


    static {
        initJoinPoints();
    }

    @Override
    public void onOptionsSelect(int option1, int option2, int option3, View v) {
        // option1 is the index into the list set on the picker, so this depends on
        // branchBankEntityList not being replaced while the picker is open.
        tv_branch_bank.setText(branchBankEntityList.get(option1).getBranchname());
    }

    /**
     * 选择城市信息
     */
    @Override
    public void onCitySelect(String province, String city, String district) {
        //选择城市信息时，当与原来不同时，另支行信息重置
        if (branchBankEntityList != null
                && !TextUtils.isEmpty(bankAddress) && !bankAddress.equals(province + "|" + city + "|" + district)) {

            // The old branches belong to the previous address, so they are dropped and the branch
            // field goes back to its hint.
            branchBankEntityList.clear();
            branchBankEntityList = null;
            tv_branch_bank.setText("");
            tv_branch_bank.setHint(getResources().getString(R.string.please_check_branch_bank_text));
        }
        // Example: Beijing, Beijing, Dongcheng is stored as Beijing|Beijing|Dongcheng. Because
        // province equals city, only BeijingDongcheng is displayed.
        bankAddress = province + "|" + city + "|" + district;

        if (province.equals(city)) {
            tv_bank_address.setText(city + district);
        } else {
            tv_bank_address.setText(province + city + district);
        }
    }

    /**
     * Static so the closure can call it with the fragment passed in; it reaches the fragment's
     * fields through that parameter.
     */
    static final void onClickAroundBody(AddBankFragmentSecond addBankFragmentSecond, View view
            , JoinPoint joinPoint) {
        switch (view.getId()) {
            case R.id.btn_confirm_01:
                //添加银行卡
                //1.判断参数
                if(TextUtils.isEmpty(addBankFragmentSecond.bankAddress) ){
                    // The address is checked first, so a missing address shows the prompt even
                    // when mBankParam is also null.
                    ToastUtil.showToast(addBankFragmentSecond.getString(R.string.please_choose_adress));
                    return;
                }
                if (addBankFragmentSecond.mBankParam == null) {
                    return;
                }
                //代表添加银行卡
                AddBankRequest addBankRequest = AddBankRequest.init()
                        .setReal_name(addBankFragmentSecond.mBankParam.getRealName())
                        .setBank_card(addBankFragmentSecond.mBankParam.getBankNumber())
                        .setBank_name(addBankFragmentSecond.mBankParam.getBankName())
                        .setPhone(addBankFragmentSecond.mBankParam.getPhoneNumber())
                        .setVerify_code(addBankFragmentSecond.mBankParam.getCode())
                        .setBank_address(addBankFragmentSecond.bankAddress);
                // Only BankParam fields and the stored address go into the request. The result
                // comes back through onAddBankSuc.
                addBankFragmentSecond.presenter.addBank(addBankRequest);
                break;
            case R.id.tv_bank_address:
                // The chosen address comes back through onCitySelect.
                addBankFragmentSecond.cityPickerView.show();
                break;
        }
    }

    /**
     * Runs from the static initializer, so onClickJoinPoint is set before any onClick can use it.
     */
    private static final void initJoinPoints() {
        Factory factory = new Factory("AddBankFragmentSecond.java", AddBankFragmentSecond.class);
        onClickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "com.ty.allgame.ui.main.mine.bankcard.AddBankFragmentSecond", "android.view.View", "view", "", "void"), 190);
    }

    @Override
    public void addGoNext() {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<?> data = adapter.getData();
        // Guards against a stale position once the adapter data has changed.
        if (position < 0 || position >= data.size()) {
            return;
        }
        bank = (BanksResponse.Data) adapter.getData().get(position);
        // The branch list is cleared only when the tapped bank's name differs from the name
        // currently shown; tapping the same bank again keeps it.
        if (branchBankEntityList != null && !TextUtils.isEmpty(bank.name) && !bank.name.equals(check_bank.getText().toString().trim())) {
            branchBankEntityList.clear();
            branchBankEntityList = null;
            tv_branch_bank.setText("");
            tv_branch_bank.setHint(getResources().getString(R.string.please_check_branch_bank_text));
        }
        // setChangeIndex tells the adapter which row is now chosen.
        check_bank.setText(bank.name);
        ((BanksListAdapter) adapter).setChangeIndex(position);
    }

    /**
     * 不经包装地重新抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T has no runtime check, so the original Throwable is thrown as it
        // is. Callers write throw rethrow(...) so the compiler treats the call as ending the
        // method.
        throw (T) thrown;
    }
}
