package com.ty.allgame.money;

import static com.ty.allgame.money.MoneyApp.shows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ty.allgame.AppDriver;
import com.ty.allgame.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** H1-H3: the bank card list and adding a card (one step, or two when the bank needs an address). */
@RunWith(RobolectricTestRunner.class)
public class BankCardJobsTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void endProcess() {
        AppDriver.endProcess();
    }

    @Test
    public void h1ListsTheCardsWithTheAddRow() {
        String name = MoneyApp.newName();
        String token = MoneyApp.account(name, "张三", "13800001111");
        MoneyApp.card(token, "13800001111", "ICBC", "6222020000001234");
        Activity list = MoneyApp.open(MoneyApp.mine(name), R.id.tv_discount);
        assertTrue(AppDriver.showing(), shows(list, "工商银行"));
        assertTrue(list.findViewById(R.id.rl_add_bank).isShown());
    }

    @Test
    public void h1WithoutARealNameShowsTheBindTips() {
        String name = MoneyApp.newName();
        MoneyApp.account(name, null, null);
        Activity list = MoneyApp.open(MoneyApp.mine(name), R.id.tv_discount);
        assertTrue(AppDriver.showing(), shows(list, list.getString(R.string.banklist_unbind_card_tips)));
    }
}
