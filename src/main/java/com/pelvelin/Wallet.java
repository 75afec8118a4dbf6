/*
 * Declares the wallet operations the SDK exposes, each returning an RxJava Flowable of a response
 * entity. The operations cover transfers between platform accounts, withdrawals, balance queries,
 * bank lists, deposit channels, course URLs and deposit submission. Callers get the implementation
 * through TyWalletSDK.with and subscribe to the Flowable to receive the entity.
 */
package com.pelvelin;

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

import java.util.List;

/**
 * -Desc: 钱包center App 公共使用 方法函数
 */
public interface Wallet {

    /**
     * @param isAuto 是否自动转账
     * @return TransferMoneyResponse
     */
    Flowable<TransferMoneyResponse> transfer(String fromApiId, String toApiId, String money, String withdrawPwd, boolean isAuto);
    /**
     * Takes the same parameters and gives the same result type as transfer.
     */
    Flowable<TransferMoneyResponse> transfer200AddErrorMessage(String fromApiId, String toApiId, String money, String withdrawPwd, boolean isAuto);

    /**
     * @param password 取款密码
     */
    Flowable<UserInfoResponse> withdraw(String money, String withdrawId, String password);


    Flowable<BalanceResponse> getRefreshBalance();


    //region banks


    /**
     * @return List<BanksResponse.Data>
     */
    Flowable<List<BanksResponse.Data>> getBankList(String name);


    /**
     * walletBalance is overloaded three ways. With apiId, categoryId and on_line, or with apiId,
     * isAuto and two promo-code ids, it gives an AllBalanceResponse. With only apiId and isAuto it
     * gives a single BalanceResponse. Here isAuto is a String, unlike the boolean in transfer.
     */
    Flowable<AllBalanceResponse> walletBalance(String apiId, String categoryId, String on_line);
    Flowable<AllBalanceResponse> walletBalance(String apiId, String isAuto, String promoCodeId, String promoCodeDetailId);
    Flowable<BalanceResponse> walletBalance(String apiId, String isAuto);

    //endregion


    //region 存款渠道

    Flowable<List<DepositListItem>> depositChannelList();
    Flowable<List<String>> channelWithType(String type);


    /**
     * on_line is passed as a string here, while AccountInfoResponse.Data holds it as an int.
     */
    Flowable<AccountInfoResponse> walletPlateformList(String on_line);

    Flowable<List<CourseUrlEntity>> getCourseUrl();

    Flowable<UserBankResponse> getUserBankInfo(String url);

    Flowable<DepositEntity> deposit(DepositParams params);


    //endregion


}
