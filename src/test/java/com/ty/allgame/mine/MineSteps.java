package com.ty.allgame.mine;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.ui.login.LoginAndRegisterActivity;
import com.ty.allgame.ui.main.MainActivity;

/** Steps the user-centre tests share: sign in from the app's start and open the 我的 tab. */
final class MineSteps {

    private MineSteps() {
    }

    /** Creates the account on the stand-in, starts the app, signs in and opens the 我的 tab. */
    static Activity userCentre(String name, String password) {
        AppDriver.account(name, password);
        Activity start = AppDriver.launch();
        ViewPager guide = start.findViewById(R.id.viewpager);
        guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
        AppDriver.click(start, R.id.btn_experience);
        Activity login = AppDriver.nextOf(LoginAndRegisterActivity.class, 5000);
        AppDriver.type(login, R.id.et_login_user_name, name);
        AppDriver.type(login, R.id.et_login_pwd, password);
        AppDriver.click(login, R.id.btn_login);
        Activity main = AppDriver.nextOf(MainActivity.class, 10000);
        AppDriver.clickText(main, "我的");
        Activity shown = main;
        assertTrue(AppDriver.showing(), AppDriver.waitFor(() -> {
            View v = shown.findViewById(R.id.tv_userName);
            return v != null && v.isShown() && name.equals(((TextView) v).getText().toString());
        }, 10000));
        return main;
    }

    /** Taps the view and returns the screen it opens (the next activity the app starts). */
    static Activity open(Activity from, int id) {
        AppDriver.click(from, id);
        return next();
    }

    /** Taps the entry that reads label; the screen it opens. */
    static Activity open(Activity from, String label) {
        AppDriver.clickText(from, label);
        return next();
    }

    private static Activity next() {
        Activity[] next = {null};
        assertTrue("nothing opened", AppDriver.waitFor(() -> (next[0] = AppDriver.next()) != null, 15000));
        return next[0];
    }

    /** Waits until the screen shows a text containing part. */
    static boolean shows(Activity activity, String part) {
        return AppDriver.waitFor(() -> {
            for (String t : AppDriver.texts(activity)) {
                if (t.contains(part)) {
                    return true;
                }
            }
            return false;
        }, 15000);
    }

    /** Waits until the latest toast contains part. */
    static boolean toasted(String part) {
        return AppDriver.waitFor(() -> {
            String t = AppDriver.toast();
            return t != null && t.contains(part);
        }, 15000);
    }
}
