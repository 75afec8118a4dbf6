/*
 * Drives the transfer and withdraw screen by calling TyWalletSDK for platform account info,
 * per-platform balance, bank card info, transfers and withdrawals. Most results are published
 * through public MutableLiveData fields for the fragment to observe, while balance results go
 * straight to view methods. Every failure hides the loading indicator. Failures of every request
 * except balance also post to errorLiveData an ETYError tagged with a status constant, so one
 * observer can tell which request failed. A transfer rejected with code 1 asks the user to
 * confirm, then hands control back to the view to retry.
 */
package com.ty.allgame.presenter.main.usercenter.transfer;

import android.arch.lifecycle.MutableLiveData;
import android.view.View;

import com.common.base.net.TYError;
import com.pelvelin.TyWalletSDK;
import com.pelvelin.entity.AccountInfoResponse;
import com.pelvelin.entity.BalanceResponse;
import com.pelvelin.entity.TransferMoneyResponse;
import com.pelvelin.entity.UserBankResponse;
import com.pelvelin.entity.UserInfoResponse;
import com.ty.allgame.base.ETYError;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.ty.allgame.dialog.DialogFactory;
import com.ty.allgame.ui.main.mine.transfer.TransferAndDrawMoneyFragment;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ToastUtil;

public class TransferAndDrawMoneyPresenter extends BasePresenter<TransferAndDrawMoneyFragment> {

    /**
     * Status tags are placed on ETYError.status to mark the failed request; WITH_DRAW is private,
     * so code outside this class can only compare against the first three.
     */
    public static final int ACCOUNT_INFO = 1;
    public static final int USER_BANK = 2;
    public static final int TRANSFER_MONEY = 3;
    private static final int WITH_DRAW = 4;

    /**
     * postValue may be called from any thread and delivers to observers on the main thread; if
     * several posts happen before delivery, only the last value is kept.
     */
    public MutableLiveData<AccountInfoResponse> accountLiveData = new MutableLiveData<>();
    public MutableLiveData<UserBankResponse> bankLiveData = new MutableLiveData<>();
    public MutableLiveData<TransferMoneyResponse> transferLiveData = new MutableLiveData<>();
    public MutableLiveData<UserInfoResponse> withDrawLiveData = new MutableLiveData<>();
    /**
     * Shared by the account info, bank, transfer and withdraw failures; observers read status to
     * tell them apart.
     */
    public MutableLiveData<ETYError> errorLiveData = new MutableLiveData<>();

    /**
     * 获取账户可转钱的各平台信息
     */
    public void getAccountInfo(String uuid) {
        TyWalletSDK.with(getActivity()).walletPlateformList(uuid)
                .subscribe(new BaseSdkCallback<AccountInfoResponse>(this) {
                    @Override
                    public void success(AccountInfoResponse response) {
                        // The view may already be detached when the reply arrives, so each view
                        // call is guarded; the LiveData post still happens without a view.
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        accountLiveData.postValue(response);
                    }

                    @Override
                    public boolean error(TYError e) {
                        // Among these requests, only this one also calls showError on the view
                        // besides posting to errorLiveData.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showError();
                        }
                        ETYError error = new ETYError(e.getMessage());
                        error.status = ACCOUNT_INFO;
                        errorLiveData.postValue(error);
                        return false;
                    }
                });
    }

    /**
     * 获取余额
     */
    public void getApiBalance(String platformCode, String uuid) {
        // Unlike the other calls, the balance result bypasses LiveData and goes to
        // getApiBalanceSuc or getApiBalanceFail, and a failure posts nothing to errorLiveData.
        TyWalletSDK.with(getActivity()).walletBalance(platformCode, uuid)
                .subscribe(new BaseSdkCallback<BalanceResponse>(this) {
                    @Override
                    public void success(BalanceResponse response) {
                        // With no attached view, the response is dropped, since there is no
                        // LiveData to hold it.
                        if (getView() == null) {
                            return;
                        }
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        getView().getApiBalanceSuc(response);
                    }

                    @Override
                    public boolean error(TYError e) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        if (getView() != null) {
                            getView().getApiBalanceFail();
                        }
                        return false;
                    }
                });
    }

    /**
     * 取用户银行卡
     */
    public void getUserBank(String uuid) {
        TyWalletSDK.with(getActivity()).getUserBankInfo(uuid)
                .subscribe(new BaseSdkCallback<UserBankResponse>(this) {
                    @Override
                    public void success(UserBankResponse response) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        bankLiveData.postValue(response);
                    }

                    @Override
                    public boolean error(TYError e) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        ETYError error = new ETYError(e.getMessage());
                        error.status = USER_BANK;
                        errorLiveData.postValue(error);
                        return false;
                    }
                });
    }

    /**
     * 开始转钱
     */
    public void startTransferMoney(String withdrawAccount, String payerAccount, String mount, String passWord, boolean isForce) {
        TyWalletSDK.with(getActivity()).transfer200AddErrorMessage(withdrawAccount, payerAccount, mount, passWord, isForce)
                .subscribe(new BaseSdkCallback<TransferMoneyResponse>(this) {
                    @Override
                    public void success(TransferMoneyResponse response) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        transferLiveData.postValue(response);
                    }

                    @Override
                    public boolean error(TYError e) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }


                        // Code 1 opens a dialog carrying the server message, and code 502 shows
                        // the bare message. Any other code is appended, so message "Failed" with
                        // code 500 shows the toast "Failed(500)".
                        if (e.getCode() == 1) {
                            // Ask for confirmation, then retry the transfer in forced mode
                            DialogFactory.createTransferConfirmDialog(
                                    getActivity(), e.getMessage(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Guarded because the view may have detached while the
                                            // dialog was open.
                                            if (getView() != null) {
                                                getView().startTransferMoney(true);
                                            }
                                        }
                                    }
                            );
                        }else if(e.getCode() == 502){
                            ToastUtil.show(e.getMessage());
                        }
                        else {
                            ToastUtil.show(e.getMessage() + "(" + e.getCode() + ")");
                        }
                        // Posted for every code, including code 1, so observers receive a
                        // TRANSFER_MONEY error even when a forced retry may follow.
                        ETYError error = new ETYError(e.getMessage());
                        error.status = TRANSFER_MONEY;
                        errorLiveData.postValue(error);
                        // Among this class's requests, only this callback returns true from error;
                        // the boolean is handled by BaseSdkCallback.
                        return true;
                    }
                });
    }

    /**
     * Withdrawal responses are typed UserInfoResponse and published on withDrawLiveData, and
     * failures carry the private WITH_DRAW status.
     */
    public void withDraw(String bankNum, String amount, String passWord) {
        TyWalletSDK.with(getActivity()).withdraw(bankNum, amount, passWord)
                .subscribe(new BaseSdkCallback<UserInfoResponse>(this) {
                    @Override
                    public void success(UserInfoResponse response) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        withDrawLiveData.postValue(response);
                    }

                    @Override
                    public boolean error(TYError e) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        ETYError error = new ETYError(e.getMessage());
                        error.status = WITH_DRAW;
                        errorLiveData.postValue(error);
                        return false;
                    }
                });
    }


}
