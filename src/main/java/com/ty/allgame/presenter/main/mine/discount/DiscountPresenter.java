/*
 * Fetches one page of discounts the user can apply for through AppSource, tied to the fragment's
 * lifecycle, and hands the outcome to the DiscountFragment view: the entity on success, or the
 * error message followed by a loading-finished call on failure.
 */
package com.ty.allgame.presenter.main.mine.discount;

import com.common.base.net.TYError;
import com.ty.allgame.base.net.BaseYaboNetCallback;
import com.ty.allgame.entity.main.discount.DiscountEntity;
import com.ty.allgame.model.AppSource;
import com.ty.allgame.ui.main.mine.discount.DiscountFragment;
import com.tallenor.framework.mvp.BasePresenter;

public class DiscountPresenter extends BasePresenter<DiscountFragment> {

    /**
     * 加载可申请的优惠列表
     */
    public void loadDiscountList(int pageIndex, int size) {
        // pageIndex and size are passed through unchanged, and lifecycle(getFragment()) binds the
        // request to the owning fragment before the Rx result is subscribed.
        AppSource.getUserDiscount(pageIndex, size)
                .lifecycle(getFragment())
                .getRxResult()
                .subscribe(new BaseYaboNetCallback<DiscountEntity>(this) {
                    @Override
                    public void onSuccess(DiscountEntity discountEntity) {
                        if (getView() != null) {
                            getView().showContent(discountEntity);
                        }
                    }

                    @Override
                    public boolean fails(TYError error) {
                        if (getView() != null) {
                            // Only the failure path calls finishLoading here; on success the view
                            // receives just the entity.
                            getView().showError(error.errorMessage);
                            getView().finishLoading();
                        }
                        return false;
                    }
                });
    }
}
