/*
 * Routes an incoming launch intent either to the main screen or to the login screen. Both on
 * creation and on each new intent, check asks shouldReLogin whether the user already signed in
 * through TYUserSDK is the one the intent names. The current session is kept, and MainActivity
 * opened, only when the data extra equals a fixed literal and both the name and the decrypted
 * password match. Otherwise the name and the AES-decrypted pp extra are handed to
 * LoginAndRegisterActivity. Either branch finishes this activity, so it works only as a relay.
 */
package com.ty.allgame.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.ty.allgame.base.BaseActivity;
import com.ty.allgame.ui.login.LoginAndRegisterActivity;
import com.ty.allgame.ui.main.MainActivity;
import com.ty.allgame.utils.AesEncodeUtil;
import com.ty.allgame.utils.CacheUtil;

/**
 * Description : 供[游戏大厅]使用的，
 * 当捕捉到Intent时，转发到MainActivity，或在需要时转到登录页
 */
public class GameLobbyActivity extends BaseActivity {


    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        check(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to the running instance goes through the same routing, so a later
        // launch with other credentials is not ignored.
        check(intent);
    }

    private void check(Intent intent) {

        if (shouldReLogin(intent)) {
            String name = intent.getStringExtra("name");
            String pp = intent.getStringExtra("pp");

            String pw = "";
            try {
                // If decryption throws, the error is logged and pw keeps its initial value, which
                // is then passed on with the name.
                pw = AesEncodeUtil.decrypt(AesEncodeUtil.key, pp, false);
            } catch (Exception e) {
                LogUtils.e(e);
            }
            LoginAndRegisterActivity.start(name, pw);
            finish();
        } else {
            goMainActivity();
        }
    }

    /**
     * 根据Intent 匹配的用户名和密码判定已经登录的用户是否为要登录的用户
     */
    private boolean shouldReLogin(Intent intent) {
        if (intent == null) {
            return true;
        }
        if (!TYUserSDK.with(this).isUserLogin()) {
            return true;
        }
        try {
            // Only an intent whose data extra equals this literal can keep the current session;
            // any other value falls through to the final return true.
            if (TextUtils.equals("123456", intent.getStringExtra("data"))) {
                String currentName = TYUserSDK.with(this).getUserInfo().getName();
                String intentName = intent.getStringExtra("name");
                String currentPass = "";
                String intentPass = intent.getStringExtra("pp");
                try {
                    // The stored password and the intent's pp are both AES-decrypted before
                    // comparing; if the first call throws, currentPass keeps its initial value and
                    // intentPass stays in its encrypted form.
                    currentPass = AesEncodeUtil.decrypt(AesEncodeUtil.key, CacheUtil.getSp().getString("pass"), false);
                    intentPass = AesEncodeUtil.decrypt(AesEncodeUtil.key, intentPass, false);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (TextUtils.equals(currentName, intentName)
                        && TextUtils.equals(currentPass, intentPass)) {
                    return false;
                }
            }
        } catch (Exception e) {
            // Any exception while reading user info or extras is logged and ends in the return
            // true below, so a failure always means a relogin.
            LogUtils.e(e.getMessage());
        }
        return true;
    }

    private void goMainActivity() {
        MainActivity.go(this);
        finish();
    }
}
