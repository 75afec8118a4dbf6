package com.ty.allgame.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.ui.login.LoginAndRegisterActivity;
import com.ty.allgame.ui.main.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Random;

/** Reaching the main screen from the app's start, and reading what the home screens show. */
final class HomeApp {

    static final String PASSWORD = "home123456";

    private HomeApp() {
    }

    /** A fresh account on the stand-in; its name. */
    static String newAccount() {
        String name = "home" + (10000 + new Random().nextInt(89999));
        AppDriver.account(name, PASSWORD);
        return name;
    }

    /** Opens the app from its launcher and goes on to the main screen, logged in as name or (null) as a guest. */
    static MainActivity open(String name) {
        AppDriver.backend();
        Activity start = AppDriver.launch();
        ViewPager guide = start.findViewById(R.id.viewpager);
        if (guide != null) {
            // First open: the guide's last page, "立即体验".
            guide.setCurrentItem(guide.getAdapter().getCount() - 1, false);
            AppDriver.click(start, R.id.btn_experience);
        }
        Activity login = AppDriver.nextOf(LoginAndRegisterActivity.class, 15000);
        if (name == null) {
            AppDriver.click(login, R.id.tv_go_see);
        } else {
            AppDriver.type(login, R.id.et_login_user_name, name);
            AppDriver.type(login, R.id.et_login_pwd, PASSWORD);
            AppDriver.click(login, R.id.btn_login);
        }
        MainActivity main = AppDriver.nextOf(MainActivity.class, 15000);
        AppDriver.idle(100);
        return main;
    }

    /** Waits out the 1 s (wall clock) in which the home screen drops a game tap after the login tap. */
    static void pastFastClickWindow() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The shown dialog, or null. */
    static Dialog dialog() {
        AppDriver.idle(0);
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static List<String> texts(Dialog dialog) {
        return AppDriver.texts(dialog.getWindow().getDecorView());
    }

    /** Taps the shown view (in the dialog) whose text is text. */
    static void click(Dialog dialog, String text) {
        View v = AppDriver.withText(dialog.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no " + text + " in " + texts(dialog));
        }
        AppDriver.tap(v);
    }

    /** The next screen the app opened, without opening it. */
    static Intent started() {
        AppDriver.idle(0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The fragment a plugin screen was asked to host, or null when none was started. */
    static String startedFragment() {
        Intent intent = started();
        return intent == null ? null : intent.getStringExtra("fragment");
    }

    /** The text of the latest toast, once what is due has run. */
    static String toast() {
        AppDriver.idle(0);
        return AppDriver.toast();
    }

    /** The next started screen, left for started() to take. */
    static Intent peek() {
        AppDriver.idle(0);
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Closes every shown dialog (the member's pop-up notices). */
    static void dismissDialogs() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        AppDriver.idle(0);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        AppDriver.idle(0);
    }

    /** Drops every started screen not yet looked at. */
    static void clearStarted() {
        while (started() != null) {
            // drain
        }
    }
}
