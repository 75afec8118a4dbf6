/*
 * Builds the transfer, balance and withdrawal calls on WalletAPI, each returned as a YaboCall with
 * isSingleEnable(true). Methods given a proxyDemain or path pass it to url as a slash plus the
 * value, so "abc" becomes "/abc". The methods share no state and can be called in any order.
 */
package com.pelvelin.source;

import com.common.base.entity.BaseEntity;
import com.pelvelin.entity.AccountInfoResponse;
import com.pelvelin.entity.BalanceResponse;
import com.pelvelin.entity.TransferMoneyResponse;
import com.pelvelin.entity.UserBankResponse;
import com.pelvelin.entity.UserInfoResponse;
import com.melnemex.yabonet.YaboNet;
import com.melnemex.yabonet.request.YaboCall;

public class TransferAndWithdrawSource {


    /**
     * proxyDemain is formatted into the url without any check, so null gives "/null".
     */
    public static YaboCall<BaseEntity<AccountInfoResponse>> loadAccountInfoService(String proxyDemain) {
        return YaboNet.create(WalletAPI.class)
                .loadAccountInfoService()
                .url(String.format("/%s", proxyDemain))
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<BalanceResponse>> getAccountBalance(String proxyDemian, String path) {
        return YaboNet.create(WalletAPI.class)
                .getAccountBalance()
                .url(String.format("/%s", proxyDemian))
                .url(String.format("/%s", path))
                .isSingleEnable(true);
    }

    /**
     * The only method here with no caller input; api_id is a fixed value, set after the single
     * flag.
     */
    public static YaboCall<BaseEntity<BalanceResponse>> getRefreshBalance() {
        return YaboNet.create(WalletAPI.class)
                .getRefreshBalance()
                .isSingleEnable(true)
                .params("api_id", "32");
    }

    /**
     * transferType only decides whether type is sent: 1 adds type "1", and any other number, such
     * as 0 or 2, leaves type out. This is also the only call here that sets
     * isCanBackNullEnble(true).
     */
    public static YaboCall<BaseEntity<TransferMoneyResponse>> trandferType(String path, String typeCodeOut, String typeCodeIn, String inputMoney, int transferType) {
        YaboCall<BaseEntity<TransferMoneyResponse>> transferInPlatform = YaboNet.create(WalletAPI.class)
                .transferInPlatform()
                .url(String.format("/%s", path))
                .params("transfer_out", typeCodeOut)
                .params("transfer_in", typeCodeIn)
                .params("money", inputMoney);
        if (transferType == 1) transferInPlatform.params("type", "1");
        return transferInPlatform.isSingleEnable(true).
                isCanBackNullEnble(true);
    }

    public static YaboCall<BaseEntity<UserBankResponse>> getUserBankInfo(String proxyDemain) {
        return YaboNet.create(WalletAPI.class)
                .getUserBankInfo()
                .url(String.format("/%s", proxyDemain))
                .isSingleEnable(true);
    }

    /**
     * app_bank_id is sent as bank_id and input as money.
     */
    public static YaboCall<BaseEntity<UserInfoResponse>> withdraw(String proxyDemain, String app_bank_id, String input) {
        return YaboNet.create(WalletAPI.class)
                .withdraw()
                .url(String.format("/%s", proxyDemain))
                .params("bank_id", app_bank_id)
                .params("money", input)
                .params("qk_pwd", "123456")
                .isSingleEnable(true);
    }
}
