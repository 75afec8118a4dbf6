package com.ty.allgame.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.example.lib_webimage.ImageManager;
import com.example.lib_webimage.TaskService;
import com.example.lib_webimage.utils.MD5Encoder;
import com.example.lib_webimage.utils.StoreUtils;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.melnemex.yabonet.YaboNet;
import com.tallenor.framework.TopActivityManager;
import com.TYUserSDK;
import com.google.gson.JsonObject;
import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.ui.login.LoginAndRegisterActivity;
import com.ty.allgame.ui.login.LoginAndRegisterFragment;
import com.ty.allgame.base.DefaultCrashHandler;
import com.ty.allgame.utils.CacheUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What App and the start screens set going: image preload (N6), install attribution (N7), the
 * crash handler and activity tracking.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartJoinsTest {

    private static String base;

    @BeforeClass
    public static void backend() {
        base = AppDriver.backend().baseUrl();
    }

    @After
    public void endProcess() {
        AppDriver.endProcess();
    }

    private static Intent startedService(long timeoutMs) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        AppDriver.waitFor(() -> (found[0] = shadowOf(app).getNextStartedService()) != null, timeoutMs);
        return found[0];
    }

    @Test
    public void startPreloadsTheImageListIntoTheImageFolder() throws Exception {
        // okdownload's provider, which the system creates at process start
        Robolectric.setupContentProvider(OkDownloadProvider.class);
        // App keeps web requests away from the cache
        assertFalse(ImageManager.sConfiguration.interceptMode());
        CacheUtil.getSp().put("is_firstOpen", false).apply();
        // The image list is asked of the host the pre-info picks (App asks for it at start); a
        // list asked for before that fails quietly and waits for a later start.
        assertTrue(AppDriver.waitFor(() -> YaboNet.getConfig().getBaseUrl() != null, 15000));
        AppDriver.launch();

        Intent task = startedService(10000);
        assertNotNull("the start screen started no preload", task);
        assertEquals(TaskService.class.getName(), task.getComponent().getClassName());
        List<String> images = task.getStringArrayListExtra(TaskService.Task);
        assertEquals(2, images.size());
        Robolectric.buildIntentService(TaskService.class, task).create().handleIntent();

        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "xbs");
        for (String url : images) {
            assertTrue(url.startsWith(base));
            File file = new File(dir, MD5Encoder.encode(url) + ".png");
            assertTrue(url + " not in " + Arrays.toString(dir.list()), AppDriver.waitFor(file::exists, 30000));
        }
        // nothing left over for the next start, which skips this list version
        assertTrue(AppDriver.waitFor(() -> "1".equals(new StoreUtils().loadVersion()), 30000));
        assertTrue(new StoreUtils().loadImageList().isEmpty());
    }

    @Test
    public void aSavedInviteCodeGoesIntoTheDownloadLinkAndTheRegistration() {
        // The OpenInstall stand-in attributes nothing, so only an "i_code=" link the user copied
        // on an earlier start (kept by ICodeManager) gives a code.
        CacheUtil.getSp().put("clip_ICode", "ty8899").apply();
        Activity start = AppDriver.launch();
        ViewPager pager = start.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        // the link is asked of the host the pre-info picks; a tap before that gets no answer
        assertTrue(AppDriver.waitFor(() -> YaboNet.getConfig().getBaseUrl() != null, 15000));
        AppDriver.click(start, R.id.btn_download);
        Activity login = AppDriver.nextOf(LoginAndRegisterActivity.class, 5000);
        assertTrue(AppDriver.waitFor(() -> !AppDriver.implicit.isEmpty(), 5000));
        assertTrue(AppDriver.implicit.get(0).getDataString().endsWith("i_code=ty8899"));

        LoginAndRegisterFragment screen = AppDriver.fragment(login, LoginAndRegisterFragment.class);
        assertTrue(AppDriver.waitFor(() -> AppDriver.captcha(screen, "xRegisterCode") != null, 5000));
        AppDriver.click(login, R.id.tv_go_register);
        String name = "ic" + System.currentTimeMillis() % 100000;
        AppDriver.type(login, R.id.et_register_user_name, name);
        AppDriver.type(login, R.id.et_register_pwd, "abc123456");
        AppDriver.type(login, R.id.et_register_confirm_pwd, "abc123456");
        AppDriver.type(login, R.id.et_register_vertify, AppDriver.captcha(screen, "xRegisterCode"));
        AppDriver.click(login, R.id.btn_register);
        assertTrue(AppDriver.showing(), AppDriver.waitFor(() -> TYUserSDK.with(login).isUserLogin(), 10000));
        JsonObject user = AppDriver.post("api/v2/login", null, "name", name, "password", "abc123456").getAsJsonObject("data");
        assertEquals("ty8899", user.get("i_code").getAsString());
    }

    @Test
    public void crashHandlerAndActivityTrackingAreThereFromTheStart() throws Exception {
        Activity start = AppDriver.launch();
        assertSame(start, TopActivityManager.getInstance().getCurActivity());

        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof DefaultCrashHandler);
        // The exit is refused and counted here: it would end the test JVM.
        List<Integer> exits = new CopyOnWriteArrayList<>();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exits.add(status);
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The main thread's looper is gone after its crash, so the exit can't wait on it.
            try {
                handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
            } catch (SecurityException refused) {
            }
            assertEquals("很抱歉，程序出现异常！", ShadowToast.getTextOfLatestToast());
            assertEquals(Arrays.asList(0), exits);

            // A worker thread has no looper of its own: the toast still shows, through the main one.
            int shown = ShadowToast.shownToastCount();
            Thread worker = new Thread(() -> {
                try {
                    handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
                } catch (SecurityException refused) {
                }
            });
            worker.start();
            worker.join();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown + 1, ShadowToast.shownToastCount());
            assertEquals(Arrays.asList(0, 0), exits);
        } finally {
            System.setSecurityManager(null);
        }
    }
}
