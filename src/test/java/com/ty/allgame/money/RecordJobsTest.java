/*
 * Drives the trade-record and bet-record query screens reached from the "我的" tab. Each query test
 * first picks an invalid date on the picker wheels to see the date rule's toast, then picks a type
 * or platform by wheel index, runs the query and checks the result list. The trade test seeds
 * eleven transfers so the results span two pages, and drags up to load the second page. The bet
 * tests rely on the sample bets the backend serves, and one checks that the month preset stays
 * selected after today is confirmed as the end date.
 */
package com.ty.allgame.money;

import static com.ty.allgame.AppDriver.click;
import static com.ty.allgame.AppDriver.nextOf;
import static com.ty.allgame.money.MoneyApp.clickInDialog;
import static com.ty.allgame.money.MoneyApp.shows;
import static com.ty.allgame.money.MoneyApp.toast;
import static com.ty.allgame.money.MoneyApp.wheel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.base.PortraitFragmentPluginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** D6 trade records and I1 bet records, with their date checks. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void endProcess() {
        AppDriver.endProcess();
    }

    @Test
    public void d6TradeRecordsListTheTransfersMadePageByPage() {
        String name = MoneyApp.newName();
        String token = MoneyApp.account(name, null, null);
        // The amount 50 differs from the later amounts of 1, so its row can be told apart once the
        // second page loads.
        AppDriver.post("api/v1/wap/transfer/" + name, token, "transfer_out", "1", "transfer_in", "32", "money", "50");
        for (int i = 0; i < 10; i++) { // a page holds 10: the first transfer is on page 2
            AppDriver.post("api/v1/wap/transfer/" + name, token, "transfer_out", "1", "transfer_in", "32", "money", "1");
        }
        Activity query = MoneyApp.open(MoneyApp.mine(name), "交易记录");

        click(query, R.id.rlayChoiceStopDate);
        // Next year as the end date must be refused.
        wheel(0, Calendar.getInstance().get(Calendar.YEAR) + 1);
        clickInDialog("确定");
        assertTrue(AppDriver.showing(), toast(query.getString(R.string.end_no_more_than_now)));

        click(query, R.id.rlayTransferType);
        // Index 2 of the type wheel is expected to read "转账", as the check just below confirms.
        wheel(0, 2);
        clickInDialog("确定");
        assertTrue(AppDriver.showing(), shows(query, "转账"));
        click(query, R.id.btnQuerys);
        Activity list = nextOf(PortraitFragmentPluginActivity.class, 5000);
        assertTrue(AppDriver.showing(), shows(list, "1.00"));
        assertTrue(AppDriver.texts(list).contains("中心钱包"));
        RecyclerView records = list.findViewById(R.id.message_list);
        // Brings the last row of page one into view, so the upward drag can trigger loading more.
        records.scrollToPosition(9);
        AppDriver.idle(100);
        View layout = list.findViewById(R.id.swipe_layout);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // A synthetic upward drag down the middle of swipe_layout, from y 400 to 100 in steps of
        // 10, with event times rising to t+400.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        for (int y = 390; y >= 100; y -= 10) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, 100, 0));
        // 11 is the 10 rows of page one plus the 50 transfer from page two.
        assertTrue(AppDriver.showing(), AppDriver.waitFor(() -> records.getAdapter().getItemCount() == 11, 5000));
        records.scrollToPosition(10);
        assertTrue(AppDriver.showing(), shows(list, "50.00"));
    }

    @Test
    public void i1BetRecordsOfAPlatformWithinTheDates() {
        String name = MoneyApp.newName();
        MoneyApp.account(name, null, null);
        Activity query = MoneyApp.open(MoneyApp.mine(name), "投注记录");

        click(query, R.id.rlayChoiceStartDate);
        // A start date a year back must be refused by the one-month rule.
        wheel(0, Calendar.getInstance().get(Calendar.YEAR) - 1);
        clickInDialog("确定");
        assertTrue(AppDriver.showing(), toast(query.getString(R.string.begin_time_in_one_month)));

        // the stand-in's sample bets (data.json): none on PT, three on PG (today, 3 and 20 days ago)
        assertTrue(AppDriver.showing(), shows(query, query.getString(R.string.all_platform)));
        click(query, R.id.rlayTransferType);
        // Index 13 is expected to be the PT platform, as the label checked next shows; index 12
        // below selects PG.
        wheel(0, 13);
        clickInDialog("确定");
        assertTrue(AppDriver.showing(), shows(query, "PT电子"));
        click(query, R.id.bTnQuery);
        // There are no PT bets, so the query reports no records.
        assertTrue(AppDriver.showing(), toast("暂无记录"));

        click(query, R.id.rlayTransferType);
        wheel(0, 12);
        clickInDialog("确定");
        // With the week preset, the 20-day-old PG bet falls outside the range, so only two of the
        // three are listed and the count reads 2.
        click(query, R.id.rv_week);
        click(query, R.id.bTnQuery);
        Activity list = nextOf(PortraitFragmentPluginActivity.class, 5000);
        assertTrue(AppDriver.showing(), shows(list, "PG电子投注记录"));
        assertTrue(AppDriver.showing(), shows(list, "赏金船长"));
        assertTrue(AppDriver.texts(list).contains("麻将胡了"));
        assertTrue(!AppDriver.texts(list).contains("寻宝黄金城"));
        assertEquals("2", ((TextView) list.findViewById(R.id.betOrderCount)).getText().toString());
    }

    @Test
    public void i1MonthPresetStaysChosenWhenTodayIsPickedAsEnd() {
        String name = MoneyApp.newName();
        MoneyApp.account(name, null, null);
        Activity query = MoneyApp.open(MoneyApp.mine(name), "投注记录");
        // Selecting the month preset shows its marker, iv_button_4.
        click(query, R.id.rv_month);
        assertTrue(query.findViewById(R.id.iv_button_4).isShown());

        click(query, R.id.rlayChoiceStopDate);
        // Confirms the picker's default end date, which is expected to be today.
        clickInDialog("确定");
        // Runs pending UI work before the marker is checked again.
        AppDriver.idle(0);
        assertTrue(AppDriver.showing(), query.findViewById(R.id.iv_button_4).isShown());
    }
}
