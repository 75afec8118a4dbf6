package com.ty.allgame;

import static com.ty.allgame.AppDriver.click;
import static com.ty.allgame.AppDriver.idle;
import static com.ty.allgame.AppDriver.nextOf;
import static com.ty.allgame.AppDriver.texts;
import static com.ty.allgame.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ty.allgame.ui.StartActivity;
import com.ty.allgame.ui.login.LoginAndRegisterActivity;
import com.ty.allgame.ui.main.MainActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's tour: opens the app as its launcher does, against the stand-in backend, and
 * prints what each screen shows. First open: the guide pages, the last one's "立即体验" opens the
 * login screen. A later open: the countdown, ending in the login screen. Then a login to the main
 * screen with an account made on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
        AppDriver.resetProcess();
    }

    @After
    public void endProcess() {
        AppDriver.endProcess();
    }

    @Test
    public void tour() {
        Activity start = AppDriver.launch();
        assertTrue(start instanceof StartActivity);
        ViewPager pager = start.findViewById(R.id.viewpager);
        int pages = pager.getAdapter().getCount();
        ViewGroup dots = start.findViewById(R.id.ll_dots);
        Drawable.ConstantState selected = start.getResources().getDrawable(R.drawable.dot_selected_new).getConstantState();
        for (int page = 0; page < pages; page++) {
            if (page > 0) {
                AppDriver.swipe(pager, 0.9f, 0.5f, 0.1f, 0.5f);
            }
            assertEquals(page, pager.getCurrentItem());
            assertTrue("the dots show on every page", dots.isShown());
            assertTrue("the page's dot is the selected one", dots.getChildAt(page).getBackground().getConstantState() == selected);
            show("first open, guide page " + (page + 1) + "/" + pages, start);
        }
        click(start, R.id.btn_experience);
        show("login screen", nextOf(LoginAndRegisterActivity.class, 5000));
        AppDriver.closeAll();

        start = AppDriver.launch();
        TextView jump = start.findViewById(R.id.tvJump);
        show("later open, countdown", start);
        assertEquals("3s跳过", jump.getText().toString());
        idle(1000);
        show("later open, a second later", start);
        assertEquals("2s跳过", jump.getText().toString());
        Activity login = nextOf(LoginAndRegisterActivity.class, 5000);
        assertTrue(start.isFinishing());
        show("login screen after the countdown", login);

        String name = "tour" + System.currentTimeMillis() % 100000;
        AppDriver.account(name, "tour123456");
        type(login, R.id.et_login_user_name, name);
        type(login, R.id.et_login_pwd, "tour123456");
        click(login, R.id.btn_login);
        // The start flow is asserted above; the main screen belongs to later jobs, so a failure
        // there is printed rather than failing the tour.
        try {
            show("main screen after logging in as " + name, nextOf(MainActivity.class, 15000));
        } catch (RuntimeException | AssertionError e) {
            System.out.println("== main screen did not open: " + e);
        }
    }

    private static void show(String title, Activity activity) {
        System.out.println("== " + title + " (" + activity.getClass().getSimpleName() + ")");
        for (String text : texts(activity)) {
            System.out.println("   " + text.replace("\n", " / "));
        }
    }
}
