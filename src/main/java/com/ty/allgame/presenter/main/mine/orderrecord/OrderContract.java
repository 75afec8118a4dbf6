/*
 * Declares the view callbacks used by OrderRecordPresenter: PlatListView receives the first and
 * later pages of orders plus a load-finished signal, and PlatQueryView adds delivery of the
 * platform list.
 */
package com.ty.allgame.presenter.main.mine.orderrecord;

import com.entity.trade.OrderListResponse;
import com.entity.trade.PlatformListEntity;
import com.tallenor.framework.mvp.BaseView;

import java.util.List;

public interface OrderContract {

    /**
     * This marker type has no methods; the presenter is typed on it and checks at runtime for the
     * richer sub-interfaces.
     */
    interface OrderView extends BaseView {

    }

    interface PlatQueryView extends PlatListView {
        public void getPlatformList(List<PlatformListEntity.DataBean> list);
    }

    interface PlatListView extends OrderView {
        public void geOrderList(OrderListResponse entity);

        public void geMoreOrderList(OrderListResponse entity);

        public void loadFinish();

    }
}
