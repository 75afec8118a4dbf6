/*
 * Declares the wallet's HTTP endpoints, each tagged GET or POST with its path, and is handed to
 * YaboNet.create by DepositSource and TransferAndWithdrawSource. No method takes arguments, so
 * those classes add every parameter and url segment on the returned call. Being package-private,
 * the interface can only be used from this package.
 */
package com.pelvelin.source;

import com.common.base.entity.BaseEntity;
import com.pelvelin.entity.AccountInfoResponse;
import com.pelvelin.entity.BalanceResponse;
import com.pelvelin.entity.BanksResponse;
import com.pelvelin.entity.CourseUrlEntity;
import com.pelvelin.entity.DepositBankInfo;
import com.pelvelin.entity.DepositListItem;
import com.pelvelin.entity.DepositQuickEntity;
import com.pelvelin.entity.DepositUrlEntity;
import com.pelvelin.entity.TransferMoneyResponse;
import com.pelvelin.entity.UserBankResponse;
import com.pelvelin.entity.UserInfoResponse;
import com.melnemex.yabonet.http.GET;
import com.melnemex.yabonet.http.POST;
import com.melnemex.yabonet.request.YaboCall;

import java.util.List;

interface WalletAPI {
    @GET("api/v1/wap/apiclientlist")
    YaboCall<BaseEntity<AccountInfoResponse>> loadAccountInfoService();

    @GET("api/v1/wap/apibalance")
    YaboCall<BaseEntity<BalanceResponse>> getAccountBalance();

    /**
     * Has the same response type as getAccountBalance but is a separate endpoint, reached by
     * getRefreshBalance with a fixed api_id.
     */
    @GET("api/v1/web/new_apibalance")
    YaboCall<BaseEntity<BalanceResponse>> getRefreshBalance();


    @POST("api/v1/wap/transfer")
    YaboCall<BaseEntity<TransferMoneyResponse>> transferInPlatform();

    @GET("api/v1/wap/bankinfo")
    YaboCall<BaseEntity<UserBankResponse>> getUserBankInfo();

    @POST("api/v1/wap/withdraw")
    YaboCall<BaseEntity<UserInfoResponse>> withdraw();

    @GET("api/v1/Cash/ChannelList")
    YaboCall<BaseEntity<List<DepositListItem>>> getDepositGetList();

    @GET("api/v1/Cash/BankList")
    YaboCall<BaseEntity<List<BanksResponse.Data>>> getDepositBankList();

    @GET("api/v1/Cash/FylxBankList")
    YaboCall<BaseEntity<BanksResponse>> getDepositFylxBankList();

    @GET("api/v1/wap/h5_url")
    YaboCall<BaseEntity<List<CourseUrlEntity>>> getCourseUrl();

    /**
     * Returns DepositQuickEntity, while the offline bank endpoints next to it return
     * DepositBankInfo.
     */
    @POST("api/v1/Cash/OfflineDeposit")
    YaboCall<BaseEntity<DepositQuickEntity>> sendQuickDepositInfo();

    @POST("api/v1/Cash/OfflineBanks")
    YaboCall<BaseEntity<DepositBankInfo>> sendOfflineBank();

    /**
     * sendOfflineDepositPost and sendNewBankPay receive the same four parameters from
     * DepositSource.
     */
    @POST("api/v1/Cash/FYLX")
    YaboCall<BaseEntity<DepositBankInfo>> sendOfflineDepositPost();

    @POST("api/v1/Cash/NewPay")
    YaboCall<BaseEntity<DepositBankInfo>> sendNewBankPay();

    @GET("api/v1/Cash/GetChannelByType")
    YaboCall<BaseEntity<List<String>>> getChannelListByType();

    /**
     * Both this and onlineDeposit return DepositUrlEntity; DepositSource adds pay_id only for this
     * one.
     */
    @POST("api/v1/Cash/DepositById")
    YaboCall<BaseEntity<DepositUrlEntity>> payTestUserPayUrl();

    @POST("api/v1/Cash/OnlineDeposit")
    YaboCall<BaseEntity<DepositUrlEntity>> onlineDeposit();
}
