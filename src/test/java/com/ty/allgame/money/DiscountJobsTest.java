/*
 * Walks the promotions screen from a plain account. It checks that the categories are listed,
 * opens the sports first-deposit detail, and shows that the first application fails with the
 * balance toast. It then moves 150 between wallets directly on the backend, picks the sports
 * platform again in the detail so its balance refreshes, applies again, and expects success with
 * no loading spinner left showing.
 */
package com.ty.allgame.money;

import static com.ty.allgame.AppDriver.click;
import static com.ty.allgame.AppDriver.clickText;
import static com.ty.allgame.AppDriver.nextOf;
import static com.ty.allgame.money.MoneyApp.clickInDialog;
import static com.ty.allgame.money.MoneyApp.shows;
import static com.ty.allgame.money.MoneyApp.toast;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.base.PortraitFragmentPluginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J1 browsing the promotions by kind, J2 applying for one (balance check, then success). */
@RunWith(RobolectricTestRunner.class)
public class DiscountJobsTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void endProcess() {
        AppDriver.endProcess();
    }

    @Test
    public void j1AndJ2BrowseThenApplyWhenThePlatformBalanceIsEnough() {
        String name = MoneyApp.newName();
        String token = MoneyApp.account(name, null, null);
        Activity promotions = MoneyApp.open(MoneyApp.mine(name), "优惠活动");
        assertTrue(AppDriver.showing(), shows(promotions, "真人返水"));
        assertTrue(AppDriver.texts(promotions).contains("真人优惠"));

        clickText(promotions, "体育首存优惠");
        Activity detail = nextOf(PortraitFragmentPluginActivity.class, 5000);
        assertTrue(AppDriver.showing(), shows(detail, "体育首存优惠"));
        // The apply button appears only once the detail has loaded.
        assertTrue(AppDriver.showing(), AppDriver.waitFor(() -> detail.findViewById(R.id.conform).isShown(), 5000));
        click(detail, R.id.conform);
        clickInDialog(detail.getString(R.string.continue_next));
        // The new account holds nothing on the platform, so the application is refused.
        assertTrue(AppDriver.showing(), toast("您的申请金额不足"));

        // The same transfer call RecordJobsTest uses, from transfer_out 1 to transfer_in 32, made
        // with the account's token.
        AppDriver.post("api/v1/wap/transfer/" + name, token, "transfer_out", "1", "transfer_in", "32", "money", "150");
        click(detail, R.id.change_api);
        clickInDialog("体育");
        // The result of this wait is not asserted; it only gives the detail time to show the new
        // 150 balance before the next apply.
        AppDriver.waitFor(() -> AppDriver.texts(detail).toString().contains("150"), 5000);
        click(detail, R.id.conform);
        clickInDialog(detail.getString(R.string.continue_next));
        assertTrue(AppDriver.showing(), toast(detail.getString(R.string.apply_success)));
        // the loading spinner is gone once the application succeeded
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.loading_view) != null));
    }
}
