package com.ty.allgame.money;

import static com.ty.allgame.AppDriver.click;
import static com.ty.allgame.AppDriver.nextOf;
import static com.ty.allgame.AppDriver.type;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.base.PortraitFragmentPluginActivity;
import com.ty.allgame.ui.login.LoginAndRegisterActivity;
import com.ty.allgame.ui.main.MainActivity;

import org.robolectric.shadows.ShadowDialog;

/** The money jobs' path: an account on the stand-in, the app's start, login, the "我的" tab, an entry. */
final class MoneyApp {
    static final String PASSWORD = "abc123456";

    private MoneyApp() {
    }

    /** A new account on the stand-in; its token. realName and phone (may be null) are set first. */
    static String account(String name, String realName, String phone) {
        String token = AppDriver.account(name, PASSWORD);
        if (realName != null) {
            AppDriver.post("api/v1/wap/userinfo", token, "real_name", realName);
        }
        if (phone != null) {
            AppDriver.bindPhone(token, phone);
        }
        return token;
    }

    static String newName() {
        return "m" + Long.toString(System.nanoTime() % 100000000L, 36);
    }

    /** Binds a card to the account directly on the stand-in. */
    static void card(String token, String phone, String bank, String number) {
        AppDriver.post("api/v1/wap/verifybindcardphone/x", token, "phone", phone);
        AppDriver.post("api/v1/web/bankinfomini", token, "real_name", "", "bank_name", bank, "bank_card", number,
                "phone", phone, "verify_code", AppDriver.backend().sentCode(phone), "bank_address", "");
    }

    /** From the launcher (first open: the guide's "立即体验") through login to the main screen's "我的" tab. */
    static Activity mine(String name) {
        Activity start = AppDriver.launch();
        ViewPager pager = start.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        click(start, R.id.btn_experience);
        Activity login = nextOf(LoginAndRegisterActivity.class, 5000);
        type(login, R.id.et_login_user_name, name);
        type(login, R.id.et_login_pwd, PASSWORD);
        click(login, R.id.btn_login);
        Activity main = nextOf(MainActivity.class, 10000);
        AppDriver.clickText(main, "我的");
        return main;
    }

    /** Taps the entry of the "我的" tab that reads label; the screen it opens. */
    static Activity open(Activity main, String label) {
        AppDriver.clickText(main, label);
        return nextOf(PortraitFragmentPluginActivity.class, 5000);
    }

    /** Taps the shown view showing that text in the latest dialog. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = AppDriver.withText(dialog.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("the dialog does not show " + text + ": " + AppDriver.texts(dialog.getWindow().getDecorView()));
        }
        AppDriver.tap(view);
    }

    /** Turns the n-th wheel of the latest picker dialog to that value. */
    static void wheel(int n, int value) {
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wheels);
        wheels.get(n).setValue(value);
        AppDriver.idle(0);
    }

    private static void wheels(View view, java.util.List<android.widget.NumberPicker> into) {
        if (view instanceof android.widget.NumberPicker) {
            into.add((android.widget.NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Waits until the latest toast is that text. */
    static boolean toast(String text) {
        return AppDriver.waitFor(() -> text.equals(AppDriver.toast()), 5000);
    }

    /** Waits until the screen shows that text. */
    static boolean shows(Activity activity, String text) {
        return AppDriver.waitFor(() -> AppDriver.texts(activity).contains(text), 5000);
    }
}
