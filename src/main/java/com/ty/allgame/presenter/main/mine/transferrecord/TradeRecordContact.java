/*
 * Defines the view roles that TradeRecordPresenter switches between: a query view that supplies
 * filter values, a list view that receives first and later pages, and a reminder view that is told
 * when a reminder request succeeds.
 */
package com.ty.allgame.presenter.main.mine.transferrecord;

import com.entity.trade.TransferRecordEntity;
import com.tallenor.framework.mvp.BaseView;

public interface TradeRecordContact {

    interface RecordBaseView extends BaseView {

    }

    /**
     * The four getters feed the Bundle built by passData; getstartTime is stored there under the
     * key beginTime.
     */
    interface RecordQueryView extends RecordBaseView {
        public String getType();

        public String getstartTime();

        public String getdateType();

        public String getEndTime();

        public void loadFinish();
    }

    interface RecordListView extends RecordBaseView {
        public void getRecordList(TransferRecordEntity transferRecordEntity);

        public void getMoreRecordList(TransferRecordEntity transferRecordEntity);

        public void loadFinish();
    }

    interface ReminderView extends RecordBaseView {
        public void reminderSuc();
    }
}
