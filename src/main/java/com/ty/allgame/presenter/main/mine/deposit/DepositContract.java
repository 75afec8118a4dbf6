/*
 * Declares the view callbacks that DepositPresenter drives: showing and hiding the loader and
 * empty state, delivering fetched channel, bank and deposit results, and reading the amount and
 * name the user typed.
 */
package com.ty.allgame.presenter.main.mine.deposit;

import com.pelvelin.entity.BanksResponse;
import com.pelvelin.entity.DepositEntity;
import com.pelvelin.entity.DepositListItem;

import java.util.List;

public interface DepositContract {
    interface IView {
        void showLoad(String msg);

        void hideLoad();

        void loadDepositListSuccess(List<DepositListItem> list);


        void loadFinancialChannelSuccess(List<String> list);

        void loadBankListSuccess(List<BanksResponse.Data> list);

        void depositSuccess(DepositEntity depositResult);

        String getInputMoney();

        String getInputName();

        void showEmmty(int code, boolean isShow);

    }
}
