/*
 * Opens the login screen and hands the user over to a separate sports app installed on the device.
 * launchSportApp checks that the sports package is installed, then starts one of its activities
 * explicitly. When a user is logged in, it attaches the user's name, a cached "pass" value and the
 * token. If that activity cannot be found, gotoSportAPP retries the same handoff against another
 * activity class in the same package. Both launch methods report success as a boolean and log
 * errors instead of throwing them.
 */
package com.ty.allgame.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.entity.UserInfoEntity;
import com.ty.allgame.ui.login.LoginAndRegisterActivity;
import com.tallenor.framework.YaboLib;

public class LaunchUtil {

    public static void launchLoginAndRegisterPage() {
        LoginAndRegisterActivity.start();
    }

    public static void launchLoginPageAndUpdatePreInfo(boolean isShowPopUp)
    {
        LoginAndRegisterActivity.startLoginAndUpdatePreInfo(isShowPopUp);
    }


    public static boolean launchSportApp(Activity activity) {
        try {
            String sport_package_name = "sports.tianyu.com.sportslottery_android";

            Intent mainActivity;
            // The launch intent is used only as an installed check: a null result means the
            // package is absent or has no launcher entry, and the method returns false without
            // trying the fallback.
            Intent launchIntent = YaboLib.getApp().getPackageManager().getLaunchIntentForPackage(sport_package_name);
            if (launchIntent != null) {
                mainActivity = new Intent();
                // The explicit component replaces the launch intent's own target; if this class
                // does not exist in the installed app, startActivity throws
                // ActivityNotFoundException and control moves to gotoSportAPP.
                mainActivity.setComponent(new ComponentName(sport_package_name, "com.ty.sportapp.ui.login.LoginActivity"));
                mainActivity.setAction(Intent.ACTION_MAIN);
                mainActivity.addCategory(Intent.CATEGORY_LAUNCHER);
                // NEW_TASK starts the target in its own task rather than on top of this app's
                // activity stack.
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                mainActivity.putExtra("data", "123456");
                UserInfoEntity userInfo = TYUserSDK.with(YaboLib.getApp()).getUserInfo();
                // Without a logged-in user only the fixed "data" extra is sent, so the sports app
                // receives no name, pass or token.
                if (userInfo!=null) {
                    mainActivity.putExtra("name", userInfo.getName());
                    String pass = CacheUtil.getSp().getString("pass");
                    LogUtils.e("LAUNCH","launchSportApp: "+userInfo.getName());
                    mainActivity.putExtra("pp", pass);
                    mainActivity.putExtra("tt", userInfo.getToken());
                }
                activity.startActivity(mainActivity);
                return true;
            } else {
                return false;
            }
        } catch (ActivityNotFoundException ex) {
            LogUtils.e(ex.getMessage());
            // Only a missing activity triggers the fallback; any other failure returns false.
            return gotoSportAPP(activity);
        } catch (Exception e) {
            LogUtils.e(e);
            return false;
        }
    }

    /**
     * Reached only from launchSportApp's ActivityNotFoundException handler. It repeats the same
     * checks and extras but targets a different activity class, and any exception here, including
     * a second missing activity, returns false.
     */
    private static boolean gotoSportAPP(Activity activity) {
        try {

            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("sports.tianyu.com.sportslottery_android");
            if (launchIntent != null) {
                Intent mainActivity = new Intent();
                mainActivity.setComponent(new ComponentName("sports.tianyu.com.sportslottery_android", "sports.tianyu.com.sportslottery_android.ui.gamelobby.GameLobbyActivity"));
                mainActivity.setAction(Intent.ACTION_MAIN);
                mainActivity.addCategory(Intent.CATEGORY_LAUNCHER);
                mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                mainActivity.putExtra("data", "123456");
                UserInfoEntity userInfo = TYUserSDK.with(activity).getUserInfo();
                if (userInfo!=null) {
                    mainActivity.putExtra("name", userInfo.getName());
                    String pass = CacheUtil.getSp().getString("pass");
                    Log.e("LAUNCH","launchSportApp: "+userInfo.getName());
                    mainActivity.putExtra("pp", pass);
                    mainActivity.putExtra("tt", userInfo.getToken());
                }
                activity.startActivity(mainActivity);
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtils.e(e);
            return false;
        }
    }

}
