/*
 * Signs in as a new user through MineSteps, opens the messages screen from the user centre, and
 * drives its inbox, its write tab and the delete confirmation against the backend. Each
 * asynchronous result gets up to 15 seconds. The first test reads the welcome message and sends a
 * new one. The second adds a feedback message with a direct API post, then deletes it, and follows
 * the unread count on the user centre from 2 back to 1.
 */
package com.ty.allgame.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.TYUserSDK;

import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.ui.main.mine.message.MessageAdapter;
import com.ty.allgame.ui.main.mine.message.MessageListFragment;
import com.ty.allgame.ui.main.mine.message.MessageSendFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Station messages: the inbox, reading one, writing one and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void endProcess() {
        AppDriver.endProcess();
    }

    @Test
    public void inboxOpensAMessageAndTheWriteTabSendsOne() {
        Activity main = MineSteps.userCentre("k1user", "abc12345");
        Activity messages = MineSteps.open(main, R.id.rlayMsgLayout);
        assertTrue(MineSteps.shows(messages, "欢迎加入"));

        MessageListFragment inbox = AppDriver.fragment(messages, MessageListFragment.class);
        RecyclerView list = inbox.getView().findViewById(R.id.message_list);
        // The adapter is captured once; the later waits read its data list, which changes as the
        // inbox refills.
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        AppDriver.tap(list.getChildAt(0));
        // Polls AppDriver.next() for up to 15 seconds until the tapped row opens its detail
        // screen.
        Activity detail = null;
        for (long end = System.currentTimeMillis() + 15000; detail == null && System.currentTimeMillis() < end; ) {
            detail = AppDriver.next();
        }
        assertTrue(MineSteps.shows(detail, "您的账户已创建"));
        // Reading the message must set the first item's is_read to "1" in the inbox data.
        assertTrue(AppDriver.waitFor(() -> "1".equals(adapter.getData().get(0).getIs_read()), 15000));

        AppDriver.clickText(messages, "写信");
        MessageSendFragment write = AppDriver.fragment(messages, MessageSendFragment.class);
        // Submitting with an empty title is refused with a toast; then title and content are
        // filled in and the submit succeeds.
        AppDriver.tap(write.getView().findViewById(R.id.btnSubmit));
        assertTrue(MineSteps.toasted("标题不能为空"));
        AppDriver.type(messages, R.id.etTitle, "提现问题");
        AppDriver.type(messages, R.id.etContent, "请帮我查一下");
        AppDriver.tap(write.getView().findViewById(R.id.btnSubmit));
        assertTrue(MineSteps.toasted("提交成功"));
        // the stand-in files the message and answers in the inbox, which reloads
        assertTrue(AppDriver.waitFor(() -> adapter.getData().size() == 2
                && adapter.getData().get(0).getTitle().contains("提现问题"), 15000));
        // After a successful send, the title field is left empty.
        assertEquals("", write.getView().<android.widget.EditText>findViewById(R.id.etTitle).getText().toString());
    }

    @Test
    public void aLongPressDeletesOneOfTwoMessagesAndTheUnreadCountFollows() {
        Activity main = MineSteps.userCentre("k2user", "abc12345");
        // Posts a feedback straight to the backend with the signed-in user's token, so the account
        // ends up with two unread messages.
        AppDriver.post("api/v1/wap/feedback", TYUserSDK.with(null).getToken(), "title", "充值", "content", "未到账");
        TextView unread = main.findViewById(R.id.tvCount);
        // The count is read only after the main screen is paused and resumed, and it must reach 2.
        AppDriver.pauseAndResume(main);
        assertTrue(AppDriver.waitFor(() -> "2".contentEquals(unread.getText()), 15000));

        Activity messages = MineSteps.open(main, R.id.rlayMsgLayout);
        assertTrue(MineSteps.shows(messages, "反馈已收到：充值"));
        RecyclerView list = AppDriver.fragment(messages, MessageListFragment.class).getView().findViewById(R.id.message_list);
        // A long press on the first row, the feedback message, opens a confirmation; red_button
        // confirms the delete. Afterwards only the welcome message is left.
        list.getChildAt(0).performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("删除这条消息？", ((TextView) confirm.findViewById(R.id.dialog_title)).getText().toString());
        AppDriver.tap(confirm.findViewById(R.id.red_button));
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(messages).contains("反馈已收到：充值"), 15000));
        assertTrue(AppDriver.texts(messages).contains("欢迎加入"));
        assertEquals(1, list.getAdapter().getItemCount());

        // Going back and pausing and resuming the main screen again must show the count dropped to
        // 1.
        AppDriver.click(messages, R.id.tv_title_left);
        AppDriver.pauseAndResume(main);
        assertTrue(AppDriver.waitFor(() -> "1".contentEquals(unread.getText()), 15000));
    }
}
