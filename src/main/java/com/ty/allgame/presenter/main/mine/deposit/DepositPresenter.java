/*
 * Drives the deposit screen. onCreate loads the channel list, and the view then reports its choice
 * through setDepositItem, which sets payType and the amount limits that later steps read. Bank and
 * financial-channel lists are fetched on demand through TyWalletSDK, cached in fields and pushed
 * to the view; which bank list is used depends on payType. deposit() validates the typed name,
 * bank and amount, may show a confirmation notice first, and then loadDeposit() builds
 * DepositParams and submits. SDK failures pass through depositReport with a numeric flag that
 * identifies the failing call.
 */
package com.ty.allgame.presenter.main.mine.deposit;

import android.text.TextUtils;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.base.net.TYError;
import com.common.base.net.TYHttpError;
import com.common.base.net.TYServiceError;
import com.entity.UserInfoEntity;
import com.pelvelin.TyWalletSDK;
import com.pelvelin.entity.BanksResponse;
import com.pelvelin.entity.DepositEntity;
import com.pelvelin.entity.DepositListItem;
import com.pelvelin.param.DepositParams;
import com.ty.allgame.R;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.ty.allgame.dialog.ChooseBankDialog;
import com.ty.allgame.dialog.DialogFactory;
import com.ty.allgame.log.LogManager;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.StringUtil;
import com.tallenor.framework.utils.ToastUtil;

import java.util.List;

import okhttp3.Request;

public class DepositPresenter extends BasePresenter<DepositContract.IView> {

    /**
     * Filled by setDepositItem from the item's limits. A zero maximum means no upper bound in
     * deposit(), and both limits at zero disables checking in checkMoneyAvailable().
     */
    private double maxAmount;
    private double minAmount;
    /**
     * 14/15/28/29 使用全部银行列表
     */
    public String payType = "";

    /**
     * 当前选中存款
     */
    public DepositListItem depositItem;


    /**
     * 当前选中的具体银行
     */
    public BanksResponse.Data bank;


    /**
     * 当前选择的通道
     */
    public String financialChannel;


    /**
     * Caches that are filled only by non-empty replies and stay null until then; bankListOnline
     * holds the result for the bank key and allBanksList the result for bank_fylx.
     */
    private List<String> channelList;
    private List<BanksResponse.Data> bankListOnline;
    private List<BanksResponse.Data> allBanksList;

    /**
     * The last dialog opened by showDialog, kept so that dismiss() can close it.
     */
    private ChooseBankDialog dialog;


    @Override
    public void onCreate() {
        super.onCreate();
        // The channel list is requested as soon as the presenter is created, so getView() must
        // already return the view at this point.
        getDepositData();
    }

    public void getDepositData() {
        getView().showLoad("");
        // On success, the loader and empty state are cleared before the list is checked, so a null
        // or empty reply leaves the view with neither a list nor an empty-state view.
        TyWalletSDK.with(getActivity()).depositChannelList().subscribe(new BaseSdkCallback<List<DepositListItem>>(this) {
            @Override
            public void success(List<DepositListItem> t) throws Exception {
                DepositPresenter.this.getView().hideLoad();
                DepositPresenter.this.getView().showEmmty(0,false);
                if (t != null && t.size() > 0) {
                    DepositPresenter.this.getView().loadDepositListSuccess(t);
                }
            }

            @Override
            public boolean error(TYError e) {
                if (DepositPresenter.this.getView() != null) {
                    DepositPresenter.this.getView().hideLoad();
                    DepositPresenter.this.getView().showEmmty(e.getCode(),true);
                    // Code 401 still updates the empty state but shows no toast; every failure is
                    // reported with flag 3.
                    if(e.getCode() != 401){
                        ToastUtil.show(e.getMessage());
                    }
                }
                depositReport(e,"","3");
                return false;
            }
        });
    }


