/*
 * Runs the deposit screen. The presenter loads the channels, and loadDepositListSuccess picks the
 * first one, which reconfigures the whole form through changeDepositChannel. The presenter holds
 * the current selections (depositItem, bank, financialChannel): the click handlers write them and
 * the view methods read them, while the fragment supplies the typed amount and name through
 * getInputMoney and getInputName. Each edit of the amount or the name re-checks whether the pay
 * buttons are enabled. A successful deposit opens an external browser, an offline bank page or a
 * quick deposit page.
 */
package com.ty.allgame.ui.main.mine.deposit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.common.TYSdk;
import com.common.base.H5Type;
import com.pelvelin.entity.BanksResponse;
import com.pelvelin.entity.DepositBankInfo;
import com.pelvelin.entity.DepositEntity;
import com.pelvelin.entity.DepositListItem;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.entity.main.deposit.DepositActivityInfo;
import com.ty.allgame.entity.main.deposit.QuickMoneyEntity;
import com.ty.allgame.presenter.main.mine.deposit.DepositContract;
import com.ty.allgame.presenter.main.mine.deposit.DepositHelper;
import com.ty.allgame.presenter.main.mine.deposit.DepositPresenter;
import com.ty.allgame.ui.main.sponsor.BrowserFragment;
import com.ty.allgame.utils.CommonUtil;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.utils.ShadowUtil;
import com.ty.allgame.utils.SoftInputUtils;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;
import com.tallenor.lib_web_service.BundleFactory;
import com.tallenor.lib_web_service.Param;

import java.util.List;

public class DepositFragment extends BaseFragment<DepositPresenter> implements DepositContract.IView, TextWatcher {

