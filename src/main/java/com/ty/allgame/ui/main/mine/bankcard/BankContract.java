/*
 * Defines the MVP contracts for the bank-card list and add-card screens. Each presenter calls back
 * into its view interface with results. For adding a card, the presenter drives card listing,
 * branch lookup, verification codes, the countdown and the branch picker, and AddBankPresenter
 * implements IAddBankPresenter.
 */
package com.ty.allgame.ui.main.mine.bankcard;

import android.os.CountDownTimer;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.entity.AddBankRequest;
import com.entity.UserAddBanksResponse;
import com.pelvelin.entity.UserBankResponse;
import com.ty.allgame.entity.BranchBankEntity;
import com.tallenor.framework.mvp.BaseView;

import java.util.List;

public interface BankContract {

  interface IBankView extends BaseView {

    void onGetUserBanksSuccess(UserBankResponse userBankResponse);

    void onGetUserBanksFail();

    void onDeleteBankSuccess(UserBankResponse userBankResponse);
  }

  interface IAddBankView extends BaseView {

    void onGetBanksSuc(List<UserAddBanksResponse.BankData> data);

    void onGetBranchBank(List<BranchBankEntity> data);

    void onAddBankSuc();

    void getVerifyCodeSuccess();

    void getVerifyCodeFail();

    /**
     * AddBankPresenter calls this when an add request fails with code 407, after showing the error
     * toast.
     */
    void addGoNext();

    /**
     * Receives the remaining milliseconds from the shared 60-second timer, once per second.
     */
    void tick(long millisUntilFinished);

    void finish();
  }

  interface IBankPresenter {

    void getUserBanks(String userId);

    void deleteBank(String userId, String bankId);
  }

  interface IAddBankPresenter {

    void getBanks(String userId);

    void addBank(AddBankRequest entity);

    void getVerificationPhoneCode(String phone);

    /**
     * AddBankPresenter passes these, in order, as bank name, province and city to the branch
     * lookup.
     */
    void getBranchBank(String uuid, String phone, String bankName);

    /**
     * Returns one shared timer that the caller must start. Repeated calls give the same instance.
     */
    CountDownTimer createTimer();

    OptionsPickerView<BranchBankEntity> buildOptionsPicker(OnOptionsSelectListener listener);
  }
}