    public void channelWithType() {
        TyWalletSDK.with(getActivity()).channelWithType(payType).subscribe(new BaseSdkCallback<List<String>>(this) {
            @Override
            public void success(List<String> list) throws Exception {
                if (list != null && !list.isEmpty()) {
                    DepositPresenter.this.getView().loadFinancialChannelSuccess(list);
                    // The cache is set only for non-empty results, so getChannelList keeps
                    // refetching while the server returns nothing.
                    channelList = list;
                }
            }

            @Override
            public boolean error(TYError e) {
                depositReport(e,"","4");
                return true;
            }
        });
    }

    private void getBankListOnline() {
        TyWalletSDK.with(getActivity()).getBankList("bank").subscribe(new BaseSdkCallback<List<BanksResponse.Data>>(this) {
            @Override
            public void success(List<BanksResponse.Data> list) throws Exception {
                if (list != null && !list.isEmpty()) {
                    bankListOnline = list;
                    DepositPresenter.this.getView().loadBankListSuccess(bankListOnline);
                }
            }

            @Override
            public boolean error(TYError e) {
                depositReport(e,"","6");
                return false;
            }
        });

    }

    private void getBakListAll() {
        TyWalletSDK.with(getActivity()).getBankList("bank_fylx").subscribe(new BaseSdkCallback<List<BanksResponse.Data>>(this) {
            @Override
            public void success(List<BanksResponse.Data> list) throws Exception {
                if (list != null && !list.isEmpty()) {
                    allBanksList = list;
                    DepositPresenter.this.getView().loadBankListSuccess(allBanksList);
                }
            }

            @Override
            public boolean error(TYError e) {
                depositReport(e,"","10");
                return false;
            }
        });
    }


    /**
     * Types 14, 15, 28 and 29 use the list fetched with the bank_fylx key, and all other types use
     * the bank key. A fetch starts only if that cache is still null, and its result reaches the
     * view through loadBankListSuccess.
     */
    public void loadBankList() {
        if (payType.equals("14") || payType.equals("15") || payType.equals("28") || payType.equals("29")) {
            if (allBanksList == null) {
                getBakListAll();
            }
        } else {
            if (bankListOnline == null) {
                getBankListOnline();
            }
        }
    }

    /**
     * Returns the cached list for the current payType, or returns null after starting a fetch when
     * nothing is cached yet. In that case the fetched list arrives through loadBankListSuccess,
     * not through this return value.
     */
    public List<BanksResponse.Data> getBankListByPayType() {
        if (payType.equals("14") || payType.equals("15") || payType.equals("28") || payType.equals("29")) {
            if (allBanksList == null) {
                getBakListAll();
            } else {
                return allBanksList;
            }
        } else {
            if (bankListOnline == null) {
                getBankListOnline();
            } else {
                return bankListOnline;
            }
        }
        return null;
    }

    /**
     * Returns the cached channels. If they are absent or empty, it first starts channelWithType
     * and returns the current null or empty value; the list then reaches the view later through
     * loadFinancialChannelSuccess.
     */
    public List<String> getChannelList() {
        if (channelList == null || channelList.isEmpty()) {
            channelWithType();
        }
        return channelList;

    }

