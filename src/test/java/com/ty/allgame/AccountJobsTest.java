/*
 * Runs the app's account jobs end to end through AppDriver: it taps and types through the guide,
 * login, registration and password-reset screens. It then checks saved values, the SDK's login
 * state, error banners and the intents the app sends. Accounts and failed logins are set up by
 * posting directly to the backend, so each test starts from a known server state, and newName
 * gives every test a name of its own. The backend starts before the Application exists, and each
 * test ends with endProcess, so the next one starts like a new process.
 */
package com.ty.allgame;

import static com.ty.allgame.AppDriver.backend;
import static com.ty.allgame.AppDriver.captcha;
import static com.ty.allgame.AppDriver.click;
import static com.ty.allgame.AppDriver.fragment;
import static com.ty.allgame.AppDriver.nextOf;
import static com.ty.allgame.AppDriver.type;
import static com.ty.allgame.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.TYUserSDK;
import com.common.entity.TYUpdateInfo;
import com.google.gson.Gson;
import com.melnemex.yabonet.YaboNet;
import com.ty.allgame.base.PortraitFragmentPluginActivity;
import com.ty.allgame.dialog.update.UpdateDialogFragment;
import com.ty.allgame.dialog.update.UpdateUtil;
import com.ty.allgame.ui.common.InterceptionActivity;
import com.ty.allgame.ui.debuginfo.DebugInfoActivity;
import com.ty.allgame.ui.login.LoginAndRegisterActivity;
import com.ty.allgame.ui.login.LoginAndRegisterFragment;
import com.ty.allgame.ui.login.forgetpwd.ForgetPwdSecondFragment;
import com.ty.allgame.ui.main.MainActivity;
import com.ty.allgame.utils.AesEncodeUtil;
import com.ty.allgame.utils.CacheUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * The account jobs and their checks, from the app's start against the stand-in backend:
 * each test opens the app from its launcher and goes through the screens by clicking their views.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Every account made here uses this password; tests compare the saved, encrypted form against
     * it.
     */
    private static final String PASSWORD = "abc123456";

    @BeforeClass
    public static void startBackend() {
        backend();
        AppDriver.resetProcess();
    }

    @After
    public void endProcess() {
        // Closes every activity, clears the login token and resets static singletons, because
        // Robolectric keeps static state from one test to the next.
        AppDriver.endProcess();
    }

    /** A first open: the guide's last page, then "立即体验" to the login screen, its pre-info loaded. */
    private static Activity loginScreen() {
        Activity start = AppDriver.launch();
        ViewPager pager = start.findViewById(R.id.viewpager);
        // Jumps to the last guide page without a smooth scroll, because click only finds views
        // that are shown.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        click(start, R.id.btn_experience);
        Activity login = nextOf(LoginAndRegisterActivity.class, 5000);
        // Waits until the presenter holds a register captcha id that the backend knows, so the
        // tests act on a screen whose first requests have finished.
        assertTrue(waitFor(() -> captcha(screen(login), "xRegisterCode") != null, 5000));
        return login;
    }

    private static LoginAndRegisterFragment screen(Activity login) {
        return fragment(login, LoginAndRegisterFragment.class);
    }

    private static String newName() {
        // A short name from the nanosecond clock: taken modulo 10^8 and written in base 36, it has
        // at most six characters after the u; for example 12345678 becomes u7clzi.
        return "u" + Long.toString(System.nanoTime() % 100000000L, 36);
    }

    private static String errorBanner(Activity activity) {
        // The result of the wait is ignored; if the banner never shows, the caller's assertEquals
        // reports whatever tv_error holds.
        waitFor(() -> activity.findViewById(R.id.rl_error_view).isShown(), 5000);
        return ((TextView) activity.findViewById(R.id.tv_error)).getText().toString();
    }

    private static void login(Activity login, String name, String password) {
        type(login, R.id.et_login_user_name, name);
        type(login, R.id.et_login_pwd, password);
        click(login, R.id.btn_login);
    }

    @Test
    public void b1LogInSavesNameAndEncryptedPasswordThenOpensTheMainScreen() throws Exception {
        String name = newName();
        AppDriver.account(name, PASSWORD);
        login(loginScreen(), name, PASSWORD);
        AppDriver.startedOf(MainActivity.class, 10000);
        assertTrue(TYUserSDK.with(RuntimeEnvironment.getApplication()).isUserLogin());
        assertEquals(name, CacheUtil.getSp().getString("name"));
        String saved = CacheUtil.getSp().getString("pass");
        assertNotEquals(PASSWORD, saved);
        assertEquals(PASSWORD, AesEncodeUtil.decrypt(AesEncodeUtil.key, saved, false));
    }

    @Test
    public void b1WrongPasswordShowsTheServersMessageAndEmptyFieldsAWarning() {
        String name = newName();
        AppDriver.account(name, PASSWORD);
        Activity login = loginScreen();
        login(login, " ", PASSWORD); // the button takes taps once both fields hold something
        // A blank name brings up the app's own warning resource before any request is made.
        assertEquals(login.getString(R.string.register_username_login_waning), errorBanner(login));
        login(login, name, "wrong12345");
        // The first argument is the failure message: the open screens and the last toast.
        assertTrue(AppDriver.showing(), waitFor(() -> "用户名或密码错误".equals(errorBanner(login)), 5000));
        assertFalse(TYUserSDK.with(login).isUserLogin());
        // the debug command name opens the debug screen instead of logging in
        login(login, "#*V587", "any");
        assertTrue(AppDriver.texts(nextOf(DebugInfoActivity.class, 5000)).contains("调试信息"));
    }

    @Test
    public void b2RegisterThenLogInAutomatically() {
        Activity login = loginScreen();
        click(login, R.id.tv_go_register);
        String name = newName();
        // The name is typed in upper case, but later the user info must hold it in lower case, so
        // the case is lowered on the way.
        type(login, R.id.et_register_user_name, name.toUpperCase());
        type(login, R.id.et_register_pwd, PASSWORD);
        // A confirm password that is one character off must stop the request with the mismatch
        // warning.
        type(login, R.id.et_register_confirm_pwd, PASSWORD + "x");
        type(login, R.id.et_register_vertify, captcha(screen(login), "xRegisterCode"));
        click(login, R.id.btn_register);
        assertEquals(login.getString(R.string.register_confirm_password_warn), errorBanner(login));

        type(login, R.id.et_register_confirm_pwd, PASSWORD);
        click(login, R.id.btn_register);
        AppDriver.startedOf(MainActivity.class, 10000);
        assertEquals(name, TYUserSDK.with(login).getUserInfo().getName());
        // Polls the backend's request log for a register call whose entry mentions the name;
        // toLowerCase makes the match ignore the case it was sent in, and the whole log becomes
        // the failure message.
        assertTrue(backend().logEntries().toString(), waitFor(() -> {
            for (Map<String, String> entry : backend().logEntries()) {
                if ("register".equals(entry.get("path")) && entry.toString().toLowerCase().contains(name)) {
                    return true;
                }
            }
            return false;
        }, 5000));
    }

    @Test
    public void b3BrowseAsGuest() {
        Activity login = loginScreen();
        click(login, R.id.tv_go_see);
        AppDriver.startedOf(MainActivity.class, 5000);
        assertFalse(TYUserSDK.with(login).isUserLogin());
    }

    @Test
    public void b4CaptchaAfter409ThenLogIn() {
        String name = newName();
        AppDriver.account(name, PASSWORD);
        // Three wrong logins posted straight to the server; post throws on any reply that is not
        // 200, so these throws are expected.
        for (int i = 0; i < 3; i++) {
            try {
                AppDriver.post("api/v2/login", null, "name", name, "password", "wrong" + i);
            } catch (IllegalStateException expected) {
                // the stand-in wants a captcha from the third failure on
            }
        }
        Activity login = loginScreen();
        login(login, name, PASSWORD);
        LoginAndRegisterFragment screen = screen(login);
        // The correct password alone is not enough now: the presenter fetches a login captcha and
        // the captcha row appears, and only after its code is typed does the second tap log in.
        assertTrue(waitFor(() -> captcha(screen, "xLoginCode") != null, 5000));
        assertTrue(login.findViewById(R.id.ll_login_vertify).isShown());
        type(login, R.id.et_login_vertify, captcha(screen, "xLoginCode"));
        click(login, R.id.btn_login);
        AppDriver.startedOf(MainActivity.class, 10000);
    }

    @Test
    public void lockedAfter429CountsDown() {
        String name = newName();
        AppDriver.account(name, PASSWORD);
        for (int i = 0; i < 4; i++) {
            try {
                // Tries 0 to 2 send empty captcha fields; try 3 sends a real captcha id and its
                // code from newCaptcha.
                String[] captcha = i < 3 ? new String[]{"", ""} : AppDriver.newCaptcha();
                AppDriver.post("api/v2/login", null, "name", name, "password", "wrong" + i,
                        "XCodeId", captcha[0], "code", captcha[1]);
            } catch (IllegalStateException expected) {
                // 422, then 409 from the third failure on
            }
        }
        Activity login = loginScreen();
        LoginAndRegisterFragment screen = screen(login);
        // One more wrong password, this time with the captcha solved, must lock the screen: the
        // overlay shows, and the login button counts down and takes no taps.
        login(login, name, "wrong9");
        assertTrue(waitFor(() -> captcha(screen, "xLoginCode") != null, 5000));
        type(login, R.id.et_login_vertify, captcha(screen, "xLoginCode"));
        click(login, R.id.btn_login);
        assertTrue(waitFor(() -> login.findViewById(R.id.btnForeground).isShown(), 5000));
        assertTrue(waitFor(() -> ((TextView) login.findViewById(R.id.btn_login)).getText().toString().endsWith("秒后可登录"), 5000));
        assertFalse(login.findViewById(R.id.btn_login).isClickable());
    }

    @Test
    public void b5RememberedPasswordFillsTheNextLogin() {
        String name = newName();
        AppDriver.account(name, PASSWORD);
        Activity login = loginScreen();
        // The tap lands on the row, and the checkbox inside it must end up checked.
        click(login, R.id.ll_remember_pwd);
        assertTrue(((CheckBox) login.findViewById(R.id.cb_pwd)).isChecked());
        login(login, name, PASSWORD);
        AppDriver.startedOf(MainActivity.class, 10000);
        // closeAll ends the screens but not the process state, so the next launch sees what the
        // login saved.
        AppDriver.closeAll();

        AppDriver.launch();
        // On the second launch the app reaches the login screen by itself, with the saved name and
        // password filled in.
        Activity again = nextOf(LoginAndRegisterActivity.class, 6000);
        assertEquals(name, ((TextView) again.findViewById(R.id.et_login_user_name)).getText().toString());
        assertEquals(PASSWORD, ((TextView) again.findViewById(R.id.et_login_pwd)).getText().toString());
    }

    @Test
    public void b6ForgotPasswordInThreeSteps() {
        String name = newName();
        // 139 followed by the last eight decimal digits of the nanosecond clock, zero-padded; for
        // example 42 gives 13900000042.
        String phone = "139" + String.format("%08d", System.nanoTime() % 100000000L);
        // account returns the login token, which bindPhone needs for its two verify calls.
        AppDriver.bindPhone(AppDriver.account(name, PASSWORD), phone);
        Activity login = loginScreen();
        click(login, R.id.tv_forget_pwd);
        Activity first = nextOf(PortraitFragmentPluginActivity.class, 5000);
        type(first, R.id.edt_forgot_account, name);
        // A five-digit number is refused by the client with a toast, and the same screen stays for
        // the retry.
        type(first, R.id.edt_forgot_phone, "12345");
        click(first, R.id.btn_next);
        assertEquals(first.getString(R.string.input_right_phone), AppDriver.toast());
        type(first, R.id.edt_forgot_phone, phone);
        click(first, R.id.btn_next);

        Activity second = nextOf(PortraitFragmentPluginActivity.class, 5000);
        ForgetPwdSecondFragment step2 = fragment(second, ForgetPwdSecondFragment.class);
        assertTrue(waitFor(() -> captcha(step2, "xCode") != null, 5000));
        type(second, R.id.edt_forgot_code, captcha(step2, "xCode"));
        // The image captcha is typed before the SMS code is requested; the backend keeps the code
        // it sent, and the test reads it from there.
        click(second, R.id.txt_send_code);
        assertTrue(waitFor(() -> backend().sentCode(phone) != null, 5000));
        type(second, R.id.edt_code, backend().sentCode(phone));
        click(second, R.id.btn_next);

        Activity third = nextOf(PortraitFragmentPluginActivity.class, 5000);
        type(third, R.id.edt_reset_psw, "new123456");
        type(third, R.id.edt_reset_psw_confirm, "new123456");
        click(third, R.id.btn_ok);
        // A successful reset returns to the login screen, where the new password must work.
        Activity back = nextOf(LoginAndRegisterActivity.class, 5000);
        assertEquals(third.getString(R.string.password_success), AppDriver.toast());
        login(back, name, "new123456");
        AppDriver.startedOf(MainActivity.class, 10000);
        // post throws on any reply that is not 200, so reaching the AssertionError means the
        // server still accepted the old password.
        try {
            AppDriver.post("api/v2/login", null, "name", name, "password", PASSWORD);
            throw new AssertionError("the old password still logs in");
        } catch (IllegalStateException expected) {
            // refused
        }
    }

    @Test
    public void a3HandOffFromTheSportsAppLogsIn() throws Exception {
        String name = newName();
        AppDriver.account(name, PASSWORD);
        AppDriver.launch();
        // An explicit intent names the lobby activity and carries name, pp (the password encrypted
        // with the app's AES key) and data; the login then finishes without any typing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.dorvotro.ybentertainment.ui.gamelobby.GameLobbyActivity.class)
                .putExtra("data", "123456").putExtra("name", name)
                .putExtra("pp", AesEncodeUtil.encrypt(AesEncodeUtil.key, PASSWORD));
        // Closing everything first makes the hand-off start the app with no screens open, as a
        // call from another app would.
        AppDriver.closeAll();
        AppDriver.start(intent);
        nextOf(LoginAndRegisterActivity.class, 5000);
        AppDriver.startedOf(MainActivity.class, 10000);
        assertEquals(name, TYUserSDK.with(RuntimeEnvironment.getApplication()).getUserInfo().getName());
    }

    @Test
    public void a2DownloadLinkOpensTheBrowser() {
        Activity start = AppDriver.launch();
        ViewPager pager = start.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // the link is asked of the host the pre-info picks; a tap before that gets no answer
        assertTrue(AppDriver.waitFor(() -> YaboNet.getConfig().getBaseUrl() != null, 15000));
        click(start, R.id.btn_download);
        // The first wait ends on either a started activity or an implicit intent; the second waits
        // for the browser intent itself, which next() moves into AppDriver.implicit.
        assertTrue(AppDriver.showing(), waitFor(() -> AppDriver.next() != null || !AppDriver.implicit.isEmpty(), 15000));
        waitFor(() -> !AppDriver.implicit.isEmpty(), 15000);
        Intent view = AppDriver.implicit.get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The link must start with the backend's base URL followed by the sport download path.
        assertTrue(view.getDataString(), view.getDataString().startsWith(backend().baseUrl() + "h5/download/sport"));
    }

    @Test
    public void f3LogOutFromTheUserCentre() {
        String name = newName();
        AppDriver.account(name, PASSWORD);
        Activity login = loginScreen();
        login(login, name, PASSWORD);
        Activity main = nextOf(MainActivity.class, 10000);
        // Opens the user-centre tab by the text it shows.
        AppDriver.clickText(main, "我的");
        click(main, R.id.tv_exit);
        Activity again = nextOf(LoginAndRegisterActivity.class, 5000);
        assertFalse(TYUserSDK.with(main).isUserLogin());
        // a second login in the same process
        login(again, name, PASSWORD);
        AppDriver.startedOf(MainActivity.class, 10000);
        // The SDK must report a login again after the second login in the same process.
        assertTrue(TYUserSDK.with(main).isUserLogin());
    }

    @Test
    public void n3MaintenanceOpensTheInterceptionScreenUntilItEnds() {
        // Maintenance is turned on before launch; the finally turns it off even when an assertion
        // fails, so later tests get a working backend.
        backend().setMaintenance(true);
        try {
            Activity start = AppDriver.launch();
            ViewPager pager = start.findViewById(R.id.viewpager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            click(start, R.id.btn_experience);
            nextOf(LoginAndRegisterActivity.class, 5000);
            // The login screen opens first, then the maintenance screen is started over it.
            Activity blocked = nextOf(InterceptionActivity.class, 5000);
            assertTrue(AppDriver.texts(blocked).contains(blocked.getString(R.string.maintain)));
            assertTrue(AppDriver.texts(blocked).contains("替身服务维护中"));
            backend().setMaintenance(false);
            // Leaving the blocked screen and coming back makes it check again; with maintenance
            // off, it finishes.
            AppDriver.pauseAndResume(blocked);
            assertTrue(waitFor(blocked::isFinishing, 5000));
        } finally {
            backend().setMaintenance(false);
        }
    }

    private static UpdateDialogFragment updateDialog() {
        FragmentActivity login = (FragmentActivity) loginScreen();
        // A version with code 999 and a download URL on the backend; force false is what lets the
        // dialog be ignored.
        TYUpdateInfo version = new Gson().fromJson("{\"code\":999,\"version\":\"9.9.9\",\"update_log\":\"新版本说明\","
                + "\"url\":\"" + backend().baseUrl() + "h5/download/app\",\"force\":false}", TYUpdateInfo.class);
        // This build's agent id makes AppUpdateManager skip its handlers, so the dialog is opened
        // the way AppUpdateHandler opens it.
        UpdateUtil.showUpdateDialog(login, version);
        // idle(0) runs at least one frame, so the fragment transaction has shown the dialog before
        // it is looked up.
        AppDriver.idle(0);
        UpdateDialogFragment dialog = UpdateUtil.getUpdateDialogFragment(login.getSupportFragmentManager());
        assertTrue(dialog.isVisible());
        return dialog;
    }

    @Test
    public void n4UpdateDialogShowsTheNewVersionAndCanBeIgnored() {
        UpdateDialogFragment dialog = updateDialog();
        // The title is built from the version name with a V in front, and the content is
        // update_log unchanged.
        assertEquals("是否升级到V9.9.9", ((TextView) dialog.findView(R.id.tv_base_dialog_title)).getText().toString());
        assertEquals("新版本说明", ((TextView) dialog.findView(R.id.tv_dialog_content)).getText().toString());
        AppDriver.tap(dialog.findView(R.id.tv_ignore));
        assertTrue(waitFor(() -> !dialog.isAdded(), 2000));
        // Ignoring sets the static UpdateUtil.isUpdateIgnore, which resetProcess does not reset.
        assertTrue(UpdateUtil.isUpdateIgnore);
    }

    @Test
    public void n4UpdateDownloadsTheApkThenOpensTheInstaller() {
        UpdateDialogFragment dialog = updateDialog();
        AppDriver.tap(dialog.findView(R.id.btn_update));
        // Tapping update downloads from the backend's app URL; the wait ends on any started
        // activity or implicit intent.
        assertTrue(AppDriver.showing(), waitFor(() -> AppDriver.next() != null || !AppDriver.implicit.isEmpty(), 15000));
        Intent install = AppDriver.implicit.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer intent carries the APK MIME type and a content: URI.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
    }
}
