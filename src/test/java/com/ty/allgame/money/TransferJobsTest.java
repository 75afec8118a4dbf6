/*
 * Drives the wallet transfer and withdraw-to-card screens end to end under Robolectric. Each test
 * makes a fresh account through MoneyApp, opens the screen by its label from that user's mine
 * page, types an amount, taps confirm, then waits for a toast and for balance texts to change. The
 * backend is started once per class, and the app's process is ended after every test, so no screen
 * or login carries over. amount() is the shared polling check, and each assertion's message is
 * whatever AppDriver.showing() returns.
 */
package com.ty.allgame.money;

import static com.ty.allgame.AppDriver.click;
import static com.ty.allgame.AppDriver.type;
import static com.ty.allgame.money.MoneyApp.clickInDialog;
import static com.ty.allgame.money.MoneyApp.toast;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ty.allgame.AppDriver;
import com.ty.allgame.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** D4 transfer between wallets and D5 withdraw to a card, with their amount checks. */
@RunWith(RobolectricTestRunner.class)
public class TransferJobsTest {

    /**
     * Runs once for the whole class, before any test, so every test below talks to the same
     * backend.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void endProcess() {
        // Ends the app's process after each test so the next one launches from nothing.
        AppDriver.endProcess();
    }

    /**
     * Polls the TextView with the given id until its text equals the expected string exactly, so
     * "500.00" will not match "500". It gives up after 5000 ms and returns false instead of
     * throwing, which lets assertTrue attach its own message.
     */
    private static boolean amount(Activity screen, int id, String text) {
        return AppDriver.waitFor(() -> text.equals(((TextView) screen.findViewById(id)).getText().toString()), 5000);
    }

    @Test
    public void d4TransferMovesMoneyFromTheCentreToTheSportWallet() {
        String name = MoneyApp.newName();
        MoneyApp.account(name, null, null);
        Activity transfer = MoneyApp.open(MoneyApp.mine(name), "转账");
        // A new account is expected to hold 500.00 in the centre wallet, and the later figures are
        // derived from it.
        assertTrue(AppDriver.showing(), amount(transfer, R.id.tv_mywallet_amount, "500.00"));

        // Zero is refused with the app's own string resource. The 380.00 check further down shows
        // that nothing moved here.
        type(transfer, R.id.et_amount, "0");
        click(transfer, R.id.btn_confirm_01);
        assertTrue(AppDriver.showing(), toast(transfer.getString(R.string.input_amount_is_greater_than_zero)));

        type(transfer, R.id.et_amount, "120");
        click(transfer, R.id.btn_confirm_01);
        assertTrue(AppDriver.showing(), toast("转账成功"));
        // 500.00 − 120 = 380.00 left in the centre wallet. The sport wallet reads 120.00, so it
        // started empty.
        assertTrue(AppDriver.showing(), amount(transfer, R.id.tv_mywallet_amount, "380.00"));
        assertTrue(AppDriver.showing(), amount(transfer, R.id.tv_sportwallet_amount, "120.00"));
    }

    @Test
    public void d4WalletGridMergesLbAndPgAndKeepsTheOthers() {
        String name = MoneyApp.newName();
        MoneyApp.account(name, null, null);
        Activity transfer = MoneyApp.open(MoneyApp.mine(name), "转账");
        // the stand-in lists LB (35) before PG (40): both become one "GF钱包", PT stays
        assertTrue(AppDriver.showing(), MoneyApp.shows(transfer, "GF钱包"));
        // Passing the whole list of visible texts as the message shows every label on screen if
        // the check fails.
        List<String> texts = AppDriver.texts(transfer);
        assertTrue(texts.toString(), texts.contains("PT电子") && !texts.contains("PG电子"));
    }

    @Test
    public void d4RefreshAllAfterATransferShowsTheNewBalances() {
        String name = MoneyApp.newName();
        String token = MoneyApp.account(name, null, null);
        Activity transfer = MoneyApp.open(MoneyApp.mine(name), "转账");
        type(transfer, R.id.et_amount, "120");
        click(transfer, R.id.btn_confirm_01);
        // Waiting for the first transfer to show first keeps it from racing the API call below.
        assertTrue(AppDriver.showing(), amount(transfer, R.id.tv_sportwallet_amount, "120.00"));

        // This transfer goes straight to the server, so the open screen is not told of it. The
        // sport balance can only reach 150.00 (120 + 30) through the refresh-all tap.
        AppDriver.post("api/v1/wap/transfer/" + name, token, "transfer_out", "1", "transfer_in", "32", "money", "30");
        AppDriver.clickText(transfer, transfer.getString(R.string.refresh_all));
        assertTrue(AppDriver.showing(), amount(transfer, R.id.tv_sportwallet_amount, "150.00"));
    }

    @Test
    public void d5WithdrawToTheCardWithinTheLimits() {
        String name = MoneyApp.newName();
        // A real name and a phone number are given here because the card below is bound with the
        // same phone.
        String token = MoneyApp.account(name, "王五", "13800004444");
        // The card number is 62258800 followed by System.nanoTime() mod 10^8, zero-padded to eight
        // digits, so each run binds a different number. For example, 12345 gives 6225880000012345.
        MoneyApp.card(token, "13800004444", "CMB", String.format("62258800%08d", System.nanoTime() % 100000000L));
        Activity withdraw = MoneyApp.open(MoneyApp.mine(name), "取款");
        // The bound card's bank already shows by name before any pick is made.
        assertTrue(AppDriver.showing(), MoneyApp.shows(withdraw, "招商银行"));
        click(withdraw, R.id.rl_choose_bank);
        // The bank picker is a dialog, so its texts are read from the latest dialog's decor view.
        // The picker must list the bound bank and an add-card entry.
        List<String> picker = AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(picker.toString(), picker.contains("招商银行") && picker.contains("添加银行卡"));
        clickInDialog("招商银行");

        type(withdraw, R.id.et_amount, "99");
        // The check reads isClickable rather than tapping, since a tap on an unclickable button
        // would prove nothing.
        assertFalse("under 100 the button takes no tap", withdraw.findViewById(R.id.btn_confirm_01).isClickable());

        type(withdraw, R.id.et_amount, "150");
        click(withdraw, R.id.btn_confirm_01);
        assertTrue(AppDriver.showing(), toast("取款成功"));
        // 500.00 − 150 = 350.00 after the withdrawal.
        assertTrue(AppDriver.showing(), amount(withdraw, R.id.tv_mywallet_amount, "350.00"));
    }

    @Test
    public void d5WithoutACardOffersToBindOne() {
        String name = MoneyApp.newName();
        MoneyApp.account(name, null, null);
        Activity withdraw = MoneyApp.open(MoneyApp.mine(name), "取款");
        // The account has no card, so the bind button must appear. isShown is true only when the
        // view and all its parents are visible.
        assertTrue(AppDriver.showing(), AppDriver.waitFor(() -> withdraw.findViewById(R.id.btn_go_bind_card).isShown(), 5000));
    }
}
