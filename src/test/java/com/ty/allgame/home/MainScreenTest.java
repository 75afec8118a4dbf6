/*
 * Drives MainActivity in Robolectric to check four behaviours: tab switching, the unread dot on
 * the last tab, the login reminder a guest gets, and leaving the app with two back presses. Each
 * test opens the main screen through HomeApp, either with a new account or with null for a guest.
 * AppDriver.endProcess() runs after every test, so nothing one test leaves behind reaches the
 * next. Each action that posts work is followed by AppDriver.idle(0) before the views are checked.
 */
package com.ty.allgame.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import com.tallenor.framework.event.YaboEvent;
import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.ui.login.LoginAndRegisterActivity;
import com.ty.allgame.ui.main.MainActivity;
import com.ty.allgame.ui.main.home.HomeFragment;
import com.ty.allgame.ui.main.tutorial.TutorialFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

/** The main screen: its tabs, the unread dot, the guest gate and leaving by back twice. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void close() {
        // Runs after every test, so the next test starts the app again instead of reusing the last
        // one's process state.
        AppDriver.endProcess();
    }

    @Test
    public void tabsSwitchAndUnreadMessagesShowTheDot() {
        MainActivity main = HomeApp.open(HomeApp.newAccount());
        HomeFragment home = AppDriver.fragment(main, HomeFragment.class);
        assertTrue(home.getView().isShown());

        // selectTab(1) shows the tutorial tab. The home fragment's view still exists but now
        // reports that it is not shown.
        main.selectTab(1);
        AppDriver.idle(0);
        assertTrue(AppDriver.fragment(main, TutorialFragment.class).getView().isShown());
        assertFalse(home.getView().isShown());

        // The dot is looked up once, before the event, so the same view object is checked after
        // the event and again after the tab change.
        View dot = lastRedPoint(main.findViewById(R.id.magic_indicator));
        // The event built with what(6) and obj(3) is addressed to MainActivity, and after it the
        // dot must be visible. Selecting tab 4 must hide the dot again.
        YaboEvent.getDefault().what(6).obj(3).sendEvent(MainActivity.class);
        AppDriver.idle(0);
        assertEquals(View.VISIBLE, dot.getVisibility());
        main.selectTab(4);
        AppDriver.idle(0);
        assertEquals(View.GONE, dot.getVisibility());
    }

    /** The "我的" tab's dot (every tab's layout has one, only the last tab's is used). */
    private static View lastRedPoint(View view) {
        // Walks the tree depth first, and a match found later in a child replaces an earlier one.
        // The result is therefore the last view_red_point in layout order, or null if there is
        // none. For example, if tabs 0 to 4 each hold a dot, the dot under tab 4 is returned.
        View found = view.getId() == R.id.view_red_point ? view : null;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View inner = lastRedPoint(((android.view.ViewGroup) view).getChildAt(i));
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    @Test
    public void aGuestIsAskedToLogInAndTheButtonOpensTheLoginScreen() {
        MainActivity main = HomeApp.open(null);
        // Clears the record of started activities, so that started() later returns only what the
        // dialog button launches.
        HomeApp.clearStarted();
        AppDriver.click(main, R.id.recharge_layout);
        Dialog dialog = HomeApp.dialog();
        assertNotNull("no login reminder", dialog);
        assertTrue(HomeApp.texts(dialog).contains("登录提醒"));
        assertTrue(HomeApp.texts(dialog).contains("此功能仅对注册用户开放"));
        // Showing the reminder starts no activity; one starts only when the dialog button is
        // pressed.
        assertEquals(null, HomeApp.started());

        // Pressing the button must start LoginAndRegisterActivity and finish the main screen.
        HomeApp.click(dialog, "注册登录");
        Intent next = HomeApp.started();
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = HomeApp.open(null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed (onKeyDown returns true) and only shows the exit prompt
        // toast; the activity keeps running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", HomeApp.toast());
        assertFalse(main.isFinishing());

        // The second press reaches System.exit, which would end the test JVM. A SecurityManager
        // whose checkExit records the status and throws keeps the JVM alive. Its empty
        // checkPermission lets every other permission check pass.
        SecurityManager previous = System.getSecurityManager();
        // A one-element array lets the anonymous manager write the exit status; -1 means checkExit
        // was never called.
        final int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        // The finally block puts the previous manager back whether or not onKeyDown throws, so
        // later code runs without the recording manager.
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } finally {
            System.setSecurityManager(previous);
        }
        // After idling, three things must hold: the recorded status is 0, ShadowProcess reports
        // this pid as killed, and the activity is finishing.
        AppDriver.idle(0);
        assertEquals(0, exit[0]);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(main.isFinishing());
    }
}
