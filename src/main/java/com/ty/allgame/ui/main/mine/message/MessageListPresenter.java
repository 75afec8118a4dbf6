/*
 * Drives the inbox list. It loads a page of messages through the user SDK and hands it to the
 * view, replacing the list for page 1 and appending otherwise. It also issues read and delete
 * requests for single rows. The page field records the last page that loaded, so loadMore asks for
 * the one after it and refresh starts again from 1. Each request reports back through the view
 * callbacks, passing the row position through unchanged.
 */
package com.ty.allgame.ui.main.mine.message;

import com.TYUserSDK;
import com.common.base.entity.BaseEntity;
import com.common.base.net.TYError;
import com.entity.MessageAllListEntity;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ToastUtil;

/**
 * Inbox: pages of GET api/v2/web/message, marking a message read and deleting one.
 */
public class MessageListPresenter extends BasePresenter<MessageListContract.MessageListView> {

    /**
     * Last page loaded successfully; a failed load leaves it unchanged, so the next load more asks
     * for the same page again.
     */
    private int page = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        // The first page is requested as soon as the presenter is created.
        refresh();
    }

    public void refresh() {
        load(1);
    }

    public void loadMore() {
        load(page + 1);
    }

    private void load(int wanted) {
        // The wanted page number is sent as a string.
        TYUserSDK.with(getActivity()).getMessageAllListV2(String.valueOf(wanted))
                .subscribe(new BaseSdkCallback<MessageAllListEntity>(this) {
                    @Override
                    public void success(MessageAllListEntity entity) throws Exception {
                        // page advances only on success. For example, if page 2 loaded and the
                        // request for page 3 fails, page stays 2.
                        page = wanted;
                        if (wanted == 1) {
                            getView().showInitDatas(entity);
                        } else {
                            getView().addMoreDatas(entity);
                        }
                        getView().loadFinish();
                    }

                    @Override
                    public boolean error(TYError e) {
                        ToastUtil.show(e.errorMessage);
                        // loadFinish runs in both outcomes, so the refresh and load-more
                        // indicators stop after a failure too.
                        getView().loadFinish();
                        return true;
                    }
                });
    }

    /** Marks the message read on the server (api/v1/wap/message_read). */
    public void readMessage(MessageAllListEntity.DataBean bean, int position) {
        // The row's message id, type and id go with the request; position is only carried through
        // to readMessageSuccess.
        TYUserSDK.with(getActivity()).readMessage(bean.getMessage_id(), bean.getType(), bean.getId())
                .subscribe(new BaseSdkCallback<BaseEntity>(this) {
                    @Override
                    public void success(BaseEntity entity) throws Exception {
                        ((MessageListContract.ReadMessageView) getView()).readMessageSuccess("1", position);
                    }

                    @Override
                    public boolean error(TYError e) {
                        // A failed read request is ignored: no toast is shown and the row keeps
                        // its unread state.
                        return true;
                    }
                });
    }

    /** Deletes the message on the server (DELETE api/v1/wap/message). */
    public void deleteMessage(MessageAllListEntity.DataBean bean, int position) {
        // The view is cast once, before the request, and that reference is used in both callbacks.
        MessageListContract.DelMessageView view = (MessageListContract.DelMessageView) getView();
        TYUserSDK.with(getActivity()).deleteMessage(bean.getMessage_id(), bean.getType(), bean.getId())
                .subscribe(new BaseSdkCallback<BaseEntity>(this) {
                    @Override
                    public void success(BaseEntity entity) throws Exception {
                        // delMessageFinish runs first, so the loading indicator is hidden before
                        // the row is removed.
                        view.delMessageFinish();
                        view.delMessageSuccess(bean.getIs_read(), position);
                    }

                    @Override
                    public boolean error(TYError e) {
                        view.delMessageFinish();
                        ToastUtil.show(e.errorMessage);
                        return true;
                    }
                });
    }
}
