/*
 * Drives a screen that either moves money between game wallets or withdraws to a bank card,
 * depending on the "type" argument ("transfer" or "withdraw"). Presenter requests feed LiveData
 * observers here. The account result builds the wallet data: a synthesized center wallet, a
 * locked-wallet entry and the sport wallet go to the header, and the remaining platforms fill a
 * 4-column grid whose balances are then fetched one by one through
 * getApiBalanceSuc/getApiBalanceFail. In transfer mode one shared picker edits either the source
 * or the destination wallet; in withdraw mode a bottom dialog picks a card from the user's bank
 * list. A successful transfer or withdraw sets isTransfer/isWithDraw and reloads account info, and
 * that reload shows the result toast and clears the input instead of refreshing balances.
 */
package com.ty.allgame.ui.main.mine.transfer;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.common.base.net.TYError;
import com.entity.UserInfoEntity;
import com.pelvelin.entity.AccountInfoResponse;
import com.pelvelin.entity.BalanceResponse;
import com.pelvelin.entity.UserBankResponse;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.ty.allgame.dialog.BottomMenuListDialog;
import com.ty.allgame.presenter.main.usercenter.transfer.TransferAndDrawMoneyPresenter;
import com.ty.allgame.ui.main.mine.bankcard.AddBankFragment;
import com.ty.allgame.utils.CacheUtil;
import com.ty.allgame.utils.CommonUtil;
import com.ty.allgame.utils.DoubleClickUtils;
import com.ty.allgame.utils.FragmentUtil;
import com.ty.allgame.utils.MultipleClickUtils;
import com.ty.allgame.utils.ResourcesUtils;
import com.ty.allgame.utils.StringUtils;
import com.ty.allgame.widget.NoScrollRecyclerView;
import com.ty.allgame.widget.PlaceholderView;
import com.ty.allgame.widget.RepeatClickListener;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.StringUtil;
import com.tallenor.framework.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class TransferAndDrawMoneyFragment extends BaseFragment<TransferAndDrawMoneyPresenter> {
    @BindView(R.id.tv_sportwallet_amount)
    TextView tv_sport_wallet_amount;
    @BindView(R.id.pg_sport_loading)
    ProgressBar pg_sport_loading;
    @BindView(R.id.pg_mywallet_loading)
    ProgressBar pg_wallet_loading;
    @BindView(R.id.tv_mywallet_amount)
    TextView tv_wallet_amount;
    @BindView(R.id.tv_lockwallet_amount)
    TextView tv_lock_wallet_amount;
    @BindView(R.id.pg_lock_loading)
    ProgressBar pg_lock_loading;
    @BindView(R.id.recycleview)
    NoScrollRecyclerView recyclerView;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.btnMaxOutAmount)
    TextView btnMaxOutAmount;
    @BindView(R.id.btn_confirm_01)
    TextView btn_confirm;

    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.ll_transfer_view)
    LinearLayout ll_transfer_view;

    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;

    @BindView(R.id.tv_card_num)
    TextView tv_card_num;

    @BindView(R.id.ll_unbind_card)
    RelativeLayout ll_unbind_card;
    @BindView(R.id.container)
    ScrollView container;

    @BindView(R.id.et_amount)
    EditText et_amount;

    @BindView(R.id.iv_bank_logo)
    ImageView iv_bank_logo;

    @BindView(R.id.tv_currency_type)
    TextView tv_currency_type;

    @BindView(R.id.ll_transfer_choose)
    LinearLayout ll_transfer_choose;

    @BindView(R.id.ll_choose_bank)
    LinearLayout ll_choose_bank;

    @BindView(R.id.tv_trans_out)
    TextView tv_trans_out;

    @BindView(R.id.tv_trans_in)
    TextView tv_trans_in;

    @BindView(R.id.rl_choose_bank)
    RelativeLayout rl_choose_bank;

    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.tv_title_center)
    TextView tvCenter;

    @BindView(R.id.tv_title_left)
    TextView tvLeft;

    @BindView(R.id.tv_title_right)
    TextView tvRight;

    /**
     * Rebuilt on every rl_choose_bank click; the bank-list item click dismisses it, so it is
     * assumed to exist whenever that listener fires.
     */
    BottomMenuListDialog bottomMenuDialog;

    /**
     * Created with a click listener in initChosebank when type is not "transfer"; otherwise built
     * lazily, without that listener, on the first rl_choose_bank click.
     */
    BankInfoListAdapter bankInfoListAdapter = null;
    @BindView(R.id.placeholder)
    PlaceholderView placeholder;
    /**
     * Grid adapter fed with accountList, including its null padding entries.
     */
    TransferAndDrawMoneyAdapter adapter;

    /**
     * After an account load this is the response's own list minus the center, sport and locked
     * entries, padded with nulls to a multiple of 4, so every loop over it must skip nulls.
     */
    List<AccountInfoResponse.Data> accountList;
    /**
     * Wallets without lock_money, in list order with the center wallet first; picker indices and
     * the trans_*_position fields index into this list, and it shares its objects with
     * accountList.
     */
    List<AccountInfoResponse.Data> transAccountList;

    /**
     * Records which side the shared picker is editing; tv_trans_in and tv_trans_out clicks set it
     * before showing the picker, and the picker callback branches on it.
     */
    public String TRANSFER_TYPE = TYPE_OUT;
    public static final String TYPE_IN = "type_in";
    public static final String TYPE_OUT = "type_out";

    /**
     * Ids sent to startTransferMoney; the center wallet (api_id 1) is the default source, and
     * setTransferName replaces the -1 destination with the sport wallet.
     */
    private int trans_out_id = 0;
    private int trans_in_id = -1;
    private int trans_in_position = 1;
    private int trans_out_position = 0;
    private OptionsPickerView<String> optionsLeftPicker;
    /**
     * minAccountBalance holds the center wallet's money and caps withdrawals; maxAmount is the
     * balance of the chosen source wallet and fills the max button, starting as the center
     * balance.
     */
    private String minAccountBalance, maxAmount = "";

    private String editAmount;
    private String type; //transfer or withdraw
    private String userName;
    /**
     * Card used for withdrawal; its id is sent to presenter.withDraw.
     */
    UserBankResponse.Data bankInfo = null;
    /**
     * The user's bank cards; when fewer than 3, an extra entry with type 1 is appended and acts as
     * the "add card" row in the dialog.
     */
    List<UserBankResponse.Data> discountActivityResponse = new ArrayList<>();
    /**
     * Withdraw confirm opens AddBankFragment instead of withdrawing while this is false; both the
     * bank result and refreshUserInfo write it.
     */
    private boolean isBindRealCard;
    /**
     * Set when a withdraw or transfer succeeds and cleared by the next account result, which then
     * shows the success toast rather than refreshing balances.
     */
    private boolean isWithDraw;
    private boolean isTransfer;

    AccountInfoResponse.Data sportItem; //体育钱包，用来与其他钱包一块刷新金额
    AccountInfoResponse.Data default_tranInData; //转入默认值（体育钱包）
    AccountInfoResponse.Data default_tranOutData; //转出默认值（中心钱包）
    /**
     * True while the destination picked equals the source; the picker stays open so another choice
     * can be made.
     */
    private boolean isSamePlatForm;
    private static final int sportId = 32;//体育 id 为32

    /**
     * Reloads the bank list on every resume in withdraw mode, so cards added in AddBankFragment
     * appear on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("withdraw".equals(type)) {
            presenter.getUserBank(userName);
        }
    }

    @Override
    protected void initViewsAndEvents(@Nullable Bundle savedInstanceState) {
        // The cached user name is sent with every presenter request.
        userName = CacheUtil.getSp().getString("name");
        setBackActivity(true);
        // The grid adapter must exist before any account result arrives, because the observer
        // calls adapter.setNewData.
        initrecycleView();
        // Without arguments type stays null, so neither the transfer nor the withdraw setup runs
        // and confirm falls into the withdraw branch.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            showUsefulView(type);
            initChosebank(type);
        }
        presenter.getAccountInfo(userName);
        addResultListener();
        initPickView();
        showLoading();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Sets the background image once the lazy view is ready.
        ImageView ivBg = (ImageView) findViewById(R.id.ivBg);
        ivBg.setImageResource(R.mipmap.bg_default);
    }

    private void addResultListener() {
        // Retry from the error placeholder repeats the initial account request.
        placeholder.setOnErrorClickListener(view -> {
            showLoading();
            presenter.getAccountInfo(userName);
        });

        //获取账户信息
        presenter.accountLiveData.observe(this, t -> {
            // Null entries are removed from the response first; an empty response leaves the
            // screen unchanged after showing the content.
            if (t == null) return;
            if (null != container && container.getVisibility() == View.GONE) {
                container.setVisibility(View.VISIBLE);
            }
            if (placeholder != null) {
                placeholder.showContent();
            }
            AccountInfoResponse.Data gfData = null;
            for (Iterator<AccountInfoResponse.Data> iterator = t.data.iterator(); iterator.hasNext(); ) {
                AccountInfoResponse.Data dataInfo = iterator.next();
                if (dataInfo == null) {
                    iterator.remove();
                }
            }
            if (t.data.size() < 1) {
                return;
            }
            accountList = t.data;
            transAccountList = new ArrayList<>();

            //中心钱包
            gfData = new AccountInfoResponse.Data();
            // The center wallet is not in the platform list, so it is built from t.money with
            // api_id 1 and put at index 0.
            gfData.api_id = 1;
            gfData.balance = t.money;
            gfData.api_title = getString(R.string.center_account);
            minAccountBalance = t.money;
            maxAmount = minAccountBalance;
            accountList.add(0, gfData);
            AccountInfoResponse.Data lockGfData = null;
            // Finds the sport wallet and turns any entry carrying lock_money into the
            // locked-wallet entry by giving it id 0 and the lock title; with several such entries
            // the last one wins, and a zero amount is shown as "0.00".
            for (int i = 0; i < accountList.size(); i++) {
                if (accountList.get(i).api_id == sportId) {
                    sportItem = accountList.get(i);
                }
                String lockMoney = accountList.get(i).lock_money;
                if (!TextUtils.isEmpty(lockMoney)) {
                    lockGfData = accountList.get(i);
                    lockGfData.api_id = 0;
                    lockGfData.api_title = getString(R.string.lock_account); //添加锁单大厅
                    lockGfData.balance = (StringUtils.String2Double(lockMoney) == 0) ? "0.00" : lockMoney;
                }
            }
            accountList = t.data;
            // Merging happens before the grid and picker lists are built, so both see the merged
            // entry.
            mergeLbAndPg();
            // The header amounts are refreshed only when a locked entry was found; the locked
            // entry never appears in the grid or picker.
            if (lockGfData != null) {
                accountList.remove(lockGfData);
                setTopPlatformAmount(gfData, lockGfData, sportItem);
            }
            //截取 非锁单大厅的所有货币
            transAccountList.clear();
            // Entries with lock_money are excluded, so the picker offers the center wallet, the
            // sport wallet and all other platforms.
            for (AccountInfoResponse.Data item : accountList) {
                if (item == null) {
                    continue;
                }
                if (TextUtils.isEmpty(item.lock_money)) {
                    transAccountList.add(item);
                }
            }
            // Runs while the center and sport wallets are still in the list, because the defaults
            // are taken from them.
            setTransferName(accountList); //默认从中心钱包转入体育钱包
            //顶部已显示的钱包不在列表中显示
            accountList.remove(sportItem);
            // The header already shows these two wallets. Padding example: 6 remaining wallets
            // give 6 % 4 = 2, so 4 - 2 = 2 nulls are added and the grid shows 8 cells.
            accountList.remove(gfData);
            int surplus = accountList.size() % 4;
            if (surplus != 0) {
                //补充空的数组
                int supply = surplus;
                for (int i = 0; i < (4 - supply); i++) {
                    accountList.add(null);
                }
            }
            adapter.setNewData(accountList);

            //刷新所有平台的余额
            if (isTransfer || isWithDraw) {
                // After a transfer or withdraw the reload only reports success and resets the
                // amount field; otherwise every platform balance is requested again.
                if (isTransfer) {
                    ToastUtil.showToast("转账成功");
                } else {
                    ToastUtil.showToast("取款成功");
                }
                isWithDraw = false;
                isTransfer = false;
                et_amount.setText("");
                tvHint.setText(getString(R.string.edit_amount));
            } else {
                refreshBalance();
            }

        });
        //转账
        presenter.transferLiveData.observe(this, t -> {
            // Only a status of "success" reloads accounts; any other status leaves the screen as
            // it is.
            if (t == null) return;
            if (t.data == null) return;
            if ("success".equals(t.data.status)) {
                isTransfer = true;
                presenter.getAccountInfo(userName);
            }
        });

        //获取用户银行卡信息
        presenter.bankLiveData.observe(this, t -> {
            // With no cards, the withdraw view is still decided by refreshUserInfo, which can
            // accept the user when the profile reports a bank.
            if (t == null) return;
            discountActivityResponse = t.data;
            if (null == discountActivityResponse || discountActivityResponse.size() <= 0) {
                isBindRealCard = false;
                showWithdrawView(false);
                return;
            }
            isBindRealCard = true;
            // The add-card row goes at the end, so index 0 stays a real card in
            // setWithdrawWithDAta.
            if (discountActivityResponse.size() < 3) {
                UserBankResponse.Data addBankItem = new UserBankResponse.Data();
                addBankItem.type = 1;
                discountActivityResponse.add(addBankItem);
            }
            setWithdrawWithDAta(discountActivityResponse);
        });

        //取款
        presenter.withDrawLiveData.observe(this, t -> {
            // Any emission, including null, counts as a successful withdraw and triggers the
            // reload.
            isWithDraw = true;
            presenter.getAccountInfo(userName);
        });

        //请求错误
        presenter.errorLiveData.observe(this, errorInfoBean -> {
            if (errorInfoBean == null) return;
            if (errorInfoBean.status == 1) {

            } else {
            }
        });

    }

    /**
     * 将 api_id 为 35 与 40 的两个平台合并为 GF钱包
     */
    private void mergeLbAndPg() {
        // Collects the indices of the api_id 40 and 35 entries, skipping null slots.
        boolean hasLb = false;
        boolean hasPg = false;
        int lbIndex = 0;
        int pgIndex = 0;
        for (int i = 0; i < accountList.size(); i++) {
            if (accountList.get(i) == null) continue;
            if (accountList.get(i).api_id == 40) {
                pgIndex = i;
                hasPg = true;
            }
            if (accountList.get(i).api_id == 35) {
                lbIndex = i;
                hasLb = true;
            }
        }
        // The merged entry is the id-35 object, so its id and balance are kept. It ends with
        // on_line 1 only when its own value was 1 and the id-40 entry's was not 0. The insert
        // index makes up for the shift from removal: with id 40 at 3 and id 35 at 5, both are
        // removed and the merged entry goes back at 4, where id 35 used to sit.
        if (hasLb && hasPg) {
            AccountInfoResponse.Data lbInfo = accountList.get(lbIndex);
            AccountInfoResponse.Data pgInfo = accountList.get(pgIndex);
            accountList.remove(lbInfo);
            accountList.remove(pgInfo);
            lbInfo.api_title = "GF钱包";
            if (1 == lbInfo.on_line && 0 == pgInfo.on_line) {
                lbInfo.on_line = pgInfo.on_line;
            }
            accountList.add(pgIndex < lbIndex ? lbIndex - 1 : lbIndex, lbInfo);
        } else if (hasPg) {
            accountList.get(pgIndex).api_title = "GF钱包";
        } else if (hasLb) {
            accountList.get(lbIndex).api_title = "GF钱包";
        }
    }


    private void setWithdrawWithDAta(List<UserBankResponse.Data> t) {
        // Card 0 becomes the default; the dialog highlight is reset to match when the list adapter
        // exists.
        showWithdrawView(true);
        bankInfo = t.get(0); //选择第一张默认显示
        if (bankInfo == null) return;
        iv_bank_logo.setImageResource(ResourcesUtils.getMipmapId(getContext(), bankInfo.bank_name));
        tv_bank_name.setText(bankInfo.bank_name_cn);
        tv_card_num.setText("**** **** **** " + bankInfo.bank_card);
        if (bankInfoListAdapter == null) return;
        bankInfoListAdapter.setChangeIndex(0);
    }

    /**
     * 显示取款界面
     */
    private void showWithdrawView(boolean bind) {
        // The bound flag only widens the check; real name and phone from the user profile are
        // still required.
        refreshUserInfo(bind);
    }

    /**
     * 刷新用户信息
     *
     * @param isBindCard isBindCard
     */
    private void refreshUserInfo(boolean isBindCard) {
        // The withdraw form, bank chooser and confirm button are shown only when the user has a
        // card (known locally or from the profile) and has both a real name and a phone; otherwise
        // the bind-card prompt is shown instead.
        TYUserSDK.with(null)
                .getUserInfo(CacheUtil.getSp().getString("name"))
                .subscribe(new BaseSdkCallback<UserInfoEntity>(presenter) {
                    @Override
                    public void success(UserInfoEntity userInfoEntity) throws Exception {
                        if (userInfoEntity == null) return;
                        if ((isBindCard || userInfoEntity.isHas_bank()) &&
                                (!TextUtils.isEmpty(userInfoEntity.getReal_name()) && !TextUtils.isEmpty(userInfoEntity.getPhone()))) {
                            isBindRealCard = true;
                            ll_transfer_view.setVisibility(View.VISIBLE);
                            ll_unbind_card.setVisibility(View.GONE);
                            ll_choose_bank.setVisibility(View.VISIBLE);
                            tv_currency_type.setText(getString(R.string.withdraw_monty));
                            btn_confirm.setText(getString(R.string.withdraw_now));
                            btn_confirm.setVisibility(View.VISIBLE);
                        } else {
                            btn_confirm.setVisibility(View.GONE);
                            ll_transfer_view.setVisibility(View.GONE);
                            ll_unbind_card.setVisibility(View.VISIBLE);
                            ll_choose_bank.setVisibility(View.GONE);
                            isBindRealCard = false;
                        }
                    }

                    @Override
                    public boolean error(TYError TYError) {
                        // Errors from this profile request change nothing on screen.
                        return false;
                    }
                });
    }

    /**
     * 刷新余额
     */
    private void refreshBalance() {
        // The sport wallet has no grid cell, so its request switches on the header spinners
        // instead.
        if (sportItem != null) {
            presenter.getApiBalance(userName, sportItem.api_id + "");
            setTopLoading(0);
        }
        if (accountList != null && accountList.size() > 0) {
            // Every non-null cell shows a spinner, but ids 0 and 1 get no balance call; their
            // spinners are cleared by getApiBalanceSuc on any response or by getApiBalanceFail.
            for (AccountInfoResponse.Data data : accountList) {
                if (data == null) {
                    continue;
                }
                int id = data.api_id;
                data.isLoading = true;
                if (id != 1 && id != 0) {
                    presenter.getApiBalance(userName, id + "");
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    //头部钱包刷新余额的loading
    private void setTopLoading(int visible) {
        // The argument is a View visibility constant: spinners take it and the amount texts take
        // the opposite, so 0 (VISIBLE) shows spinners and hides amounts, while 8 (GONE) does the
        // reverse.
        pg_sport_loading.setVisibility(visible);
        pg_lock_loading.setVisibility(visible);
        pg_wallet_loading.setVisibility(visible);
        if (visible == 0) {
            visible = 8;
        } else {
            visible = 0;
        }
        tv_sport_wallet_amount.setVisibility(visible);
        tv_wallet_amount.setVisibility(visible);
        tv_lock_wallet_amount.setVisibility(visible);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard so it does not stay open after leaving the screen.
        hideSoftInput();
    }

    /**
     * 显示顶部三个钱包的金额
     */
    private void setTopPlatformAmount(AccountInfoResponse.Data gf, AccountInfoResponse.Data lockGf, AccountInfoResponse.Data sport) {
        // The locked amount is always gray; a sport wallet with on_line 1 shows the maintenance
        // text in gray instead of its blue balance.
        tv_wallet_amount.setText(gf.balance);
        tv_lock_wallet_amount.setText(lockGf.balance);
        tv_lock_wallet_amount.setTextColor(CommonUtil.getColor(R.color.color_9b9b9b));
        if (sport == null) return;

        String str = sport.on_line == 1 ? getString(R.string.maintaining) : sport.balance;
        tv_sport_wallet_amount.setText(str);

        int color = sport.on_line == 1 ? CommonUtil.getColor(R.color.color_9b9b9b) : CommonUtil.getColor(R.color.c028ffe);
        tv_sport_wallet_amount.setTextColor(color);
    }

    /**
     * 设置默认转账选项，按钮描述
     */
    private void setTransferName(List<AccountInfoResponse.Data> data) {
        // Only transfer mode gets defaults. The center wallet sits at index 0, so it is seen
        // before the loop breaks at the sport wallet; the destination position is looked up in
        // transAccountList because that is the list the picker shows.
        if ("transfer".equals(type)) {
            for (AccountInfoResponse.Data datum : data) {
                if (null == datum) continue;
                if (datum.api_id == 1) {
                    trans_out_id = datum.api_id;
                    default_tranOutData = datum;
                    trans_out_position = 0;
                    tv_trans_out.setText(datum.api_title);

                }
                if (datum.api_id == sportId) {
                    default_tranInData = datum;
                    trans_in_id = datum.api_id;
                    trans_in_position = transAccountList.indexOf(datum);
                    tv_trans_in.setText(datum.api_title);
                    tv_trans_in.setClickable(true);
                    break;
                }
            }

        }
    }

    private void initrecycleView() {

        // Four columns, matching the padding of accountList to a multiple of 4.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new TransferAndDrawMoneyAdapter(null, getActivity());
        recyclerView.setAdapter(adapter);
    }

    private void showUsefulView(String type) {
        btn_confirm.setText("");
        tvLeft.setText("返回");
        // Transfer mode shows the wallet pickers, max button and refresh-all action; withdraw mode
        // hides the transfer form until the bank and user-info checks decide what to show.
        if ("transfer".equals(type)) {
            tvCenter.setText(getString(R.string.transfer));
            tvRight.setText(getString(R.string.refresh_all));
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_refresh_white);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRight.setCompoundDrawablePadding(ResUtils.dp2px(2));
            tvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.dp2px(16));
            tvRight.setCompoundDrawables(null, null, drawable, null);
            tvRight.setOnClickListener(new RepeatClickListener() {
                @Override
                protected void onClicked(View v) {
                    // Presses repeated within the throttle window only show a warning; otherwise
                    // all balances are refetched.
                    if (MultipleClickUtils.is10SClick()) {
                        //在小于10s内 多次点击'一键刷新',会提示勿频繁
                        ToastUtil.showMyToast(getString(R.string.fast_click), 1);
                    } else {
                        refreshBalance();
                    }
                }
            });
            btnMaxOutAmount.setVisibility(View.VISIBLE);
            tvHint.setText(getString(R.string.withdraw_hint));
            ll_transfer_choose.setVisibility(View.VISIBLE);
            ll_choose_bank.setVisibility(View.GONE);
            ll_transfer_view.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.VISIBLE);
            ll_unbind_card.setVisibility(View.GONE);
            tv_tips.setVisibility(View.GONE);
            tv_currency_type.setText(getString(R.string.transfer_currency));
            btn_confirm.setText(getString(R.string.transfer_now));
            ViewCompat.setTransitionName(tvCenter, ResUtils.getString(R.string.transferTransition));
        } else if ("withdraw".equals(type)) {
            tvCenter.setText(getString(R.string.withdraw));
            tv_currency_type.setVisibility(View.VISIBLE);
            tv_currency_type.setText(getString(R.string.withdraw_monty));
            ll_content.setVisibility(View.VISIBLE);
            tvHint.setText(getString(R.string.please_input_withdraw_tips));
            ll_transfer_choose.setVisibility(View.GONE);
            btnMaxOutAmount.setVisibility(View.GONE);
            ll_transfer_view.setVisibility(View.GONE);
            ll_unbind_card.setVisibility(View.GONE);
            tv_tips.setVisibility(View.GONE);
            // Withdraw mode loads bank cards at once; onResume requests them again each time the
            // fragment resumes.
            presenter.getUserBank(userName);
            ViewCompat.setTransitionName(tvCenter, ResUtils.getString(R.string.withdrawTransition));
        }
        tvLeft.setOnClickListener(view -> {
            finishActivity();
        });
    }


    /**
     * Attaches two watchers to the amount field, then builds the wallet picker in transfer mode or
     * the bank-list adapter in the other mode.
     */
    private void initChosebank(String type) {
        et_amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        et_amount.addTextChangedListener(new MoneyTextWatcher(et_amount));
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Withdraw mode needs at least three leading digits worth 100 or more to turn
                // confirm on: "150" enables it and "99" disables it. When the first three
                // characters are not all digits, as in "1.5", the button keeps its previous state.
                if (s.length() > 0) {
                    tvHint.setVisibility(View.GONE);
                    if ("withdraw".equals(type)) {
                        if (s.length() >= 3) {
                            String tempString = s.subSequence(0, 3).toString();
                            Pattern p = Pattern.compile("[0-9]*");
                            if (p.matcher(tempString).matches()) {
                                if (Integer.valueOf(tempString) >= 100) {

                                    btn_confirm.setBackground(CommonUtil.getDrawable(R.drawable.btn_confirm));
                                    btn_confirm.setClickable(true);
                                }
                            }
                        } else {
                            btn_confirm.setBackground(CommonUtil.getDrawable(R.drawable.shape_btn_corners20_unenable));
                            btn_confirm.setClickable(false);
                        }
                    } else {
                        btn_confirm.setBackground(CommonUtil.getDrawable(R.drawable.btn_confirm));
                        btn_confirm.setClickable(true);
                    }
                } else {
                    btn_confirm.setBackground(CommonUtil.getDrawable(R.drawable.shape_btn_corners20_unenable));
                    btn_confirm.setClickable(false);
                    tvHint.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims the fraction, then re-checks whether confirm may be enabled.
                setTextViewPoint2(et_amount);
                verificationEnter(type);
            }
        });
        if ("transfer".equals(type)) {
            // The picker's labels come from transAccountList in the same order, so options1
            // indexes it directly.
            optionsLeftPicker = new OptionsPickerBuilder(getActivity(), (options1, option2, options3, v) -> {
                //返回的分别是三个级别的选中位置
                AccountInfoResponse.Data dataItem = this.transAccountList.get(options1);
                // Wallets with on_line 1 cannot be picked; a toast is shown and the picker stays
                // open.
                if (dataItem == null) return;
                if (dataItem.on_line == 1) {
                    String str = getString(R.string.platform_maintain);
                    ToastUtil.showMyToast(str, 0);
                    return;
                }
                // Choosing the current source as the destination is rejected and the picker stays
                // open. Choosing a source also sets maxAmount to that wallet's balance.
                optionsLeftPicker.setSelectOptions(options1);
                if (TYPE_IN.equals(TRANSFER_TYPE)) {
                    if (dataItem.api_id == trans_out_id) {
                        isSamePlatForm = true;
                        ToastUtil.showToast(getString(R.string.choose_different));
                    } else {
                        trans_in_id = dataItem.api_id;
                        isSamePlatForm = false;
                        trans_in_position = options1;
                        tv_trans_in.setText(dataItem.api_title);
                    }
                } else if (TYPE_OUT.equals(TRANSFER_TYPE)) {
                    trans_out_position = options1;
                    trans_out_id = dataItem.api_id;
                    maxAmount = dataItem.balance;
                    isSamePlatForm = false;
                    tv_trans_out.setText(dataItem.api_title);

                    // Any source other than the center wallet forces the center wallet as
                    // destination and locks tv_trans_in; picking the center wallet restores the
                    // sport wallet default and unlocks it.
                    if (dataItem.api_id != 1) {  //如果转出不是选择中心钱包，则转入默认中心钱包，且不可更改。
                        trans_in_id = 1;
                        tv_trans_in.setText(default_tranOutData.api_title);
                        tv_trans_in.setClickable(false);
                    } else {  //如果转出选择中心钱包，则转入恢复默认值
                        trans_in_id = sportId;
                        tv_trans_in.setText(default_tranInData.api_title);
                        tv_trans_in.setClickable(true);
                        trans_in_position = transAccountList.indexOf(default_tranInData);
                    }
                }

                verificationEnter(type);
                if (!isSamePlatForm) {
                    optionsLeftPicker.dismiss();
                }
            })
                    .setSubCalSize(16)
                    .setContentTextSize(18)
                    .setLineSpacingMultiplier(2f)
                    .setTypeface(Typeface.DEFAULT)
                    .setCancelColor(getResources().getColor(R.color.c_007aff))
                    .setSubmitColor(getResources().getColor(R.color.c_007aff))
                    .build();
        }else{
            // Card rows (type 0) become the selected card; the appended row (type 1) opens
            // AddBankFragment. The dialog closes in both cases.
            bankInfoListAdapter = new BankInfoListAdapter();
            bankInfoListAdapter.setOnItemClickListener(((adapter, view, position) -> {
                if (((UserBankResponse.Data) adapter.getData().get(position)).type == 0) {
                    bankInfo = ((UserBankResponse.Data) adapter.getData().get(position));
                    try {
                        iv_bank_logo.setImageResource(ResourcesUtils.getMipmapId(getContext(), bankInfo.bank_name));
                        tv_bank_name.setText(bankInfo.bank_name_cn);
                        tv_card_num.setText("**** **** **** " + bankInfo.bank_card);
                        bankInfoListAdapter.setChangeIndex(position);

                        verificationEnter(type);
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                } else {
                    FragmentUtil.createPlugin().go2(AddBankFragment.class);
                }
                bottomMenuDialog.dismiss();
            }));
        }
    }

    /**
     * Keeps at most two decimals by deleting one character after them. Example: "12.345" has its
     * dot at 2 and 6 - 2 - 1 = 3 decimals, so the character at 5 is removed, giving "12.34". The
     * edit fires the watchers again, so a longer fraction is cut one character per pass. No dot,
     * or a leading dot, leaves the text as it is.
     */
    private void setTextViewPoint2(EditText mTextView) {
        String s = mTextView.getText().toString();
        int index = s.indexOf(".");
        if (index <= 0)
            return;
        if (s.length() - index - 1 > 2) {
            mTextView.getText().delete(index + 3, index + 4);
        }
    }

    /**
     * Confirm is enabled only when there is an amount and tv_trans_out has text; transfer mode
     * also requires tv_trans_in to have text.
     */
    private void verificationEnter(String type) {

        String amount = et_amount.getText().toString();
        String trans_in = tv_trans_in.getText().toString();
        String trans_out = tv_trans_out.getText().toString();
        if (amount.length() > 0 && !TextUtils.isEmpty(trans_out)) {
            btn_confirm.setEnabled(true);
            if ("transfer".equals(type)) {
                if (!TextUtils.isEmpty(trans_in)) {
                    btn_confirm.setEnabled(true);
                } else {
                    btn_confirm.setEnabled(false);
                }
            }
        } else {
            btn_confirm.setEnabled(false);
        }
    }

    /**
     * Every branch except bind-card is skipped when checkNetwork() returns true.
     */
    @Override
    @OnClick({R.id.rl_choose_bank, R.id.tv_trans_out, R.id.tv_trans_in
            , R.id.btnMaxOutAmount, R.id.btn_confirm_01, R.id.btn_go_bind_card})
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_go_bind_card:
                FragmentUtil.createPlugin().go2(AddBankFragment.class);
                break;


            // The dialog is rebuilt each time so it shows the current card list.
            case R.id.rl_choose_bank:
                if (checkNetwork()) return;
                if (bankInfoListAdapter == null) {
                    bankInfoListAdapter = new BankInfoListAdapter();
                }
                bankInfoListAdapter.setNewData(discountActivityResponse);
                bottomMenuDialog = new BottomMenuListDialog.Builder(getContext())
                        .setAdapter(bankInfoListAdapter)
                        .showRightCancel(true)
                        .setTitle("选择取款银行")
                        .create();
                bottomMenuDialog.show();
                break;

            case R.id.tv_trans_in:
                if (checkNetwork()) return;
                if (transAccountList == null) {
                    ToastUtil.show(getString(R.string.data_error_please_retry));
                    return;
                }
                // Labels are rebuilt from transAccountList on each open so picker indices match
                // it, and the current destination is preselected.
                TRANSFER_TYPE = TYPE_IN;
                List<String> stringList = new ArrayList<>();
                if (transAccountList == null) return;
                for (int i = 0; i < transAccountList.size(); i++) {
                    stringList.add(transAccountList.get(i).api_title);
                }
                optionsLeftPicker.setPicker(stringList);
                optionsLeftPicker.setSelectOptions(trans_in_position);
                optionsLeftPicker.show();
                break;

            case R.id.tv_trans_out:
                if (checkNetwork()) return;
                if (transAccountList == null) {
                    ToastUtil.show(getString(R.string.data_error_please_retry));
                    return;
                }
                TRANSFER_TYPE = TYPE_OUT;
                List<String> stringList1 = new ArrayList<>();
                for (int i = 0; i < transAccountList.size(); i++) {
                    stringList1.add(transAccountList.get(i).api_title);
                }
                optionsLeftPicker.setPicker(stringList1);
                optionsLeftPicker.setSelectOptions(trans_out_position);
                optionsLeftPicker.show();
                break;
            case R.id.btnMaxOutAmount:
                // Fills the field with maxAmount and puts the cursor at its end.
                if (checkNetwork()) return;
                if (null != et_amount) {
                    et_amount.setText(maxAmount);
                    et_amount.setSelection(maxAmount.length());
                }
                break;

            case R.id.btn_confirm_01:
                if (checkNetwork()) return;
                // Quick repeated taps are dropped before any request is sent.
                if (DoubleClickUtils.isDoubleClick2()) {
                    return;
                }
                clickConfirm();
                break;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_transfer_drawmoney;
    }

    private void initPickView() {

    }


    /**
     * Responses are matched by api_id. The sport wallet updates the header and hides the header
     * spinners. In the grid, the matching cell gets the new balance and on_line, and cells with
     * ids 0 and 1 stop loading on any response.
     */
    public void getApiBalanceSuc(BalanceResponse response) {
        if (sportItem != null && response.api_id == sportItem.api_id) {
            setTopLoading(8);
            sportItem.balance = response.balance;
            sportItem.on_line = StringUtil.parseInt(response.on_line);
            tv_sport_wallet_amount.setText(sportItem.on_line == 1 ? getString(R.string.maintaining) : sportItem.balance);
        }
        for (int i = 0; i < accountList.size(); i++) {
            AccountInfoResponse.Data item = accountList.get(i);
            if (item == null) continue;
            if (item.api_id == response.api_id) {
                accountList.get(i).balance = response.balance;
                accountList.get(i).isLoading = false;
                accountList.get(i).on_line = StringUtil.parseInt(response.on_line);
                adapter.notifyDataSetChanged();
            } else if (item.api_id == 0 || item.api_id == 1) {
                accountList.get(i).isLoading = false;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * One failed request stops every spinner, in the header and the grid.
     */
    public void getApiBalanceFail() {
        setTopLoading(8);
        for (int i = 0; i < accountList.size(); i++) {
            if (accountList.get(i) != null) {
                accountList.get(i).isLoading = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Transfer mode only checks the amount. Withdraw requires a bound card, an amount no larger
     * than the center balance, and a value from 100 to 49999: 50000 is rejected and 100 passes. An
     * exception while sending shows an error toast.
     */
    private void clickConfirm() {
        try {
            editAmount = et_amount.getText().toString();
            if ("transfer".equals(type)) {
                startTransferMoney(false);
            } else {

                if (!isBindRealCard) {
                    FragmentUtil.createPlugin().go2(AddBankFragment.class);
                    return;
                }
                double amountDouble = StringUtils.String2Double(editAmount);
                if (amountDouble > StringUtils.String2Double(minAccountBalance)) {
                    ToastUtil.showMyToast(getString(R.string.withdrawal_money_warn), 0);
                    return;
                } else if (amountDouble < 100 || amountDouble > 49999) {
                    ToastUtil.showMyToast(getString(R.string.withdraw_limit_toast), 0);
                } else {
                    try {
                        showLoading();
                        presenter.withDraw(userName, bankInfo.id + "", editAmount);
                    } catch (Exception e) {
                        ToastUtil.showToast("取款金额有误");
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 开始转账
     */
    public void startTransferMoney(boolean isTransferTwice) {
        //先检测转账金额合法
        try {
            // Text that cannot be parsed, or a zero amount such as "0.00", is rejected with the
            // same toast before any request; isTransferTwice is passed on to the presenter
            // unchanged.
            BigDecimal amount = new BigDecimal(editAmount);
            if (amount.doubleValue() == 0) {
                ToastUtil.showMyToast(getString(R.string.input_amount_is_greater_than_zero), 1000);
                return;
            }
        } catch (Exception e) {
            LogUtils.e(e);
            ToastUtil.showMyToast(getString(R.string.input_amount_is_greater_than_zero), 1000);
            return;
        }
        showLoading();
        presenter.startTransferMoney(userName, trans_out_id + "", trans_in_id + "", editAmount, isTransferTwice);
    }

    /**
     * 显示错误提示
     */
    public void showError() {
        // Swaps the form for the error placeholder, whose click retries the account request.
        if (placeholder != null) {
            placeholder.showError();
            container.setVisibility(View.GONE);
        }
    }

    @Override
    public synchronized void handleEvent(YaboEvent event) {
        super.handleEvent(event);
        //刷新银行卡信息
        if (event.getWhat() == 3) {
            // Event code 3 reloads the bank cards, reading the user name from the cache again if
            // it is still empty.
            if (TextUtils.isEmpty(userName)) {
                userName = CacheUtil.getSp().getString("name");
            }
            showLoading();
            presenter.getUserBank(userName);
        }
    }
}
