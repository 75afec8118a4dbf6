/*
 * Launches the whole app and waits for a launch entry in the backend's log records. It then signs
 * in through the guide and login screens. Finally it moves the global timer's record for the log
 * task back a minute, so that an online entry naming the user must follow. logged() is the single
 * matcher for every wait, and the process is reset before the class and ended after the test.
 */
package com.ty.allgame.log;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.tallenor.framework.utils.timer.GlobalTimer;
import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.ui.login.LoginAndRegisterActivity;
import com.ty.allgame.ui.main.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Map;

/** The log host gets a launch log when the app starts and an online log each minute while logged in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndOnlineLogTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
        AppDriver.resetProcess();
    }

    @After
    public void endProcess() {
        AppDriver.endProcess();
    }

    /**
     * Matches an entry only when its "path" value equals path exactly and the entry's whole string
     * form contains part anywhere. For example, path "online" is matched together with the user
     * name.
     */
    private static boolean logged(String path, String part) {
        for (Map<String, String> entry : AppDriver.backend().logEntries()) {
            if (path.equals(entry.get("path")) && entry.toString().contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void launchLogAtStartThenAnOnlineLogEachMinuteWhileLoggedIn() throws Exception {
        // The millisecond clock modulo 100000 gives a suffix of at most five digits, so each run
        // signs up a fresh name. For example, 123456789 gives "ol56789".
        String name = "ol" + System.currentTimeMillis() % 100000;
        AppDriver.account(name, "abc123456");
        Activity start = AppDriver.launch();
        // the launch log goes to the log host's login path (its own choice)
        assertTrue(AppDriver.backend().logEntries().toString(), AppDriver.waitFor(() -> logged("login", "launchIndex"), 10000));
        ViewPager pager = start.findViewById(R.id.viewpager);
        // Moves the guide pager to its last page (count - 1), without animation, before
        // btn_experience is clicked.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        AppDriver.click(start, R.id.btn_experience);
        Activity login = AppDriver.nextOf(LoginAndRegisterActivity.class, 5000);
        AppDriver.type(login, R.id.et_login_user_name, name);
        AppDriver.type(login, R.id.et_login_pwd, "abc123456");
        AppDriver.click(login, R.id.btn_login);
        AppDriver.startedOf(MainActivity.class, 10000);
        // Right after login there must be no online entry yet, so the one checked later can only
        // come from the timer.
        assertFalse(logged("online", name));

        // a minute passes for the timer task (the global timer reads the wall clock)
        Field loop = GlobalTimer.class.getDeclaredField("loop");
        loop.setAccessible(true);
        ((Map<?, GlobalTimer.TimerQueue>) loop.get(null)).get(LogReportTask.class.getName()).lastExxcuteTime -= 60000;
        assertTrue(AppDriver.backend().logEntries().toString(), AppDriver.waitFor(() -> logged("online", name), 10000));
    }
}
