/*
 * Drives the bank card screens end to end under Robolectric. Each test creates a fresh account
 * through MoneyApp, may bind cards directly on the backend, then opens "银行卡管理" from the "我的" tab
 * and checks the list. The add-card tests share addCard, which keeps the list activity in the list
 * field so the test can later check that the list underneath reloaded after the add screen
 * finished. fill runs the form's steps in order: bank picker, card number, code request, then
 * typing the code the backend reports as sent to that phone. The backend is obtained once per
 * class, and the process is ended after every test.
 */
package com.ty.allgame.money;

import static com.ty.allgame.AppDriver.click;
import static com.ty.allgame.AppDriver.nextOf;
import static com.ty.allgame.AppDriver.type;
import static com.ty.allgame.money.MoneyApp.clickInDialog;
import static com.ty.allgame.money.MoneyApp.shows;
import static com.ty.allgame.money.MoneyApp.toast;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.base.PortraitFragmentPluginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** H1-H3: the bank card list, deleting a card, and adding one (one step, or two when the bank needs an address). */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {

    @BeforeClass
    public static void backend() {
        // Runs once before any test; the result is not kept here, and fill calls
        // AppDriver.backend() again to read sent codes.
        AppDriver.backend();
    }

    @After
    public void endProcess() {
        // Runs after every test, and each test then relaunches the app through MoneyApp.mine.
        AppDriver.endProcess();
    }

    @Test
    public void h1ListsTheCardsWithTheAddRow() {
        String name = MoneyApp.newName();
        // The phone given to card must be the account's phone, because card verifies that phone
        // and reads the code sent to it.
        String token = MoneyApp.account(name, "张三", "13800001111");
        MoneyApp.card(token, "13800001111", "ICBC", "6222020000001234");
        Activity list = MoneyApp.open(MoneyApp.mine(name), "银行卡管理");
        // The bank code "ICBC" posted above is expected to show as its Chinese bank name, with the
        // add row visible alongside it.
        assertTrue(AppDriver.showing(), shows(list, "工商银行"));
        assertTrue(list.findViewById(R.id.rl_add_bank).isShown());
    }

    @Test
    public void h1WithoutARealNameShowsTheBindTips() {
        String name = MoneyApp.newName();
        // With a null real name and phone, MoneyApp.account skips both posts, so the list shows
        // the unbind tips text.
        MoneyApp.account(name, null, null);
        Activity list = MoneyApp.open(MoneyApp.mine(name), "银行卡管理");
        assertTrue(AppDriver.showing(), shows(list, list.getString(R.string.banklist_unbind_card_tips)));
    }

    @Test
    public void h1ALongPressedCardIsDeletedAfterTheConfirmation() {
        String name = MoneyApp.newName();
        String token = MoneyApp.account(name, "王五", "13800004444");
        // A second card is bound so that one card is left to check after the deletion.
        MoneyApp.card(token, "13800004444", "ICBC", "6222020000004444");
        MoneyApp.card(token, "13800004444", "CMB", "6225880000004444");
        Activity list = MoneyApp.open(MoneyApp.mine(name), "银行卡管理");
        // Waiting for the second bank ensures both rows are loaded before a child is picked by
        // index.
        assertTrue(AppDriver.showing(), shows(list, "招商银行"));
        RecyclerView cards = list.findViewById(R.id.message_list);
        // Child 1 is the second row; the checks below expect it to be the CMB card, so this relies
        // on the rows following the binding order.
        cards.getChildAt(1).performLongClick();
        clickInDialog("删除");
        assertTrue(AppDriver.showing(), toast("删除银行卡成功"));
        // The list is polled for up to 5000 ms because it reloads after the toast; the first card
        // must still be listed afterwards.
        assertTrue(AppDriver.showing(), AppDriver.waitFor(() -> !AppDriver.texts(list).contains("招商银行"), 5000));
        assertTrue(AppDriver.texts(list).contains("工商银行"));
    }

    /**
     * Set by addCard and read at the end of h2 and h3, after the add screen finishes, to check
     * that the list now shows the new bank.
     */
    private Activity list;

    /** The add-card screen, from the list's bind button of an account with a real name and phone but no card. */
    private Activity addCard(String phone) {
        String name = MoneyApp.newName();
        MoneyApp.account(name, "李四", phone);
        list = MoneyApp.open(MoneyApp.mine(name), "银行卡管理");
        // The account has no card yet, so the list shows the bind tips; btnJump then opens the add
        // screen.
        assertTrue(AppDriver.showing(), shows(list, list.getString(R.string.banklist_unbind_card_tips)));
        click(list, R.id.btnJump);
        Activity add = nextOf(PortraitFragmentPluginActivity.class, 5000);
        // The add screen is expected to prefill the account's phone, the same phone fill later
        // uses to fetch the code.
        assertTrue(AppDriver.showing(), shows(add, phone));
        return add;
    }

    /** Picks the bank, types the number, asks for the code and types the one the stand-in sent. */
    private static void fill(Activity add, String bank, String number, String phone) {
        // Opens the bank picker dialog; its logo must be a loaded bitmap before a bank is chosen
        // by name.
        click(add, R.id.check_bank);
        View logo = AppDriver.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.bank_icon);
        assertTrue("a bank's logo shows", ((ImageView) logo).getDrawable() instanceof BitmapDrawable);
        clickInDialog(bank);
        type(add, R.id.bank_number, number);
        click(add, R.id.tv_getcode);
        assertTrue(AppDriver.showing(), toast("验证码已发送"));
        // The code comes from the backend for this phone, so phone must be the one bound in
        // addCard.
        type(add, R.id.et_code, AppDriver.backend().sentCode(phone));
    }

    @Test
    public void h2AddsACardThatTheListThenShows() {
        Activity add = addCard("13800002222");
        // A 12-digit number is typed first, so the confirm below fails with the number prompt; the
        // number is then retyped with 16 digits.
        fill(add, "建设银行", "622700000000", "13800002222");
        click(add, R.id.btn_confirm_01);
        assertTrue(AppDriver.showing(), toast(add.getString(R.string.please_enter_bank_number)));

        type(add, R.id.bank_number, "6227000000005678");
        click(add, R.id.btn_confirm_01);
        assertTrue(AppDriver.showing(), toast("添加银行卡成功"));
        // Success finishes the add screen, and list, kept by addCard, is checked next.
        assertTrue(add.isFinishing());
        // The list below reloads on event 3.
        assertTrue(AppDriver.showing(), shows(list, "建设银行"));
    }

    @Test
    public void h3ABankThatNeedsAnAddressAsksForItInStepTwo() {
        Activity add = addCard("13800003333");
        // Unlike the bank in h2, this bank leads to a second step after the first confirm.
        fill(add, "农业银行", "6228000000009012", "13800003333");
        click(add, R.id.btn_confirm_01);
        Activity second = nextOf(PortraitFragmentPluginActivity.class, 5000);
        // Confirming before an address is chosen must show the choose-address prompt.
        click(second, R.id.btn_confirm_01);
        assertTrue(AppDriver.showing(), toast(second.getString(R.string.please_choose_adress)));

        click(second, R.id.tv_bank_address);
        // Accepts the address picker with its default choice.
        clickInDialog("确定");
        click(second, R.id.btn_confirm_01);
        assertTrue(AppDriver.showing(), toast("添加银行卡成功"));
        assertTrue(second.isFinishing());
        assertTrue(AppDriver.showing(), shows(list, "农业银行"));
    }
}
