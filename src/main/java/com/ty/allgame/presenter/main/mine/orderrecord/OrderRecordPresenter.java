/*
 * Loads order records through TYUserSDK for a view typed only as OrderView, and checks at runtime
 * which richer callbacks the view supports. On creation it fetches the platform list and delivers
 * it only to a PlatQueryView. getOrderList fetches one page of orders and routes it to a
 * PlatListView either as a refresh or as a further page. Errors from both requests are shown as
 * toasts.
 */
package com.ty.allgame.presenter.main.mine.orderrecord;

import com.TYUserSDK;
import com.common.base.net.TYError;
import com.entity.trade.OrderListResponse;
import com.entity.trade.PlatformListEntity;
import com.entity.trade.RequestRecordRequest;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ToastUtil;

import java.util.List;

public class OrderRecordPresenter extends BasePresenter<OrderContract.OrderView> {

    @Override
    public void onCreate() {
        super.onCreate();
        // The platform list is requested within onCreate, after the base class has run its own
        // setup.
        TYUserSDK.with(getActivity())
                .getPlatformListRecord()
                .subscribe(new BaseSdkCallback<PlatformListEntity>(this) {
                    @Override
                    public boolean error(TYError error) {
                        ToastUtil.show(error.errorMessage);
                        return false;
                    }

                    @Override
                    public void success(PlatformListEntity response) throws Exception {
                        // Views that are not a PlatQueryView ignore the list, and a null response
                        // is dropped silently.
                        if (getView() != null && getView() instanceof OrderContract.PlatQueryView) {
                            if (null != response) {
                                List<PlatformListEntity.DataBean> list = response.getData();
                                ((OrderContract.PlatQueryView) getView()).getPlatformList(response.getData());
                            }
                        }
                    }

                });
    }

    public void getOrderList(RequestRecordRequest request) {
        TYUserSDK.with(getActivity())
                .getOrderListRecord(request)
                .subscribe(new BaseSdkCallback<OrderListResponse>(this) {
                    @Override
                    public boolean error(TYError error) {
                        // loadFinish is sent on both error and success, before any data, so the
                        // view's loading state ends either way.
                        if (getView() instanceof OrderContract.PlatListView) {
                            ((OrderContract.PlatListView) getView()).loadFinish();
                        }
                        ToastUtil.show(error.errorMessage);
                        return false;
                    }

                    @Override
                    public void success(OrderListResponse response) throws Exception {
                        if (getView() instanceof OrderContract.PlatListView) {
                            ((OrderContract.PlatListView) getView()).loadFinish();
                        }
                        // A null response or one without a record delivers nothing beyond
                        // loadFinish. Page 1 goes to geOrderList as a refresh, and any other page
                        // number, such as 2 or 3, goes to geMoreOrderList.
                        if (getView() != null && null != response) {
                            if (null != response.getRecord()) {
                                //刷新
                                if (response.getRecord().getCurrent_page() == 1) {
                                    if (getView() instanceof OrderContract.PlatListView) {
                                        ((OrderContract.PlatListView) getView()).geOrderList(response);
                                    }
                                }
                                //加载更多
                                else {
                                    if (getView() instanceof OrderContract.PlatListView) {
                                        ((OrderContract.PlatListView) getView()).geMoreOrderList(response);
                                    }
                                }
                            }
                        }
                    }
                });
    }


}