    /**
     * Each call builds a new ChooseBankDialog around the given adapter and replaces the stored
     * reference.
     */
    public void showDialog(BaseQuickAdapter adapter, String msg) {
        dialog = new ChooseBankDialog.Builder(getActivity())
                .setTitle(msg)
                .setTxtRight("取消")
                .setAdapter(adapter)
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Must run before loadBankList, checkMoneyAvailable and deposit, because they read payType and
     * the limits set here. The limits come from StringUtil.parseDouble of getMaxMoney() and
     * getMinMoney().
     */
    public void setDepositItem(DepositListItem depositItem) {
        this.depositItem = depositItem;
        payType = depositItem.type;
        maxAmount = StringUtil.parseDouble(depositItem.getMaxMoney());
        minAmount = StringUtil.parseDouble(depositItem.getMinMoney());
    }

    /**
     * 检查金额是否符合范围
     */
    public boolean checkMoneyAvailable(String money) {
        //0 - 不限制
        double inputAmount = StringUtil.parseDouble(money);
        // Example: with min 100 and max 5000, "100" and "5000" are accepted but "50", "6000" and
        // "0" are rejected. With both limits at 0, any input passes, including "0".
        if (maxAmount == 0 && minAmount == 0) {
            return true;
        }
        return inputAmount <= maxAmount && inputAmount >= minAmount && inputAmount != 0;
    }


    /**
     * Checks run in this order: view, item, name, bank, amount present, amount in range. Each
     * failed check stops with a toast. When no bank is chosen and isNeedBank is false, the bank
     * code sent is empty.
     */
    public void deposit(boolean isNeedDepositName, boolean isNeedBank, boolean isQuick) {
        if (getView() == null) {
            return;
        }
        if (depositItem == null) {
            ToastUtil.show(R.string.no_deposit_chanel);
            return;
        }
        String amount = getView().getInputMoney();
        String depositName = getView().getInputName();
        if (isNeedDepositName && TextUtils.isEmpty(depositName)) {
            ToastUtil.show(R.string.et_deposit_name);
            return;
        }
        if (isNeedBank && bank == null) {
            ToastUtil.show(R.string.deposit_null_bank);
            return;
        }
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.show(R.string.deposit_null_toast);
            return;
        }
        // Unlike checkMoneyAvailable, a zero maximum lifts only the upper bound here: with min 100
        // and max 0, "50" is rejected and "100000" is accepted.
        if (StringUtil.parseDouble(amount) < minAmount || (StringUtil.parseDouble(amount) > maxAmount && maxAmount != 0)) {
            ToastUtil.show(String.format(getActivity().getString(R.string.deposit_limit_toast_amount), minAmount + "", maxAmount + ""));
            return;
        }
        String bankCode = "";
        if (bank != null) {
            bankCode = bank.code;
        }
        // Types 14, 15, 28 and 29 go through a confirmation notice whose confirm button calls
        // loadDeposit with the same values; other types submit directly.
        if (isShowTipsDialog(isQuick)) {
            showTipsDialog(bankCode, amount, depositName, isQuick);
        } else {
            loadDeposit(bankCode, amount, depositName, isQuick);
        }

    }

    private void showTipsDialog(String bankCode, String amount, String depositName, boolean isQuick) {
        DialogFactory.createNoticeDialog(getActivity(),
                ResUtils.getString(R.string.warm_tip),
                ResUtils.getString(R.string.deposit_alert),
                ResUtils.getString(R.string.confirm),
                view ->
                        loadDeposit(bankCode, amount, depositName, isQuick));
    }

    private boolean isShowTipsDialog(boolean isQuick) {
        boolean isShowDialog;
        switch (payType) {
            case "14":
            case "15":
            case "28":
            case "29":
                isShowDialog = true;
                break;
            default:
                isShowDialog = isQuick && payType.equals("15");
                break;
        }
        return isShowDialog;
    }


