package com.ty.allgame.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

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

/** Station messages: the inbox, reading one, and writing one. */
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
        MessageAdapter adapter = (MessageAdapter) list.getAdapter();
        list.getChildAt(0).performClick();
        Activity detail = null;
        for (long end = System.currentTimeMillis() + 15000; detail == null && System.currentTimeMillis() < end; ) {
            detail = AppDriver.next();
        }
        assertTrue(MineSteps.shows(detail, "您的账户已创建"));
        assertTrue(AppDriver.waitFor(() -> "1".equals(adapter.getData().get(0).getIs_read()), 15000));

        AppDriver.clickText(messages, "写信");
        MessageSendFragment write = AppDriver.fragment(messages, MessageSendFragment.class);
        write.getView().findViewById(R.id.btnSubmit).performClick();
        assertTrue(MineSteps.toasted("标题不能为空"));
        AppDriver.type(messages, R.id.etTitle, "提现问题");
        AppDriver.type(messages, R.id.etContent, "请帮我查一下");
        write.getView().findViewById(R.id.btnSubmit).performClick();
        assertTrue(MineSteps.toasted("提交成功"));
        // the stand-in files the message and answers in the inbox, which reloads
        assertTrue(AppDriver.waitFor(() -> adapter.getData().size() == 2
                && adapter.getData().get(0).getTitle().contains("提现问题"), 15000));
        assertEquals("", write.getView().<android.widget.EditText>findViewById(R.id.etTitle).getText().toString());
    }
}
