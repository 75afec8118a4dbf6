/*
 * Implements the Wallet interface by delegating to DepositImpl and TransferAndWithdrawImpl. Most
 * methods forward their arguments directly. deposit chooses one of six deposit requests from the
 * parameters, and getBankList picks one of two bank lists. The three- and four-argument
 * walletBalance overloads start two or three balance requests and zip their results into one
 * AllBalanceResponse. Balance flowables get observeOn added here, because TransferAndWithdrawImpl
 * leaves it off.
 */
package com.pelvelin.impl;

import com.pelvelin.Wallet;
import com.pelvelin.entity.AccountInfoResponse;
import com.pelvelin.entity.AllBalanceResponse;
import com.pelvelin.entity.BalanceResponse;
import com.pelvelin.entity.BanksResponse;
import com.pelvelin.entity.CourseUrlEntity;
import com.pelvelin.entity.DepositEntity;
import com.pelvelin.entity.DepositListItem;
import com.pelvelin.entity.TransferMoneyResponse;
import com.pelvelin.entity.UserBankResponse;
import com.pelvelin.entity.UserInfoResponse;
import com.pelvelin.param.DepositParams;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;

import java.util.List;

/**
 * Keeps no fields; each call builds and returns a new Flowable from the static helpers.
 */
public class WalletImpl implements Wallet {
    public WalletImpl() {
    }

    @Override
    public Flowable<List<CourseUrlEntity>> getCourseUrl() {
        return DepositImpl.getCourseUrl();
    }

    @Override
    public Flowable<List<DepositListItem>> depositChannelList() {
        return DepositImpl.depositChannelList();
    }

    @Override
    public Flowable<List<String>> channelWithType(String depositType) {
        return DepositImpl.channelWithType(depositType);
    }


    /**
     * Only the exact string "bank_fylx" selects getDepositFylxBankList; any other value, null
     * included, gets getDepositBankList.
     */
    @Override
    public Flowable<List<BanksResponse.Data>> getBankList(String payStyle) {
        if ("bank_fylx".equals(payStyle))
            return DepositImpl.getDepositFylxBankList();
        return DepositImpl.getDepositBankList();
    }

    /**
     * Test deposits go to testDeposit with the deposit type as payType. Otherwise 14 goes to
     * sendOfflineDepositPost and 28 or 29 to sendNewBankPay, both with bankFlag "0" when normal
     * and "1" when not. For other types, a normal deposit uses sendOfflineBank for 15 and
     * onlineDeposit for the rest. A non-normal deposit uses sendQuickDepositInfo with bank code
     * "1" for 12 and for 2 (WeChat, into which 12 is merged) and "2" for everything else. A
     * non-test call needs a non-null deposit type, since switching on a null String throws.
     */
    @Override
    public Flowable<DepositEntity> deposit(DepositParams params) {
        if (params.isTest()) {
            return DepositImpl.testDeposit(params.getPayId(), params.getMoney(), params.getBankCode(), params.getDepositType());
        } else {
            switch (params.getDepositType()) {
                case "14": {
                    return DepositImpl.sendOfflineDepositPost(params.getDepositName(), params.getMoney(), params.getBankCode(), params.isNormal() ? "0" : "1");
                }
                // Example: type "29", not normal, calls sendNewBankPay(depositName, money,
                // bankCode, "1"). No account name is sent on this path.
                case "28" :
                case "29" :{
                    return DepositImpl.sendNewBankPay(params.getDepositName(), params.getMoney(), params.getBankCode(), params.isNormal() ? "0" : "1");
                }
                // Example: type "15", normal, calls sendOfflineBank with the account name, and
                // type "7", normal, calls onlineDeposit(bankCode, money, "7"). Type 14, which
                // filterDepositChannelList keeps in place of 15, is handled by the case above and
                // never reaches here.
                default:
                    if (params.isNormal()) {
                        if ("15".equals(params.getDepositType())) {
                            return DepositImpl.sendOfflineBank(params.getAcccountName(), params.getDepositName(), params.getMoney(), params.getBankCode());
                        } else {
                            return DepositImpl.onlineDeposit(params.getBankCode(), params.getMoney(), params.getDepositType());
                        }
                    } else {
                        switch (params.getDepositType()) {
                            // Type "3", which absorbs 13 in filterDepositChannelList, falls to the
                            // default below. A merged 3 channel and a lone 13 channel therefore
                            // both send bank code "2".
                            case "13":
                                return DepositImpl.sendQuickDepositInfo(params.getAcccountName(), params.getMoney(), "2");
                            case "2":
                            case "12":
                                return DepositImpl.sendQuickDepositInfo(params.getAcccountName(), params.getMoney(), "1");
                            default:
                                return DepositImpl.sendQuickDepositInfo(params.getAcccountName(), params.getMoney(), "2");
                        }
                    }
            }
        }
    }


