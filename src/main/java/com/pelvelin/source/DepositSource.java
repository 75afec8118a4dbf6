/*
 * Builds the deposit-side calls of the wallet. Each static method takes the matching WalletAPI
 * endpoint from YaboNet.create, attaches its form parameters and isSingleEnable(true), and returns
 * the YaboCall. Methods that take a path first pass it to url with a slash in front, so path "pay"
 * becomes "/pay" and a null path becomes "/null". Several methods also send a fixed source_id of
 * "3" next to the caller's values. The methods share no state.
 */
package com.pelvelin.source;

import com.common.base.entity.BaseEntity;
import com.pelvelin.entity.BanksResponse;
import com.pelvelin.entity.CourseUrlEntity;
import com.pelvelin.entity.DepositBankInfo;
import com.pelvelin.entity.DepositListItem;
import com.pelvelin.entity.DepositQuickEntity;
import com.pelvelin.entity.DepositUrlEntity;
import com.melnemex.yabonet.YaboNet;
import com.melnemex.yabonet.request.YaboCall;

import java.util.List;

public class DepositSource{

    public static YaboCall<BaseEntity<List<CourseUrlEntity>>> getCourseUrl() {
        return YaboNet.create(WalletAPI.class)
                .getCourseUrl()
                .isSingleEnable(true);
    }

    /**
     * Lists deposit channels; source_id is fixed rather than taken from the caller.
     */
    public static YaboCall<BaseEntity<List<DepositListItem>>> getDepositGetList() {
        return YaboNet.create(WalletAPI.class)
                .getDepositGetList()
                .params("source_id","3")
                .isSingleEnable(true);
    }

    /**
     * Unlike getDepositBankList, this one yields the whole BanksResponse rather than a list of its
     * Data items, and it sends no source_id.
     */
    public static YaboCall<BaseEntity<BanksResponse>> getDepositFylxBankList() {
        return YaboNet.create(WalletAPI.class)
                .getDepositFylxBankList()
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<List<BanksResponse.Data>>> getDepositBankList() {
        return YaboNet.create(WalletAPI.class)
                .getDepositBankList()
                .params("source_id", "3")
                .isSingleEnable(true);
    }

    /**
     * Sends name as d_name, money as money, account as bank_code and bank as type; sendNewBankPay
     * below maps its arguments the same way against a different endpoint.
     */
    public static YaboCall<BaseEntity<DepositBankInfo>> sendOfflineDepositPost(String name, String money, String account, String bank) {
        return YaboNet.create(WalletAPI.class)
                .sendOfflineDepositPost()
                .params("d_name", name)
                .params("money", money)
                .params("bank_code", account)
                .params("type", bank)
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<DepositBankInfo>> sendNewBankPay(String name, String money, String account, String bank) {
        return YaboNet.create(WalletAPI.class)
                .sendNewBankPay()
                .params("d_name", name)
                .params("money", money)
                .params("bank_code", account)
                .params("type", bank)
                .isSingleEnable(true);
    }

    /**
     * depositName goes out as bank_code, and payment_type is always "3" here, whereas
     * sendQuickDepositInfo lets the caller choose it.
     */
    public static YaboCall<BaseEntity<DepositBankInfo>> sendOfflineBank(String path, String name, String money, String depositName) {
        return YaboNet.create(WalletAPI.class)
                .sendOfflineBank()
                .url(String.format("/%s", path))
                .params("d_name", name)
                .params("money", money)
                .params("bank_code", depositName)
                .params("payment_type", "3")
                .isSingleEnable(true);
    }

    /**
     * input is the amount and is sent as money; depositType fills payment_type.
     */
    public static YaboCall<BaseEntity<DepositQuickEntity>> sendQuickDepositInfo(String path, String input, String depositType) {
        return YaboNet.create(WalletAPI.class)
                .sendQuickDepositInfo()
                .url(String.format("/%s", path))
                .params("money", input)
                .params("payment_type", depositType)
                .isSingleEnable(true);
    }

    /**
     * type is passed through unchanged next to the fixed source_id.
     */
    public static YaboCall<BaseEntity<List<String>>> getChannelListByType(String type) {
        return YaboNet.create(WalletAPI.class)
                .getChannelListByType()
                .params("source_id", "3")
                .params("type", type)
                .isSingleEnable(true);
    }

    /**
     * Takes the same parameters as onlineDeposit plus pay_id, which carries key; bankCode goes out
     * as bank and parentBankType as type.
     */
    public static YaboCall<BaseEntity<DepositUrlEntity>> payTestUserPayUrl(String key, String input, String bankCode, String parentBankType) {
        return YaboNet.create(WalletAPI.class)
                .payTestUserPayUrl()
                .params("source_id", "3")
                .params("bank", bankCode)
                .params("money", input)
                .params("type", parentBankType)
                .params("pay_id", key)
                .isSingleEnable(true);
    }

    public static YaboCall<BaseEntity<DepositUrlEntity>> onlineDeposit(String bankCode, String input, String parentBankType) {
        return YaboNet.create(WalletAPI.class)
                .onlineDeposit()
                .params("source_id", "3")
                .params("bank", bankCode)
                .params("money", input)
                .params("type", parentBankType)
                .isSingleEnable(true);
    }
}
