/*
 * Carries out the bank list screen's two requests and reports back to its view. Listing goes
 * through the wallet SDK with an inline callback that does nothing once the view is gone. Deletion
 * goes through AppSource, is tied to the presenter's fragment with lifecycle, and is handled by
 * BankDeleteResultCallback.
 */
package com.ty.allgame.ui.main.mine.bankcard;

import com.common.base.net.OnCallback;
import com.common.base.net.TYError;
import com.pelvelin.TyWalletSDK;
import com.pelvelin.entity.UserBankResponse;
import com.ty.allgame.base.net.BaseYaboNetCallback;
import com.ty.allgame.model.AppSource;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ToastUtil;

public class BankPresenter extends BasePresenter<BankContract.IBankView>
        implements BankContract.IBankPresenter {

    @Override
    public void getUserBanks(String name) {
        TyWalletSDK.with(getActivity())
                .getUserBankInfo(name)
                .subscribe(new OnCallback<UserBankResponse>() {
                    @Override
                    public void fails(TYError e) {
                        // The view can detach while the request is running, so both outcomes are
                        // reported only if it is still attached.
                        if (getView() != null) {
                            getView().onGetUserBanksFail();
                            // A failure stops the refresh spinner and shows the server's error
                            // message as a toast.
                            ToastUtil.showToast(e.errorMessage);
                        }
                    }

                    @Override
                    public void onSuccess(UserBankResponse s) throws Exception {
                        if (getView() != null) {
                            getView().onGetUserBanksSuccess(s);
                        }
                    }
                });
    }

    @Override
    public void deleteBank(String wallName, String bankId) {
        // lifecycle(getFragment()) is applied before subscribing, so the delete request is bound
        // to the screen's fragment.
        AppSource.deleteBank(wallName, bankId)
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new BankDeleteResultCallback(this));
    }

    /**
     * Takes the presenter in its constructor so the base callback can reach the same view; only
     * success is forwarded here.
     */
    class BankDeleteResultCallback extends BaseYaboNetCallback<UserBankResponse> {

        BankDeleteResultCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(UserBankResponse response) throws Exception {
            // Passes the response on so the fragment can show its toast and reload.
            getView().onDeleteBankSuccess(response);
        }

        @Override
        public boolean fails(TYError e) {
            return false;
        }
    }

}
