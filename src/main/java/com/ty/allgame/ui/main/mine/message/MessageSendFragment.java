/*
 * Collects a title and a content, and refuses to send if either is blank after trimming. Otherwise
 * it passes them to the presenter with the submit button disabled until loadFinish enables it
 * again. On success it clears both fields and posts EVENT_REFRESH to MessageListFragment so the
 * inbox reloads.
 */
package com.ty.allgame.ui.main.mine.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.tallenor.framework.event.YaboEvent;
import com.tallenor.framework.utils.ResUtils;
import com.tallenor.framework.utils.ToastUtil;

/**
 * Write tab of MessageFragment: a title and a content posted as feedback.
 */
public class MessageSendFragment extends BaseFragment<MessageSendPresenter> implements MessageListContract.SendMsgView {

    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_message_send;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // Input of only spaces counts as empty. The title is checked first, so when both are empty
        // only the title message shows.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show(ResUtils.getString(R.string.mine_msg_title_null));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(ResUtils.getString(R.string.mine_msg_content_null));
            return;
        }
        hideSoftInput();
        // Disabling the button keeps a second tap from sending the same feedback again while the
        // request runs.
        btnSubmit.setEnabled(false);
        presenter.send(title, content);
    }

    @Override
    public void loadFinish() {
        btnSubmit.setEnabled(true);
    }

    @Override
    public void sendMsgSuccess() {
        ToastUtil.show(ResUtils.getString(R.string.mine_send_succ));
        etTitle.setText("");
        etContent.setText("");
        // The event is addressed to MessageListFragment, whose handleEvent reloads page 1.
        YaboEvent.getDefault().what(MessageListFragment.EVENT_REFRESH).sendEvent(MessageListFragment.class);
    }
}
