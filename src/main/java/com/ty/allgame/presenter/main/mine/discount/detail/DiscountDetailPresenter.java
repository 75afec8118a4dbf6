/*
 * Drives the discount detail screen: submitting an application, checking whether an activity
 * passes, and reading a platform wallet balance. The application and balance requests show the
 * view's loading state first and hide it again on failure. checkActivity shows no loading itself
 * but hides it when the check does not pass or errors. Network calls go through AppSource bound to
 * the fragment lifecycle, while the balance call goes through TyWalletSDK bound to the activity.
 */
package com.ty.allgame.presenter.main.mine.discount.detail;

import android.text.TextUtils;

import com.common.base.net.TYError;
import com.pelvelin.TyWalletSDK;
import com.pelvelin.entity.BalanceResponse;
import com.ty.allgame.base.net.BaseYaboNetCallback;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.ty.allgame.model.AppSource;
import com.ty.allgame.ui.main.mine.discount.detail.DiscountDetailFragment;
import com.tallenor.framework.mvp.BasePresenter;

public class DiscountDetailPresenter extends BasePresenter<DiscountDetailFragment> {

    /**
     * 申请优惠
     */
    public void applyDiscount(String discountId, String userName, String account, int amount) {
        // When no view is attached, nothing is shown and no request is sent.
        if (getView() != null) {
            getView().showLoading();
            // amount is passed unchanged as an int; on success loading is hidden before
            // applyDiscountSuccess, and on failure only loading is hidden.
            AppSource.applyDiscount(discountId, userName, account, amount)
                    .lifecycle(getFragment())
                    .getRxResult()
                    .subscribe(new BaseYaboNetCallback<String>(this) {
                        @Override
                        public void onSuccess(String result) {
                            getView().hideLoading();
                            getView().applyDiscountSuccess();
                        }

                        @Override
                        public boolean fails(TYError error) {
                            getView().hideLoading();
                            return false;
                        }
                    });
        }
    }

    /**
     * 检查活动
     */
    public void checkActivity(String activityId, int activityTemplate) {
        // activityTemplate is sent as its decimal string, so 3 becomes "3".
        AppSource.checkActivity(activityId, String.valueOf(activityTemplate))
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new BaseYaboNetCallback<String>(this) {
                    @Override
                    public void onSuccess(String result) {
                        // Only the exact string "1" counts as passing; null, empty, "0" or any
                        // other value hides loading instead of calling checkActivitySuccess.
                        if (!TextUtils.isEmpty(result) && "1".equals(result)) {
                            getView().checkActivitySuccess();
                        } else {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public boolean fails(TYError error) {
                        getView().hideLoading();
                        return false;
                    }
                });
    }

    /**
     * 获得API的余额
     */
    public void getPlatformBalance(String apiName, String apiId) {
        // Loading is shown before the SDK call; success hides it and hands the BalanceResponse to
        // getApiBalanceSuccess, returning early if the view has gone.
        getView().showLoading();
        TyWalletSDK.with(getActivity())
                .walletBalance(apiName, apiId)
                .subscribe(new BaseSdkCallback<BalanceResponse>(this) {
                    @Override
                    public void success(BalanceResponse result) {
                        if (getView() == null) return;
                        getView().hideLoading();
                        getView().getApiBalanceSuccess(result);
                    }

                    @Override
                    public boolean error(TYError error) {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        return false;
                    }
                });
    }
}