    @BindView(R.id.recyclerDepositChannel)
    RecyclerView recyclerDepositChannel;
    @BindView(R.id.edtInputMoney)
    EditText edtInputMoney;
    @BindView(R.id.btnNormalPay)
    Button btnNormalPay;
    @BindView(R.id.btnFastPay)
    Button btnFastPay;
    @BindView(R.id.txtChannelInfo)
    TextView txtChannelInfo; //通道信息
    @BindView(R.id.recyclerQuickMoney)
    RecyclerView recyclerQuickMoney; //快速选额
    @BindView(R.id.edtName)
    EditText edtName; //充值姓名
    @BindView(R.id.llChooseBank)
    LinearLayout llChooseBank; //选择银行卡节点
    @BindView(R.id.imageBankIcon)
    ImageView imageBankIcon;
    @BindView(R.id.txtBankName)
    TextView txtBankName;
    @BindView(R.id.llBankInfo)
    LinearLayout llBankInfo; //选择银行卡布局节点，用于控制显示逻辑
    @BindView(R.id.llDepositName)
    LinearLayout llDepositName; //充值姓名双节点，用于控制显示逻辑
    @BindView(R.id.ivBg)
    ImageView ivBg; //充值界面背景
    @BindView(R.id.clMoney)
    ConstraintLayout clMoney;
    @BindView(R.id.llCheckTongdao)
    LinearLayout llCheckTongdao;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tvTips01)
    TextView tvTips01;
    @BindView(R.id.tvTips02)
    TextView tvTips02;

    //control view visibility, true is visible
    private boolean isShowName;
    /**
     * Both flags are copied from DepositActivityInfo in setViewByPayType and passed to
     * presenter.deposit. isShowName also makes the name required before the pay buttons enable.
     */
    private boolean isShowBank;

    private DepositChannelsListAdapter depositAdapter;
    private QuickMoneyAdapter quickMoneyAdapter;
    /**
     * The bank and financial-channel adapters are not attached to any RecyclerView here; click
     * passes them to presenter.showDialog when the user opens a picker.
     */
    private DepositBanksListAdapter bankListAdapter;
    private FinancialChannelAdapter channelAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_deposit;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reapplied each time the fragment becomes visible.
        ivBg.setImageResource(R.mipmap.bg_default);
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

        // The title bar's back action closes the hosting activity.
        initTitle(getResources().getString(R.string.deposit),
                v -> DepositFragment.this.finishActivity());
        tvLeft.setText("返回");
        setBackActivity(true);
        init();
        initListener();
        setShadow();

    }

    private void init() {
        tvRight.setText(getString(R.string.deposit_course));
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimensionPixelSize(R.dimen.dp_14));
        //存款通道
        depositAdapter = new DepositChannelsListAdapter(getContext(), null);

        // Channel tiles are laid out four per row and quick amounts five per row.
        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recyclerDepositChannel.setLayoutManager(manager);
        recyclerDepositChannel.setAdapter(depositAdapter);

        //快捷额度
        quickMoneyAdapter = new QuickMoneyAdapter();

        final GridLayoutManager quickMoneyManager = new GridLayoutManager(getActivity(), 5);
        recyclerQuickMoney.setLayoutManager(quickMoneyManager);
        recyclerQuickMoney.setAdapter(quickMoneyAdapter);

        //银行卡
        bankListAdapter = new DepositBanksListAdapter(getActivity(), null);
        //通道
        channelAdapter = new FinancialChannelAdapter(getActivity(), null);
        // The status view wraps flContent, and the presenter gets the same helper, so both sides
        // drive one status view; its child click retries getDepositData (set in initListener).
        setStatusView(findViewById(R.id.flContent));
        presenter.setStatusView(mStatusViewHelper);
    }

    private void initListener() {
        tvRight.setOnClickListener(v -> {
            // The course link needs the selected channel's type, so the button does nothing until
            // a channel exists.
            if (null == presenter.depositItem) return;

            Param param = new Param();
            param.barTitle = getString(R.string.deposit_course);
            // The channel's type goes to CommonUtil.getUrl under the key "type", together with the
            // deposit-course H5 URL.
            param.url = CommonUtil.getUrl(TYSdk.app().getPreInfo().getH5Url(H5Type.DEPOSIT_COURSE), "type", presenter.depositItem.type);
            param.showToolbar = true;

            Bundle args = BundleFactory.ins().newBundle().serial("ui_param", param).ok();
            FragmentUtil.createPlugin().putExtra("bundle", args).go2(BrowserFragment.class);
        });

        mStatusViewHelper.setOnChildClickListener(v -> presenter.getDepositData());

        //存款通道点击
        depositAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Order matters: depositItem must be set on the presenter before changeDepositChannel,
            // which reads it for every view decision.
            presenter.setDepositItem((DepositListItem) adapter.getItem(position));

            depositAdapter.setChannelsSelectedPos(position);

            changeDepositChannel();
        });
        //快捷额度点击
        quickMoneyAdapter.setOnItemClickListener((adapter, view, position) -> {
            QuickMoneyEntity quickMoneyEntity = (QuickMoneyEntity) adapter.getItem(position);
            // Amounts that checkQuickMoneyEnable disabled for the current channel are ignored.
            // Setting the text fires afterTextChanged, which re-checks the pay buttons, and the
            // cursor is moved to the end.
            if (null != quickMoneyEntity && quickMoneyEntity.enable) {
                edtInputMoney.setText(String.valueOf(quickMoneyEntity.money));
                edtInputMoney.setSelection(String.valueOf(quickMoneyEntity.money).length());
                quickMoneyAdapter.setChoosePosition(position);
            }
        });

        //银行卡选择
        bankListAdapter.setOnItemClickListener((adapter, view, position) -> {

            // Closes the picker dialog, keeps the chosen bank on the presenter, marks that row for
            // the next time the picker opens, and updates the bank row on the form.
            presenter.dismiss();

            presenter.bank = (BanksResponse.Data) adapter.getItem(position);

            bankListAdapter.setChangeIndex(position);
            setViewBankInfo();

        });

        //存款通道选择
        channelAdapter.setOnItemClickListener((adapter, view, position) -> {

            presenter.dismiss();
            // Items are plain strings. The chosen one is kept on the presenter and shown in the
            // channel info row.
            presenter.financialChannel = (String) adapter.getItem(position);

            txtChannelInfo.setText("通道:" + presenter.financialChannel);

            channelAdapter.setChangeIndex(position);
        });

        // One TextWatcher serves both fields, because enabling the pay buttons depends on the
        // amount and on the name.
        edtInputMoney.addTextChangedListener(this);
        edtName.addTextChangedListener(this);
    }

    private void setShadow() {
        ShadowUtil.setViewBlackShadow(llChooseBank);
        ShadowUtil.setViewBlackShadow(edtName);
        ShadowUtil.setViewBlackShadow(clMoney);
    }


    /**
     * Reconfigures the form for presenter.depositItem and does nothing when none is set. A test
     * channel (is_test) asks the presenter for its channel list and shows the channel picker row.
     * Type "4" hides the deposit-course button. Input is cleared last, and through
     * afterTextChanged that leaves the pay buttons disabled until a new amount is entered.
     */
    private void changeDepositChannel() {

        if (null == presenter.depositItem) return;

        if (presenter.depositItem.is_test) {
            presenter.channelWithType();
            llCheckTongdao.setVisibility(View.VISIBLE);
        } else {
            llCheckTongdao.setVisibility(View.GONE);
        }

        if ("4".equals(presenter.depositItem.type))
            tvRight.setVisibility(View.GONE);
        else
            tvRight.setVisibility(View.VISIBLE);

        setViewByPayType();

        clearStatus();
    }

    private void setViewByPayType() {

        // Every step below depends on the current channel. The bank list is reloaded, quick
        // amounts are enabled or disabled, and DepositHelper's DepositActivityInfo decides which
        // rows, buttons, tips and hint show.
        presenter.loadBankList();

        quickMoneyAdapter.checkQuickMoneyEnable(presenter.depositItem);

        DepositActivityInfo info = DepositHelper.getShowViewStatus(presenter.depositItem);
        isShowBank = info.showChooseBank;
        llBankInfo.setVisibility(isShowBank ? View.VISIBLE : View.GONE);

        isShowName = info.showInpuName;
        llDepositName.setVisibility(isShowName ? View.VISIBLE : View.GONE);

        // Buttons and tips are hidden first, so only those with non-empty text in info come back.
        btnNormalPay.setVisibility(View.GONE);
        btnFastPay.setVisibility(View.GONE);
        tvTips01.setVisibility(View.GONE);
        tvTips02.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(info.btnFirstText)) {
            btnNormalPay.setVisibility(View.VISIBLE);
            btnNormalPay.setText(info.btnFirstText);
        }

        if (!TextUtils.isEmpty(info.tips01)) {
            tvTips01.setVisibility(View.VISIBLE);
            tvTips01.setText(info.tips01);
        }

        if (!TextUtils.isEmpty(info.btnSecondText)) {
            btnFastPay.setVisibility(View.VISIBLE);
            btnFastPay.setText(info.btnSecondText);
        }

        if (!TextUtils.isEmpty(info.tips02)) {
            tvTips02.setVisibility(View.VISIBLE);
            tvTips02.setText(info.tips02);
            // isCenter affects only the second tip's alignment.
            if (info.isCenter) tvTips02.setGravity(Gravity.CENTER);
            else tvTips02.setGravity(Gravity.LEFT);
        }

        // When the new info has no hint text, the hint from the previous channel stays.
        if (!TextUtils.isEmpty(info.hintText)) {
            edtInputMoney.setHint(info.hintText);
        }
    }

    private void clearStatus() {
        edtInputMoney.setText("");
        edtName.setText("");
        // Position -1 clears the quick-amount highlight.
        quickMoneyAdapter.setChoosePosition(-1);
    }

    @OnClick({R.id.llChooseBank, R.id.llCheckTongdao})
    public void click(View v) {
        // The bank picker shows a toast instead of a dialog when getBankListByPayType returns
        // null. The channel picker shows nothing when its list is null.
        if (v.getId() == R.id.llChooseBank) {
            List<BanksResponse.Data> bankList = presenter.getBankListByPayType();
            if (bankList != null) {
                bankListAdapter.setNewData(bankList);
                presenter.showDialog(bankListAdapter, "选择银行");
            } else ToastUtil.show("未获取到银行卡数据");
        } else if (v.getId() == R.id.llCheckTongdao) {
            List<String> channelList = presenter.getChannelList();
            if (channelList != null) {
                channelAdapter.setNewData(channelList);
                presenter.showDialog(channelAdapter, "选择通道");
            }
        }
    }

    @OnClick({R.id.btnNormalPay, R.id.btnFastPay})
    public void clickPay(View v) {
        // Both buttons share this handler. The last argument tells the presenter whether the first
        // (normal) button was pressed, alongside whether the name and bank rows are part of the
        // form.
        presenter.deposit(isShowName, isShowBank, v.getId() == R.id.btnNormalPay);
    }

    @Override
    public void loadDepositListSuccess(List<DepositListItem> itemList) {

        // Expects a non-empty list and takes the first channel as the default. This lines up with
        // selectedPos 0 in DepositChannelsListAdapter, so the highlighted tile matches the channel
        // in use.
        presenter.setDepositItem(itemList.get(0));

        depositAdapter.setNewData(itemList);
        changeDepositChannel();
    }

    @Override
    public void loadBankListSuccess(List<BanksResponse.Data> listBanks) {
        // The first bank of the freshly loaded list becomes the selection shown on the form.
        presenter.bank = listBanks.get(0);
        setViewBankInfo();
    }

    private void setViewBankInfo() {
        txtBankName.setText(presenter.bank.name);

        // Uses the same icon rule as DepositBanksListAdapter: code "0" shows the add-card icon.
        if ("0".equals(presenter.bank.code))
            imageBankIcon.setImageResource(R.mipmap.icon_addcard);
        else
            imageBankIcon.setImageResource(ResUtils.getMipmapId(presenter.bank.code));
    }

    @Override
    public void loadFinancialChannelSuccess(List<String> financialChannel) {
        presenter.financialChannel = financialChannel.get(0);
        txtChannelInfo.setText("通道" + presenter.financialChannel);
    }

    @Override
    public void depositSuccess(DepositEntity depositEntity) {
        // Routing: a URL entity opens pay_url outside the app. Otherwise bank info goes to
        // OfflineBankInfoFragment with the typed amount. Failing both, the quick entity goes to
        // QuickDepositFragment.
        if (depositEntity.urlEntity != null) {
            if (!launchExtExplorer(depositEntity.urlEntity.pay_url))
                ToastUtil.showToast(getString(R.string.data_error_please_retry));

        } else {
            if (depositEntity.bankInfo != null)
                startByBankInfo(depositEntity.bankInfo, edtInputMoney.getText().toString().trim());
            else
                FragmentUtil.createPlugin().putExtra("data", depositEntity.quickEntity).go2(QuickDepositFragment.class);
        }
    }

    /**
     * Returns false for an empty URL, or when starting the ACTION_VIEW activity throws, for
     * example because no app handles the URI. depositSuccess then shows a retry toast.
     */
    private boolean launchExtExplorer(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            } else {
                //let user know url error
                return false;
            }
            return true;
        } catch (Exception e) {
            LogUtils.e(e);

            return false;
        }
    }

    private void startByBankInfo(DepositBankInfo bankInfo, String amount) {
        if (bankInfo == null) return;
        // The amount read from the input at success time is attached to the bank info before it is
        // passed on.
        bankInfo.amount = amount;
        FragmentUtil.createPlugin().putExtra("data", bankInfo).go2(OfflineBankInfoFragment.class);
    }


    @Override
    public String getInputMoney() {
        return edtInputMoney.getText().toString().trim();
    }

    @Override
    public String getInputName() {
        return edtName.getText().toString().trim();
    }

    @Override
    public void showLoad(String msg) {
        showLoading();
    }

    @Override
    public void hideLoad() {
        hideLoading();
    }

    @Override
    public void showEmmty(int emptyCode, boolean isEmpty) {
        // When isEmpty is true, the form is hidden and the status view shows the error for
        // emptyCode; otherwise the form returns and the status view is marked successful.
        if (isEmpty) {
            scrollView.setVisibility(View.GONE);
            mStatusViewHelper.showError(emptyCode, "");
        } else {
            scrollView.setVisibility(View.VISIBLE);
            mStatusViewHelper.success();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the screen stops.
        SoftInputUtils.hideSoftInput(getActivity());
    }

    //region 输入监听
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after either field changes. Example: with the amount empty, the text size shrinks
        // to the hint size, the quick-amount highlight clears and both buttons turn off. With
        // amount "100" and the name row visible, an empty name keeps the buttons off. With a name
        // filled in and checkMoneyAvailable("100") true, they turn on. With the name row hidden,
        // only the amount check counts.
        String inputMoney = edtInputMoney.getText().toString();
        boolean allowDeposit = false;
        if (TextUtils.isEmpty(inputMoney)) {
            edtInputMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimensionPixelSize(R.dimen.dp_10));
            quickMoneyAdapter.setChoosePosition(-1); // clear select status.

        } else {
            edtInputMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimensionPixelSize(R.dimen.dp_32));
            allowDeposit = !isShowName || !TextUtils.isEmpty(edtName.getText().toString());
            if (!presenter.checkMoneyAvailable(inputMoney)) allowDeposit = false;

        }

        btnNormalPay.setEnabled(allowDeposit);
        btnFastPay.setEnabled(allowDeposit);
    }
    //endregion

}