    private void loadDeposit(String bankCode, String amount, String depositName, boolean isQuick) {
        if (depositItem == null) {
            return;
        }
        // The account name comes from the logged-in user info and stays empty when none is
        // available.
        UserInfoEntity sdkUserInfo = TYUserSDK.with(getActivity()).getUserInfo();
        String acccountName = "";
        if (sdkUserInfo != null) {
            acccountName = sdkUserInfo.getName();
        }
        getView().showLoad("");

        DepositParams params = new DepositParams();
        // financialChannel is sent as the pay id, and isQuick is passed to setNormal.
        params.setTest(depositItem.is_test).setAcccountName(acccountName).setDepositType(depositItem.type).setPayId(financialChannel)
                .setBankCode(bankCode).setNormal(isQuick).setDepositName(depositName).setMoney(amount);

        TyWalletSDK.with(getActivity()).deposit(params).subscribe(new BaseSdkCallback<DepositEntity>(this) {
            @Override
            public void success(DepositEntity depositResult) throws Exception {
                DepositPresenter.this.getView().hideLoad();
                if (depositResult != null) {
                    DepositPresenter.this.getView().depositSuccess(depositResult);
                }
            }

            @Override
            public boolean error(TYError e) {
                if (DepositPresenter.this.getView() != null) {
                    DepositPresenter.this.getView().hideLoad();
                }
                // A query-style summary of bank code, amount and depositor name is logged as the
                // request body. Test deposits use flag 11; otherwise the flag is picked by deposit
                // type: 14 gives 7, 12 and 13 give 8, 15 gives 9, and all others give 5.
                String b = "bankCode=" + bankCode + "&amount=" + amount + "&name=" + depositName;
                if (depositItem.is_test) {
                    depositReport(e,b,"11");
                }else{
                    switch (depositItem.type) {
                        case "14":
                            depositReport(e,b,"7");
                            break;
                        case "12":
                        case "13":
                            depositReport(e,b,"8");
                            break;
                        case "15":
                            depositReport(e,b,"9");
                            break;
                        default:
                            //其余的
                            depositReport(e,b,"5");
                            break;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Records a failed SDK call through LogManager, tagged with flags to identify the call site.
     * Any exception thrown while building the record is caught and logged, so it does not
     * propagate out of the error callback.
     */
    private void depositReport(TYError e,String b,String flags) {
        try {
            String host = "";
            Request request = e.getRequest();
            if(request!=null){
                host = request.url().toString();
            }
            String requestHeader = "";
            if(e.getRequest()!=null){
                // The request headers are copied into a new builder with every X-API-TOKEN entry
                // removed before being turned into text.
                requestHeader = e.getRequest().headers().newBuilder().removeAll("X-API-TOKEN").build().toString();
            }
            String responseHeader = "";
            if(e.getResponse()!=null){
                responseHeader = e.getResponse().headers().toString();
            }
            if(e instanceof TYHttpError){
                TYHttpError httpError = (TYHttpError) e;
                // HTTP errors with a code below 600 are not recorded. For 600 and above, the
                // listed codes are replaced by a fixed throwable label and code 999, 11007 becomes
                // 1111 with the error message, and any other code is kept along with its message.
                if(httpError.code<600){
                    return;
                }
                String responseBody;
                int code;
                if(httpError.code == 11002) {
                    responseBody = ",throwable:TimeoutException";
                    code = 999;
                }else if(httpError.code == 11001){
                    responseBody = ",throwable:NetworkException";
                    code = 999;
                }else if(httpError.code == 11003) {
                    responseBody = ",throwable:RequestDataException";
                    code = 999;
                }else if(httpError.code == 11004) {
                    responseBody = ",throwable:UnknownHostException";
                    code = 999;
                }else if(httpError.code == 11005) {
                    responseBody = ",throwable:RequestParamsException";
                    code = 999;
                }else if(httpError.code == 11007) {
                    responseBody = ",throwable:"+e.getMessage();
                    code = 1111;
                }else{
                    code = e.code;
                    responseBody = ",throwable:"+e.getMessage();
                }
                // The HTTP branch records no headers and reports 999 as the status code.
                LogManager.getInstance().recordNormalLog()
                            .setRequestBody(b)
                            .setResponseHttpCode(String.valueOf(code))
                            .setResponseBody(responseBody)
                            .setResponseStatusCode(String.valueOf(999))
                            .setFlags(flags)
                            .setHost(host)
                            .submit();
            }else if(e instanceof TYServiceError){
                TYServiceError serviceError = (TYServiceError) e;
                // Service errors are recorded as HTTP 200, with the service's own code as the
                // status and both header sets included.
                LogManager.getInstance().recordNormalLog()
                        .setFlags(flags)
                        .setRequestHeader(requestHeader)
                        .setResponseHeader(responseHeader)
                        .setRequestBody(b)
                        .setResponseHttpCode(String.valueOf(200))
                        .setResponseStatusCode(String.valueOf(serviceError.code))
                        .setResponseBody(serviceError.getMessage())
                        .setHost(host)
                        .submit();
            }
        }catch (Exception ex){
            LogUtils.e(ex);
        }
    }


}
