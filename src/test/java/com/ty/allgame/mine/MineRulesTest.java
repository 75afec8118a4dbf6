/*
 * Checks the input rules of the personal-centre presenters without starting the app. Each test
 * builds a presenter, gives it a small view object that returns fixed field values, calls the
 * action and reads the toast it shows. signedIn caches a user object under "userinfo_file" before
 * every test. BindView and PwdView implement just enough of the view contracts to supply those
 * values, and their timer and success callbacks do nothing.
 */
package com.ty.allgame.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.entity.UserInfoEntity;
import com.google.gson.Gson;
import com.tallenor.framework.YaboLib;
import com.tallenor.framework.cache.YaboCache;
import com.tallenor.framework.utils.ResUtils;
import com.ty.allgame.AppDriver;
import com.ty.allgame.R;
import com.ty.allgame.presenter.personalcenter.personalinfo.BaseBindContract;
import com.ty.allgame.presenter.personalcenter.personalinfo.BindEmailPresenter;
import com.ty.allgame.presenter.personalcenter.personalinfo.BindPhonePresenter;
import com.ty.allgame.presenter.personalcenter.personalinfo.ChangePwdContract;
import com.ty.allgame.presenter.personalcenter.personalinfo.ChangePwdPresenter;
import com.ty.allgame.presenter.personalcenter.personalinfo.ModifyPersonInfoPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The checks the personal-centre presenters make before they call the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineRulesTest {

    /** A signed-in user as the SDK caches it (the checks below never reach the server). */
    @Before
    public void signedIn() {
        // YaboLib is initialised with the test application before YaboCache is used.
        YaboLib.init(RuntimeEnvironment.getApplication());
        YaboCache.getInstance().putObject("userinfo_file",
                new Gson().fromJson("{\"name\":\"rules01\",\"token\":\"t\"}", UserInfoEntity.class));
    }

    /** Leaves no process singleton behind for the tests that start the whole app. */
    @After
    public void endProcess() {
        AppDriver.endProcess();
    }

    @Test
    public void ageCheckAcceptsTheEighteenthBirthdayOnly() {
        ModifyPersonInfoPresenter presenter = new ModifyPersonInfoPresenter();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, -18);
        assertTrue(presenter.isOlderThan18(format.format(day.getTime())));
        // Adding one day to the date from 18 years ago makes the person one day younger than 18.
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertFalse(presenter.isOlderThan18(format.format(day.getTime())));
        assertFalse(presenter.isOlderThan18("no date"));
    }

    @Test
    public void bindChecksStopBadInputBeforeAnyCodeIsSent() {
        BindPhonePresenter phone = new BindPhonePresenter();
        // A ten-digit number is refused with register_phone_warn, and the toast is read right
        // after the call.
        phone.setView(new BindView("1380013800", ""));
        phone.getVerificationCode();
        assertEquals(ResUtils.getString(R.string.register_phone_warn), AppDriver.toast());

        BindEmailPresenter email = new BindEmailPresenter();
        // An empty address gives usercenter_email_null, and an address without @ gives
        // usercenter_email_warn.
        email.setView(new BindView("", ""));
        email.getVerificationCode();
        assertEquals(ResUtils.getString(R.string.usercenter_email_null), AppDriver.toast());
        email.setView(new BindView("someone.example", ""));
        email.getVerificationCode();
        assertEquals(ResUtils.getString(R.string.usercenter_email_warn), AppDriver.toast());
    }

    @Test
    public void passwordChecksStopBadInputBeforeTheRequest() {
        ChangePwdPresenter presenter = new ChangePwdPresenter();
        // A confirmation that differs from the new password gives register_confirm_password_warn.
        presenter.setView(new PwdView("abc12345", "new12345", "new54321"));
        // changePwd() is subscribed so its checks run, and AppDriver.idle(0) runs before the toast
        // is read.
        presenter.changePwd().subscribe();
        AppDriver.idle(0);
        assertEquals(ResUtils.getString(R.string.register_confirm_password_warn), AppDriver.toast());
        // A two-character new password that matches its confirmation gives register_password_warn.
        presenter.setView(new PwdView("abc12345", "12", "12"));
        presenter.changePwd().subscribe();
        AppDriver.idle(0);
        assertEquals(ResUtils.getString(R.string.register_password_warn), AppDriver.toast());
    }

    /**
     * A fixed-value bind view: value is the phone number or email address, and code is the
     * verification code. Its two timer callbacks are empty because these checks stop before any
     * countdown starts.
     */
    private static final class BindView implements BaseBindContract.IBindView {
        final String value;
        final String code;

        BindView(String value, String code) {
            this.value = value;
            this.code = code;
        }

        @Override
        public void tickTimer(long time) {
        }

        @Override
        public void tickTimerFinish() {
        }

        @Override
        public String getBindTextVlaue() {
            return value;
        }

        @Override
        public String getBindTextCode() {
            return code;
        }
    }

    /**
     * Returns the three passwords given to its constructor, in the order old, new, confirm.
     * changePassWordSuc is empty because every input here is refused.
     */
    private static final class PwdView implements ChangePwdContract.IChangePwdView {
        final String old;
        final String fresh;
        final String confirm;

        PwdView(String old, String fresh, String confirm) {
            this.old = old;
            this.fresh = fresh;
            this.confirm = confirm;
        }

        @Override
        public String getOldPassword() {
            return old;
        }

        @Override
        public String getNewPassword() {
            return fresh;
        }

        @Override
        public String getConfirmPassWord() {
            return confirm;
        }

        @Override
        public void changePassWordSuc() {
        }
    }
}
