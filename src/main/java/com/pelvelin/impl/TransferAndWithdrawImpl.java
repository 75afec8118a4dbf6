/*
 * Wraps transfer, balance and withdrawal requests from TransferAndWithdrawSource as Flowables that
 * emit the body's payload. Most methods map through a TyFunction's success and then switch to the
 * main thread. The two balance calls leave out observeOn, and WalletImpl adds it both for single
 * calls and after zipping several. transfer200AddErrorMessage instead reads the raw RxResponse
 * itself and turns any body that is not ok, or whose status is "error", into a thrown service
 * error.
 */
package com.pelvelin.impl;

import com.common.base.entity.BaseEntity;
import com.common.exception.ErrorFactory;
import com.pelvelin.entity.AccountInfoResponse;
import com.pelvelin.entity.BalanceResponse;
import com.pelvelin.entity.TransferMoneyResponse;
import com.pelvelin.entity.UserBankResponse;
import com.pelvelin.entity.UserInfoResponse;
import com.pelvelin.source.TransferAndWithdrawSource;
import com.pelvelin.source.TyFunction;
import com.melnemex.yabonet.bean.RxResponse;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.Iterator;

public class TransferAndWithdrawImpl {


    /**
     * Emits the account info with null entries stripped from its data list. It uses the iterator's
     * remove so the loop does not throw ConcurrentModificationException, and the list is edited in
     * place inside the received response.
     */
    static Flowable<AccountInfoResponse> walletPlateformList(String userId) {
        return TransferAndWithdrawSource.loadAccountInfoService(userId).getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<AccountInfoResponse>>, AccountInfoResponse>() {
                    @Override
                    public AccountInfoResponse success(BaseEntity<AccountInfoResponse> response) {
                        AccountInfoResponse accountInfoResponse = response.getData();
                        for (Iterator<AccountInfoResponse.Data> iterator = accountInfoResponse.data.iterator(); iterator.hasNext(); ) {
                            AccountInfoResponse.Data dat = iterator.next();
                            if (dat == null)
                                iterator.remove();
                        }
                        return accountInfoResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the balance for one wallet type without changing threads; callers add observeOn
     * themselves.
     */
    static Flowable<BalanceResponse> walletBalance(String userId, String walletType) {
        return TransferAndWithdrawSource.getAccountBalance(userId, walletType).getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<BalanceResponse>>, BalanceResponse>() {
                    @Override
                    public BalanceResponse success(BaseEntity<BalanceResponse> response) {
                        return response.getData();
                    }
                });
    }

    /**
     * Like walletBalance, this has no thread switch; WalletImpl.getRefreshBalance adds it.
     */
    static Flowable<BalanceResponse> getRefreshBalance() {
        return TransferAndWithdrawSource.getRefreshBalance().getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<BalanceResponse>>, BalanceResponse>() {
                    @Override
                    public BalanceResponse success(BaseEntity<BalanceResponse> response) {
                        return response.getData();
                    }
                });
    }

    /**
     * Fetches the bank info for userId and emits the payload on the main thread.
     */
    static Flowable<UserBankResponse> getUserBankInfo(String userId) {
        return TransferAndWithdrawSource.getUserBankInfo(userId).getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<UserBankResponse>>, UserBankResponse>() {
                    @Override
                    public UserBankResponse success(BaseEntity<UserBankResponse> response) {
                        return response.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike transfer, this maps the whole RxResponse with a plain Function and does its own
     * success check. A body whose isOk() is true but whose status is "error" therefore still
     * fails.
     */
    static Flowable<TransferMoneyResponse> transfer200AddErrorMessage(String fromType, final String targetType,
                                                                      String money, String remark, int showDialog) {
        return TransferAndWithdrawSource.trandferType(fromType, targetType, money, remark, showDialog).getRxResult()
                .map(new Function<RxResponse<BaseEntity<TransferMoneyResponse>>, TransferMoneyResponse>() {
                    @Override
                    public TransferMoneyResponse apply(RxResponse<BaseEntity<TransferMoneyResponse>> response) throws Exception {
                        BaseEntity<TransferMoneyResponse> baseResponse = response.result();
                        if (baseResponse.isOk() && !"error".equals(baseResponse.getStatus())) {
                            TransferMoneyResponse transferMoneyResponse = baseResponse.getData();
                            // A null payload becomes an empty TransferMoneyResponse because an
                            // RxJava 2 map may not return null; transfer makes the same
                            // substitution.
                            return transferMoneyResponse == null ? new TransferMoneyResponse() : transferMoneyResponse;
                        } else {
                            // The thrown error carries the body's status code and message plus the
                            // request and response taken from response.request(). Throwing inside
                            // map ends the Flowable with onError.
                            throw ErrorFactory.getServiceError(baseResponse.getStatusCodeInt(), baseResponse.getMessage())
                                    .setResponse(response.request().mResponse)
                                    .setRequest(response.request().mRequest);

                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Leaves the envelope handling to TyFunction; its success only replaces a null payload with an
     * empty TransferMoneyResponse.
     */
    static Flowable<TransferMoneyResponse> transfer(String fromType, final String targetType,
                                                    String money, String remark, int showDialog) {
        return TransferAndWithdrawSource.trandferType(fromType, targetType, money, remark, showDialog).getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<TransferMoneyResponse>>, TransferMoneyResponse>() {
                    @Override
                    public TransferMoneyResponse success(BaseEntity<TransferMoneyResponse> response) {
                        TransferMoneyResponse transferMoneyResponse = response.getData();
                        return transferMoneyResponse == null ? new TransferMoneyResponse() : transferMoneyResponse;


                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends money, password and tip in that order and emits the UserInfoResponse payload on the
     * main thread.
     */
    static Flowable<UserInfoResponse> withdraw(String money, String password, String tip) {
        return TransferAndWithdrawSource.withdraw(money, password, tip).getRxResult()
                .map(new TyFunction<RxResponse<BaseEntity<UserInfoResponse>>, UserInfoResponse>() {
                    @Override
                    public UserInfoResponse success(BaseEntity<UserInfoResponse> response) {
                        return response.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
