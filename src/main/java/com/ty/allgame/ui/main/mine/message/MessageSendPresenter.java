/*
 * Sends feedback through the user SDK and reports back to the write tab. On success it calls
 * sendMsgSuccess then loadFinish; on failure it shows an error toast then calls loadFinish.
 */
package com.ty.allgame.ui.main.mine.message;

import com.TYUserSDK;
import com.common.base.entity.BaseEntity;
import com.common.base.net.TYError;
import com.ty.allgame.base.sdk.BaseSdkCallback;
import com.tallenor.framework.mvp.BasePresenter;
import com.tallenor.framework.utils.ToastUtil;

/**
 * Write tab: posts the title and content to api/v1/wap/feedback.
 */
public class MessageSendPresenter extends BasePresenter<MessageListContract.SendMsgView> {

    public void send(String title, String content) {
        TYUserSDK.with(getActivity()).feedBack(title, content)
                .subscribe(new BaseSdkCallback<BaseEntity>(this) {
                    @Override
                    public void success(BaseEntity entity) throws Exception {
                        getView().sendMsgSuccess();
                        // loadFinish follows in both branches, so the submit button is enabled
                        // again whatever the outcome.
                        getView().loadFinish();
                    }

                    @Override
                    public boolean error(TYError e) {
                        ToastUtil.show(e.errorMessage);
                        getView().loadFinish();
                        return true;
                    }
                });
    }
}
