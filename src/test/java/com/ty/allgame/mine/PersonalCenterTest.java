/*
 * Each test signs up and signs in a fresh user, opens the VIP screen from the user centre through
 * vip(), and then works one screen reached from it, waiting up to 15 seconds for toasts and text.
 * The forms covered are real name and birthday, phone and email binding with codes the backend
 * records, and password change. The password change is then confirmed by posting logins straight
 * to the backend. pickBirthYear uses collect to find the date dialog's year wheel by walking the
 * whole view tree.
 */
package com.ty.allgame.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.TYUserSDK;
import com.ty.allgame.AppDriver;
import com.ty.allgame.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Personal centre: VIP overview and detail page, real name and birthday, bindings, password. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    @BeforeClass
    public static void backend() {
        AppDriver.backend();
    }

    @After
    public void endProcess() {
        AppDriver.endProcess();
    }

    private static Activity vip(String name) {
        // Signs in as name with password abc12345, taps tv_client, and returns the screen that
        // opens.
        return MineSteps.open(MineSteps.userCentre(name, "abc12345"), R.id.tv_client);
    }

    @Test
    public void vipOverviewShowsTheLevelProgressAndTabs() {
        Activity vip = vip("g1user");
        assertTrue(MineSteps.shows(vip, "升级需存款1000，流水5000"));
        // Only the percent sign of the level progress is checked, because the figure itself is not
        // fixed here.
        assertTrue(MineSteps.shows(vip, "%"));
        assertTrue(MineSteps.shows(vip, "我的特权"));
        // the level's emblem and the two badges are pictures, not the empty fallback
        for (int id : new int[]{R.id.iv_myvip, R.id.tv_vip_now, R.id.tv_vip_next}) {
            assertTrue(((ImageView) vip.findViewById(id)).getDrawable() instanceof BitmapDrawable);
        }
    }

    @Test
    public void vipDetailOpensTheH5PageOfTheUser() {
        Activity vip = vip("g2user");
        // h5Url reads the URL from the opened page's intent extras; it must name the vip page, the
        // user and the current token.
        String url = UserCenterTest.h5Url(MineSteps.open(vip, R.id.tv_vip_detail));
        assertTrue(url, url.contains("forward=vip") && url.contains("name=g2user")
                && url.contains("token=" + TYUserSDK.with(null).getToken()));
    }

    @Test
    public void realNameAndBirthdayRefuseMinorsThenSave() {
        Activity form = MineSteps.open(vip("g3user"), R.id.rl_real_name);
        AppDriver.type(form, R.id.user_name_edittext, "张三");
        // A birth year ten years back is refused with the under-18 toast. 1990 is then accepted
        // and shown in tv_birth.
        pickBirthYear(form, Calendar.getInstance().get(Calendar.YEAR) - 10);
        assertTrue(MineSteps.toasted("年龄未满十八岁"));
        pickBirthYear(form, 1990);
        assertTrue(((TextView) form.findViewById(R.id.tv_birth)).getText().toString().startsWith("1990-"));
        // Saving must succeed, and the form must finish by itself.
        AppDriver.click(form, R.id.login_textview);
        assertTrue(MineSteps.toasted("资料保存成功"));
        assertTrue(AppDriver.waitFor(form::isFinishing, 15000));
    }

    @Test
    public void bindPhoneSendsACodeThenBinds() {
        Activity bind = MineSteps.open(vip("g4user"), R.id.rl_phone_verify);
        // Five digits are refused. An 11-digit number makes the backend record a code for that
        // number.
        AppDriver.type(bind, R.id.etBingValue, "12345");
        AppDriver.click(bind, R.id.tvGetCode);
        assertTrue(MineSteps.toasted("请输入正确的手机号"));
        AppDriver.type(bind, R.id.etBingValue, "13800138004");
        AppDriver.click(bind, R.id.tvGetCode);
        assertTrue(AppDriver.waitFor(() -> AppDriver.backend().sentCode("13800138004") != null, 15000));
        TextView getCode = bind.findViewById(R.id.tvGetCode);
        // The button counts down from 60s, so right after the send it reads 60s or 59s. One second
        // later it reads 58s or 59s. After 60 more seconds it shows the get_code2 text again.
        assertTrue(AppDriver.waitFor(() -> getCode.getText().toString().matches("(60|59)s"), 5000));
        AppDriver.idle(1000);
        assertTrue(getCode.getText().toString().matches("5[89]s"));
        AppDriver.idle(60000);
        assertEquals(bind.getString(R.string.get_code2), getCode.getText().toString());
        // The code the backend recorded for this number is typed in before the bind is committed.
        AppDriver.type(bind, R.id.etCode, AppDriver.backend().sentCode("13800138004"));
        AppDriver.click(bind, R.id.btnBindCommit);
        assertTrue(MineSteps.toasted("手机绑定成功"));
        assertTrue(AppDriver.waitFor(bind::isFinishing, 15000));
    }

    @Test
    public void bindEmailSendsACodeThenBinds() {
        Activity bind = MineSteps.open(vip("g5user"), R.id.rl_email_verify);
        // Asking for a code while the field is still empty is refused first.
        AppDriver.click(bind, R.id.tvGetCode);
        assertTrue(MineSteps.toasted("请输入邮箱"));
        AppDriver.type(bind, R.id.etBingValue, "g5@mail.test");
        AppDriver.click(bind, R.id.tvGetCode);
        assertTrue(AppDriver.waitFor(() -> AppDriver.backend().sentCode("g5@mail.test") != null, 15000));
        AppDriver.type(bind, R.id.etCode, AppDriver.backend().sentCode("g5@mail.test"));
        AppDriver.click(bind, R.id.btnBindCommit);
        assertTrue(MineSteps.toasted("邮箱绑定成功"));
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() {
        Activity form = MineSteps.open(vip("g6user"), R.id.rl_change_password);
        AppDriver.type(form, R.id.etOldPwd, "abc12345");
        AppDriver.type(form, R.id.etNewPwd, "xyz67890");
        // A confirmation that differs in its last digit is refused before any request is made.
        AppDriver.type(form, R.id.etConfirmPwd, "xyz67891");
        AppDriver.click(form, R.id.btnChangePwd);
        assertTrue(MineSteps.toasted("两次密码输入不一致"));
        AppDriver.type(form, R.id.etConfirmPwd, "xyz67890");
        AppDriver.click(form, R.id.btnChangePwd);
        assertTrue(MineSteps.toasted("密码修改成功"));
        // Both logins go straight to the backend. The new password must return a result, and the
        // old one must make AppDriver.post throw IllegalStateException.
        assertNotNull(AppDriver.post("api/v2/login", null, "name", "g6user", "password", "xyz67890"));
        boolean oldWorks = true;
        try {
            AppDriver.post("api/v2/login", null, "name", "g6user", "password", "abc12345");
        } catch (IllegalStateException refused) {
            oldWorks = false;
        }
        assertFalse(oldWorks);
    }

    /** Opens the birthday picker, turns the year wheel and confirms. */
    private static void pickBirthYear(Activity form, int year) {
        AppDriver.click(form, R.id.tv_birth);
        // Tapping tv_birth shows the picker as the latest dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> all = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), all);
        // Only the first NumberPicker in tree order is set, and it is taken as the year wheel.
        // Reading the value back confirms the wheel's range holds the year.
        for (View v : all) {
            if (v instanceof NumberPicker) {
                NumberPicker wheel = (NumberPicker) v;
                wheel.setValue(year);
                assertEquals(year, wheel.getValue());
                break;
            }
        }
        // Confirms through the view in the dialog's decor view whose text is 确定.
        AppDriver.tap(AppDriver.withText(picker.getWindow().getDecorView(), "确定"));
    }

    /**
     * Adds the view first and then its descendants, depth first, so a parent always comes before
     * its children.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }
}
