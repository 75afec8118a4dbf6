/*
 * Groups the view callbacks a presenter uses to report message list loading, marking read,
 * deleting and sending; each one extends a common message view base.
 */
package com.ty.allgame.ui.main.mine.message;

import com.entity.MessageAllListEntity;
import com.tallenor.framework.mvp.BaseView;

public interface MessageListContract {

    interface MessageView extends BaseView {

    }

    interface MessageListView extends MessageView {
        void showInitDatas(MessageAllListEntity messageAllListEntity);
        void addMoreDatas(MessageAllListEntity messageAllListEntity);
        void loadFinish();
    }

    interface ReadMessageView extends MessageView {
        void loadFinish();

        /**
         * Passes back the new read flag together with the list position of the changed entry.
         */
        void readMessageSuccess(String is_read, int position);
    }

    interface DelMessageView extends MessageView {
        void delMessageFinish();

        void delMessageSuccess(String is_read, int position);
    }
    interface SendMsgView extends MessageView {
        void loadFinish();

        void sendMsgSuccess();
    }
}
