/*
 * Runs the deposit screen end to end: deposit() creates a plain account, logs in, opens "存款" and
 * waits until the "网银支付" channel shows. The online test checks the empty-amount toast, then that
 * paying 100 starts no activity inside the app but records an implicit view intent whose URL lies
 * under the backend's h5/pay/ path. The offline and quick tests pick a channel by its label, enter
 * an amount, and check the details screen that opens next. The WeChat case also checks the shown
 * bill number against the account's transaction records on the backend.
 */
package com.ty.allgame.money;

import static com.ty.allgame.AppDriver.click;
import static com.ty.allgame.AppDriver.clickText;
import static com.ty.allgame.AppDriver.nextOf;
import static com.ty.allgame.AppDriver.type;
import static com.ty.allgame.money.MoneyApp.shows;
import static com.ty.allgame.money.MoneyApp.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.TYUserSDK;

import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.base.PortraitFragmentPluginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D1 deposit through a channel (pay page in the browser), D2 offline bank details, D3 quick deposit details (Alipay, WeChat). */
@RunWith(RobolectricTestRunner.class)
public class DepositJobsTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void endProcess() {
        AppDriver.endProcess();
    }

    private static Activity deposit() {
        String name = MoneyApp.newName();
        MoneyApp.account(name, null, null);
        Activity deposit = MoneyApp.open(MoneyApp.mine(name), "存款");
        // Waits for the channel list to load before any test goes on.
        assertTrue(AppDriver.showing(), shows(deposit, "网银支付"));
        return deposit;
    }

    @Test
    public void d1OnlineDepositOpensThePayPageInTheBrowser() {
        Activity deposit = deposit();
        // the channel's bank list has come and its first bank is chosen
        assertTrue(AppDriver.showing(), shows(deposit, "工商银行"));
        // Clears intents recorded earlier, so index 0 below is the one fired by this payment.
        AppDriver.implicit.clear();
        click(deposit, R.id.btnNormalPay);
        // No amount has been typed yet, so the empty-amount toast must show.
        assertTrue(AppDriver.showing(), toast(deposit.getString(R.string.deposit_null_toast)));

        type(deposit, R.id.edtInputMoney, "100");
        click(deposit, R.id.btnNormalPay);
        // Passes only when no next activity was started and an implicit intent was recorded, so
        // the pay page is opened outside the app.
        assertTrue(AppDriver.showing(), AppDriver.waitFor(() -> AppDriver.next() == null && !AppDriver.implicit.isEmpty(), 5000));
        Intent browser = AppDriver.implicit.get(0);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The actual URL is the failure message, so a mismatch shows what was sent.
        assertTrue(browser.getDataString(), browser.getDataString().startsWith(AppDriver.backend().baseUrl() + "h5/pay/"));
    }

    @Test
    public void d2BankTransferShowsTheReceivingAccount() {
        Activity deposit = deposit();
        // This channel also takes a depositor name, typed into edtName.
        clickText(deposit, "支付宝转银行");
        type(deposit, R.id.edtName, "赵六");
        type(deposit, R.id.edtInputMoney, "300");
        click(deposit, R.id.btnNormalPay);
        // The submit shows a dialog, which is closed by its close label before the test waits for
        // the info screen.
        MoneyApp.clickInDialog(deposit.getString(R.string.close));
        Activity info = nextOf(PortraitFragmentPluginActivity.class, 5000);
        // The receiving account number comes from the backend's channel data, and the typed amount
        // 300 must appear as well.
        assertTrue(AppDriver.showing(), shows(info, "6222000000000000000"));
        assertTrue(AppDriver.texts(info).contains("300"));
    }

    @Test
    public void d3QuickDepositShowsTheAccountToPayTo() {
        Activity deposit = deposit();
        clickText(deposit, "支付宝");
        type(deposit, R.id.edtInputMoney, "200");
        // Uses the fast-pay button, not btnNormalPay as in d1.
        click(deposit, R.id.btnFastPay);
        Activity quick = nextOf(PortraitFragmentPluginActivity.class, 5000);
        assertTrue(AppDriver.showing(), shows(quick, "支付宝账号:standin-alipay"));
    }

    @Test
    public void d3WechatQuickDepositShowsTheQrPictureToScan() {
        Activity deposit = deposit();
        clickText(deposit, "微信");
        type(deposit, R.id.edtInputMoney, "200");
        // Here the quick-pay button is found by its text label instead of by id.
        clickText(deposit, deposit.getString(R.string.quick_pay));
        Activity quick = nextOf(PortraitFragmentPluginActivity.class, 5000);
        assertTrue(AppDriver.showing(), shows(quick, "支付方式：微信快捷支付"));
        assertEquals("微信快捷支付", ((TextView) quick.findViewById(R.id.tv_title_center)).getText().toString());
        ImageView qr = quick.findViewById(R.id.iv_qrcode);
        // The QR image appears asynchronously, so the test polls until it is visible and has a
        // drawable.
        assertTrue(AppDriver.waitFor(() -> qr.isShown() && qr.getDrawable() != null, 5000));
        String bill = ((TextView) quick.findViewById(R.id.tv_deposit_no)).getText().toString();
        // The token is read through TYUserSDK because deposit() does not return it; the records
        // must contain both the shown bill number and the WeChat transfer label.
        String records = AppDriver.post("api/v1/wap/transaction/x/1/0", TYUserSDK.with(null).getToken()).toString();
        assertTrue(records, records.contains(bill) && records.contains("微信转账"));
    }
}
