/*
 * Covers the user-centre tab reached through MineSteps.userCentre. It checks the summary fields,
 * choosing a preset avatar, and uploading a camera photo through the image picker. It also checks
 * the H5 pages for agent and sign-in, and the about page with its hidden environment switch.
 * Robolectric shadows supply the camera's output and the activity results, which the test delivers
 * by hand. h5Url, also used by PersonalCenterTest, pulls the Param stored under "ui_param" out of
 * an opened page's extras, searching nested bundles.
 */
package com.ty.allgame.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.TYUserSDK;
import com.lzy.imagepicker.bean.ImageItem;
import com.tallenor.lib_web_service.Param;
import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.base.PortraitFragmentPluginActivity;
import com.ty.allgame.config.AppConfig;
import com.ty.allgame.ui.main.mine.AboutFragment;
import com.common.base.BuildVersion;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/** The 我的 tab: profile summary, avatar, H5 links, about and the hidden environment switch. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void endProcess() {
        AppDriver.endProcess();
    }

    @Test
    public void profileSummaryShowsNameBalanceJoinDaysAndUnreadCount() {
        Activity main = MineSteps.userCentre("f1user", "abc12345");
        // the stand-in opens every account with 500.00 (its data.json start_money)
        assertEquals("500.00", ((TextView) main.findViewById(R.id.tvCenterBlance)).getText().toString());
        // Only the prefix of the join-days text is checked, because the day count is not fixed.
        assertTrue(((TextView) main.findViewById(R.id.tv_join_day)).getText().toString().startsWith("加入第"));
        // the stand-in greets every new account with one unread message
        assertEquals("1", ((TextView) main.findViewById(R.id.tvCount)).getText().toString());
    }

    @Test
    public void avatarCanBeChosenAndUploaded() throws Exception {
        Activity main = MineSteps.userCentre("f2user", "abc12345");
        AppDriver.click(main, R.id.rlayHeadLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.recycleview);
        // AppDriver.idle(0) runs before the grid's item count and children are read; the avatar
        // dialog's grid must hold six entries.
        AppDriver.idle(0);
        assertEquals(6, grid.getAdapter().getItemCount());
        // Tapping the second preset stores its URL in the adapter's headUrl field, which is read
        // here by reflection. The user info must then report that URL as its profile picture.
        AppDriver.tap(grid.getChildAt(1).findViewById(R.id.ivHead));
        String chosen = (String) AppDriver.field(grid.getAdapter(), "headUrl");
        assertTrue(AppDriver.waitFor(() -> chosen.equals(TYUserSDK.with(null).getUserInfo().getUserprofile()), 15000));

        // the custom slot (empty) opens the picker, whose 拍照 takes a photo with the system
        // camera; the cropped photo is uploaded and becomes the avatar
        AppDriver.click(main, R.id.rlayHeadLayout);
        grid = ShadowDialog.getLatestDialog().findViewById(R.id.recycleview);
        AppDriver.idle(0);
        // Child 5, the sixth and last slot, opens the picker for a result with request code 100.
        AppDriver.tap(grid.getChildAt(5).findViewById(R.id.ivHead));
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(100, pick.requestCode);
        // the user has allowed the photos and the camera
        shadowOf(main.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", Manifest.permission.CAMERA);
        // The intent the main screen asked to start is launched by hand as its own activity.
        Activity picker = AppDriver.start(pick.intent);
        AppDriver.clickText(picker, "拍照");
        ShadowActivity.IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the camera app writes its photo where the picker's provider points (its "cache" path)
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.ty.allgame.imagepicker.provider", output.getAuthority());
        // The provider URI's path starts with /cache/. That prefix is stripped and the rest is
        // resolved under the picker's cache directory, so /cache/a.jpg becomes a.jpg inside
        // getCacheDir().
        try (OutputStream out = new FileOutputStream(new File(picker.getCacheDir(), output.getPath().substring("/cache/".length())))) {
            // A 40 by 20 JPEG is written there as the camera's photo.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Reporting RESULT_OK for the capture must make the picker finish; its result item must be
        // a file 300 pixels wide, up from 40.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        assertTrue(AppDriver.waitFor(picker::isFinishing, 15000));
        Intent result = shadowOf(picker).getResultIntent();
        String cropped = ((ArrayList<ImageItem>) result.getSerializableExtra("extra_result_items")).get(0).path;
        assertEquals(300, BitmapFactory.decodeFile(cropped).getWidth());
        // The picker's result code and intent are handed back to the main screen for its request.
        // The profile URL must then point under /static/avatar/.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), result);
        assertTrue(AppDriver.waitFor(() -> TYUserSDK.with(null).getUserInfo().getUserprofile().contains("/static/avatar/"), 15000));
    }

    @Test
    public void agentGuideAndSignInOpenTheH5PagesWithTheUsersToken() {
        Activity main = MineSteps.userCentre("k2user", "abc12345");
        String token = TYUserSDK.with(null).getToken();
        // The agent entry is found by its label and the sign-in entry by its id. Each URL must
        // carry its forward target and user data.
        String agent = h5Url(MineSteps.open(main, "合营伙伴"));
        assertTrue(agent, agent.contains("forward=agent") && agent.contains("grade=1") && agent.contains("token=" + token));
        String sign = h5Url(MineSteps.open(main, R.id.tv_sign));
        assertTrue(sign, sign.contains("forward=courtesy") && sign.contains("name=k2user"));
    }

    @Test
    public void aboutShowsTheVersionAndHidesTheEnvironmentSwitch() {
        Activity main = MineSteps.userCentre("k3user", "abc12345");
        Activity about = MineSteps.open(main, R.id.tv_about);
        assertTrue(MineSteps.shows(about, "3.1.0"));

        // recreated with its saved state (a configuration change, a process restore): one about page, not two
        ActivityController<PortraitFragmentPluginActivity> again = Robolectric.buildActivity(PortraitFragmentPluginActivity.class, about.getIntent()).setup();
        AppDriver.idle(20);
        again.recreate();
        AppDriver.idle(20);
        assertEquals(1, again.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AboutFragment).count());
        again.pause().stop().destroy();
        AppDriver.pauseAndResume(about);

        // Five taps on the logo bring up the prompt toast. The next tap opens the environment
        // screen, where btn1 switches the environment.
        for (int i = 0; i < 5; i++) {
            AppDriver.click(about, R.id.image_yabo);
        }
        assertTrue(MineSteps.toasted("再次点击进行进入环境切换界面"));
        Activity environment = MineSteps.open(about, R.id.image_yabo);
        AppDriver.click(environment, R.id.btn1);
        assertTrue(MineSteps.toasted("切换环境成功"));
        // the choice is kept: the next start (without the test's override) runs in debug
        String env = System.getProperty("allgame.env");
        // The test's allgame.env property is cleared so that initAppEnv reads the stored choice.
        // finally restores the property and runs initAppEnv again, so later tests get their usual
        // environment.
        try {
            System.clearProperty("allgame.env");
            AppConfig.initAppEnv();
            assertEquals(BuildVersion.DEBUG, AppConfig.getBuildVersion());
        } finally {
            System.setProperty("allgame.env", env);
            AppConfig.initAppEnv();
        }
    }

    /**
     * Returns the url of the Param stored under ui_param, found at the top of the page's extras or
     * in any nested bundle.
     */
    static String h5Url(Activity page) {
        Bundle params = page.getIntent().getExtras();
        Bundle bundle = findBundle(params);
        Param param = (Param) bundle.getSerializable("ui_param");
        return param.url;
    }

    /**
     * Searches depth first through the bundle's values; the first bundle holding ui_param is
     * returned, and null means none does.
     */
    private static Bundle findBundle(Bundle b) {
        if (b.containsKey("ui_param")) {
            return b;
        }
        for (String key : b.keySet()) {
            if (b.get(key) instanceof Bundle) {
                Bundle found = findBundle((Bundle) b.get(key));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