    @Override
    public Flowable<AccountInfoResponse> walletPlateformList(String userId) {
        return TransferAndWithdrawImpl.walletPlateformList(userId);
    }


    /**
     * Forwards tag and userId as the first and second arguments of
     * TransferAndWithdrawImpl.walletBalance, then switches to the main thread.
     */
    @Override
    public Flowable<BalanceResponse> walletBalance(String tag, String userId) {
        return TransferAndWithdrawImpl.walletBalance(tag, userId).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<BalanceResponse> getRefreshBalance() {
        return TransferAndWithdrawImpl.getRefreshBalance().observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Starts two balance requests, for fromType and targetType, and zips them. A result comes only
     * when both have emitted, with balanceResponse0 holding fromType's balance and
     * balanceResponse1 holding targetType's. An error from either request ends the zipped Flowable
     * with that error.
     */
    @Override
    public Flowable<AllBalanceResponse> walletBalance(String tag, String fromType, String targetType) {
        Flowable<BalanceResponse> flowable1 = TransferAndWithdrawImpl.walletBalance(tag, fromType);
        Flowable<BalanceResponse> flowable2 = TransferAndWithdrawImpl.walletBalance(tag, targetType);
        return Flowable.zip(flowable1, flowable2, new BiFunction<BalanceResponse, BalanceResponse, AllBalanceResponse>() {
            @Override
            public AllBalanceResponse apply(BalanceResponse balanceResponse, BalanceResponse balanceResponse2) throws Exception {
                AllBalanceResponse allbalanceResponse = new AllBalanceResponse();
                allbalanceResponse.balanceResponse0 = balanceResponse;
                allbalanceResponse.balanceResponse1 = balanceResponse2;
                return allbalanceResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works like the two-wallet overload with a third request; balanceResponse0, 1 and 2 hold the
     * results for s1, s2 and s3 in that order.
     */
    @Override
    public Flowable<AllBalanceResponse> walletBalance(String tag, String s1, String s2, String s3) {
        Flowable<BalanceResponse> flowable1 = TransferAndWithdrawImpl.walletBalance(tag, s1);
        Flowable<BalanceResponse> flowable2 = TransferAndWithdrawImpl.walletBalance(tag, s2);
        Flowable<BalanceResponse> flowable3 = TransferAndWithdrawImpl.walletBalance(tag, s3);

        return Flowable.zip(flowable1, flowable2, flowable3, new Function3<BalanceResponse, BalanceResponse, BalanceResponse, AllBalanceResponse>() {
            @Override
            public AllBalanceResponse apply(BalanceResponse balanceResponse, BalanceResponse balanceResponse2, BalanceResponse balanceResponse3) throws Exception {
                AllBalanceResponse allbalanceResponse = new AllBalanceResponse();
                allbalanceResponse.balanceResponse0 = balanceResponse;
                allbalanceResponse.balanceResponse1 = balanceResponse2;
                allbalanceResponse.balanceResponse2 = balanceResponse3;
                return allbalanceResponse;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Flowable<UserInfoResponse> withdraw(String account, String money, String tip) {
        return TransferAndWithdrawImpl.withdraw(account, money, tip);
    }

    @Override
    public Flowable<UserBankResponse> getUserBankInfo(String nLoginName) {
        return TransferAndWithdrawImpl.getUserBankInfo(nLoginName);
    }

    /**
     * showLoad true is sent as 0 and false as 1 for showDialog.
     */
    @Override
    public Flowable<TransferMoneyResponse> transfer(String fromType, String targetType, String money, String remark, boolean showLoad) {
        return TransferAndWithdrawImpl.transfer(fromType, targetType, money, remark, showLoad ? 0 : 1);
    }

    /**
     * Uses the same argument mapping as transfer, but routes to the variant that checks the status
     * field itself and throws on "error".
     */
    @Override
    public Flowable<TransferMoneyResponse> transfer200AddErrorMessage(String fromType, String targetType, String money,
                                                                      String remark, boolean showLoad) {
        return TransferAndWithdrawImpl.transfer200AddErrorMessage(fromType, targetType, money,
                remark, showLoad ? 0 : 1);
    }
}
