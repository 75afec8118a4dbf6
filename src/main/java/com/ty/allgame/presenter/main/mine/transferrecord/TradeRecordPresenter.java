/*
 * Handles transaction records and bill reminders through TYUserSDK, choosing its behavior by which
 * contract interface the attached view implements. getTransferRecordList feeds a list view page by
 * page. From a query view, it instead forwards the result to the account-record list screen
 * through an event and a navigation call. getDesireBill notifies a ReminderView on success, and
 * both requests show errors as toasts.
 */
package com.ty.allgame.presenter.main.mine.transferrecord;

import android.os.Bundle;

import com.TYUserSDK;
import com.common.base.entity.BaseEntity;
import com.common.base.net.TYError;
import com.entity.trade.RequestRecordRequest;
import com.entity.trade.TransferRecordEntity;
import com.ty.allgame.R;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.ty.allgame.ui.main.mine.personalcenter.traderecord.AccountRecordListFragment;
import com.ty.allgame.utils.FragmentUtil;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ToastUtil;

public class TradeRecordPresenter extends BasePresenter<TradeRecordContact.RecordBaseView> {

    /**
     * bill_id and remarks go to getDesireBill unchanged; a view that is not a ReminderView gets no
     * success callback.
     */
    public void getDesireBill(String bill_id, String remarks) {
        TYUserSDK.with(getActivity())
                .getDesireBill(bill_id, remarks)
                .subscribe(new BaseSdkCallback<BaseEntity>(this) {
                    @Override
                    public void success(BaseEntity response) throws Exception {
                        if (getView() instanceof TradeRecordContact.ReminderView) {
                            ((TradeRecordContact.ReminderView) getView()).reminderSuc();
                        }

                    }

                    @Override
                    public boolean error(TYError error) {
                        ToastUtil.show(error.errorMessage);
                        return false;
                    }
                });

    }

    public void getTransferRecordList(RequestRecordRequest request) {
        TYUserSDK.with(getActivity())
                .getTransactionRecord(request)
                .subscribe(new BaseSdkCallback<TransferRecordEntity>(this) {

                    @Override
                    public boolean error(TYError error) {
                        // Either view kind gets loadFinish on error so its loading state ends, and
                        // the list view is checked first.
                        if (getView() instanceof TradeRecordContact.RecordListView) {
                            ((TradeRecordContact.RecordListView) getView()).loadFinish();
                        } else if (getView() instanceof TradeRecordContact.RecordQueryView) {
                            ((TradeRecordContact.RecordQueryView) getView()).loadFinish();
                        }
                        ToastUtil.show(error.errorMessage);
                        return false;
                    }

                    @Override
                    public void success(TransferRecordEntity response) throws Exception {
                        // A null response or a missing view delivers nothing, not even loadFinish.
                        if (getView() != null && null != response) {
                            if (getView() instanceof TradeRecordContact.RecordListView) {
                                ((TradeRecordContact.RecordListView) getView()).loadFinish();

                                // Page 1 goes to getRecordList. A later page is delivered only
                                // while it does not exceed last_page: with last_page 3, pages 2
                                // and 3 go to getMoreRecordList and page 4 is dropped.
                                if (null != response && response.getCurrent_page() == 1) {
                                    ((TradeRecordContact.RecordListView) getView()).getRecordList(response);
                                } else if (response.getCurrent_page() > 1 && response.getCurrent_page() <= response.getLast_page()) {
                                    ((TradeRecordContact.RecordListView) getView()).getMoreRecordList(response);
                                }
                            } else if (getView() instanceof TradeRecordContact.RecordQueryView) {
                                ((TradeRecordContact.RecordQueryView) getView()).loadFinish();
                                passData(response);
                            }
                        }

                    }
                });
    }

    /**
     * 传值给账户变动列表
     */
    private void passData(TransferRecordEntity transferRecordEntity) {
        // The cast relies on passData being called only from the RecordQueryView branch above.
        TradeRecordContact.RecordQueryView recordQueryView = (TradeRecordContact.RecordQueryView) getView();
        // Only a non-empty data list moves on; a null entity or an empty list shows the no-data
        // toast and stays on the current screen.
        if (null != transferRecordEntity
                && transferRecordEntity.getData() != null && transferRecordEntity.getData().size() > 0) {
            Bundle bundle = new Bundle();
            bundle.putString("type", recordQueryView.getType());
            bundle.putString("dateType", recordQueryView.getdateType());
            bundle.putString("beginTime", recordQueryView.getstartTime());
            bundle.putString("endTime", recordQueryView.getEndTime());
            // The query view's filters and page 1 travel together with the already-fetched
            // response, so the list screen receives both the first result and the filters that
            // produced it.
            bundle.putInt("page", 1);
            bundle.putSerializable("transResponse", transferRecordEntity);

            // The event with what code 1201 is sent to AccountRecordListFragment before navigating
            // to that fragment.
            YaboEvent.getDefault()
                    .what(1201)
                    .data(bundle)
                    .sendEvent(AccountRecordListFragment.class);
            FragmentUtil.createPlugin().go2(AccountRecordListFragment.class);
        } else {
            ToastUtil.show(R.string.no_data);
        }
    }
}
