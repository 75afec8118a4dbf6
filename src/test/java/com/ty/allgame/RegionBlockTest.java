package com.ty.allgame;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.ty.allgame.ui.common.InterceptionActivity;
import com.ty.allgame.ui.login.LoginAndRegisterActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** N3: an address on the stand-in's region block list sees the region-block screen. */
@RunWith(RobolectricTestRunner.class)
public class RegionBlockTest {

    @BeforeClass
    public static void blockThisMachine() {
        // listed before the app starts: it checks its region once, at start
        AppDriver.backend().setBlocked("127.0.0.1", true);
        AppDriver.resetProcess();
    }

    @After
    public void endProcess() {
        AppDriver.endProcess();
    }

    @Test
    public void aBlockedAddressSeesTheRegionBlockWithItsIpAndCustomerService() {
        Activity start = AppDriver.launch();
        ViewPager pager = start.findViewById(R.id.viewpager);
        // Jumps without animation to the last guide page, the one whose experience button the next
        // line taps.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        AppDriver.click(start, R.id.btn_experience);
        // The login screen opens first, and the block screen follows it.
        AppDriver.nextOf(LoginAndRegisterActivity.class, 5000);
        List<String> texts = AppDriver.texts(AppDriver.nextOf(InterceptionActivity.class, 5000));
        assertTrue(texts.toString(), texts.contains("访问受限") && texts.contains("127.0.0.1") && texts.contains("在线客服"));
    }
}
