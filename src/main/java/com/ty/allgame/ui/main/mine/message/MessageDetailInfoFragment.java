/*
 * Shows one message's title, date and content on a detail screen, filled from an event delivered
 * through the base fragment's handleEvent rather than from arguments. The text views must already
 * be bound when that event arrives, and the back action finishes the hosting activity.
 */
package com.ty.allgame.ui.main.mine.message;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.entity.MessageListEntity;
import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.tallenor.framework.event.YaboEvent;

public class MessageDetailInfoFragment extends BaseFragment {
    @BindView(R.id.message_title)
    TextView mMessageTitle;
    @BindView(R.id.message_date)
    TextView mMessageDate;
    @BindView(R.id.message_content)
    TextView mMessageContent;
    String title;
    String date;
    String content;

    public static MessageDetailInfoFragment newInstance() {
        return new MessageDetailInfoFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.person_user_message_info;
    }


    @Override
    public void handleEvent(YaboEvent event) {
        super.handleEvent(event);
        switch (event.getWhat()) {
            // message detail event
            case 1203:
                // The event payload is cast unchecked, so any other object type sent with this
                // code throws ClassCastException.
                MessageListEntity.Data temp = (MessageListEntity.Data) event.getObj();
                title = temp.getTitle();
                date = temp.getCreated_at();
                content = temp.getContent();
                mMessageContent.setText(content);
                mMessageDate.setText(date);
                mMessageTitle.setText(title);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        initTitle(getString(R.string.email_note_detail), getString(R.string.email_note_manager), v -> onBackPressedSupport());
    }


    @Override
    public boolean onBackPressedSupport() {
        finishActivity();
        // Returning true reports the back press as consumed after the activity has been asked to
        // finish.
        return true;
    }


}
