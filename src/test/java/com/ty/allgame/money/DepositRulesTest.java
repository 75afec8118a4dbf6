/*
 * Checks, without the backend, the view settings that DepositHelper.getShowViewStatus derives from
 * a deposit channel, and the amount bounds DepositPresenter enforces. Every case builds its
 * channel through channel(), which fixes two limit pairs, 100-5000 and 50-20000, so each expected
 * hint or tip text can be traced to one pair or to a mix of both.
 */
package com.ty.allgame.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelvelin.entity.DepositListItem;
import com.tallenor.framework.YaboLib;
import com.ty.allgame.entity.main.deposit.DepositActivityInfo;
import com.ty.allgame.presenter.main.mine.deposit.DepositHelper;
import com.ty.allgame.presenter.main.mine.deposit.DepositPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** DepositHelper's per-channel view rules and the deposit amount range check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DepositRulesTest {

    @Before
    public void setUp() {
        // Runs before every test, with the Robolectric application.
        YaboLib.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The asserted tips below tie min_money/max_money to normal pay and min_money2/max_money2 to
     * fast pay; only type and isMerge vary between cases.
     */
    private static DepositListItem channel(String type, boolean merged) {
        DepositListItem item = new DepositListItem();
        item.type = type;
        item.min_money = "100";
        item.max_money = "5000";
        item.min_money2 = "50";
        item.max_money2 = "20000";
        item.isMerge = merged;
        return item;
    }

    @Test
    public void onlineBankChannelChoosesABank() {
        DepositActivityInfo info = DepositHelper.getShowViewStatus(channel("1", false));
        assertTrue(info.showChooseBank);
        assertFalse(info.showInpuName);
        assertEquals("立即存款", info.btnFirstText);
        assertNull(info.btnSecondText);
        // The limits 100 and 5000 are formatted with two decimals.
        assertEquals("单笔限额100.00-5000.00元", info.hintText);
    }

    @Test
    public void mergedChannelOffersBothButtonsWithTheirOwnLimits() {
        DepositActivityInfo info = DepositHelper.getShowViewStatus(channel("2", true));
        assertEquals("普通支付", info.btnFirstText);
        assertEquals("快速支付", info.btnSecondText);
        // When merged, the hint becomes a plain prompt, and each button gets its own tip: 100-5000
        // for normal pay, 50-20000 for fast pay.
        assertEquals("请输入存款金额", info.hintText);
        assertEquals("普通支付限额100.00-5000.00元", info.tips01);
        assertEquals("快速支付限额50.00-20000.00元", info.tips02);
        // Type 3 without merging falls back to the single-limit hint built from the first pair.
        assertEquals("单笔限额100.00-5000.00元", DepositHelper.getShowViewStatus(channel("3", false)).hintText);
    }

    @Test
    public void quickOnlyAndTransferToCardChannels() {
        // Type 12 shows only the second button.
        DepositActivityInfo quick = DepositHelper.getShowViewStatus(channel("12", false));
        assertNull(quick.btnFirstText);
        assertEquals("快速支付", quick.btnSecondText);

        DepositActivityInfo toCard = DepositHelper.getShowViewStatus(channel("29", false));
        // Type 29 needs both a bank and a name, centres its content, and has no first button.
        assertTrue(toCard.showChooseBank && toCard.showInpuName && toCard.isCenter);
        assertNull(toCard.btnFirstText);
        assertEquals("如不会操作请点击支付宝转卡教程", toCard.tips02);

        // Type 28 merged: limits span both ranges.
        DepositActivityInfo merged28 = DepositHelper.getShowViewStatus(channel("28", true));
        assertEquals("支付宝转卡", merged28.btnSecondText);
        // 50 is the lower of the two minimums and 20000 the higher of the two maximums.
        assertEquals("单笔限额50.00-20000.00元", merged28.hintText);

        // An unknown type falls back to a plain deposit button with no bank choice.
        DepositActivityInfo other = DepositHelper.getShowViewStatus(channel("99", false));
        assertEquals("立即存款", other.btnFirstText);
        assertFalse(other.showChooseBank);
    }

    @Test
    public void amountMustFallInsideTheChannelLimits() {
        DepositPresenter presenter = new DepositPresenter();
        presenter.setDepositItem(channel("1", false));
        // The bounds are inclusive: 99.99 and 5000.01 fail, while 100 and 5000 pass.
        assertFalse(presenter.checkMoneyAvailable("99.99"));
        assertTrue(presenter.checkMoneyAvailable("100"));
        assertTrue(presenter.checkMoneyAvailable("5000"));
        assertFalse(presenter.checkMoneyAvailable("5000.01"));

        DepositListItem unlimited = channel("1", false);
        // Zero for both limits turns the range check off, so 123456 passes.
        unlimited.min_money = "0";
        unlimited.max_money = "0";
        presenter.setDepositItem(unlimited);
        assertTrue(presenter.checkMoneyAvailable("123456"));
    }
}
