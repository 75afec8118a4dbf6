/*
 * Initializes the OpenInstall SDK and fetches install parameters to extract an invite code into
 * the static iCode field. initOpenInstall must run first with the Application. getICode then
 * requests install data, parses the returned JSON and stores the code, retrying on certain error
 * codes. Callers read iCode directly, and it stays empty until a response with a non-empty code
 * arrives.
 */
package com.ty.allgame.utils;

import android.app.Application;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.ty.allgame.ui.login.LoginAndRegisterFragment;

import java.io.StringReader;

public class OpenInstallUtil {

    /**
     * Empty means not yet obtained; getICode skips the request once it is set.
     */
    public static String iCode = "";

    public static void initOpenInstall(Application context) {
        OpenInstall.init(context);
        getICode();
    }


    public static void getICode() {
        if (!TextUtils.isEmpty(iCode)) return;

        OpenInstall.getInstall(new AppInstallAdapter() {
            @Override
            public void onInstallFinish(AppData appData, com.fm.openinstall.model.Error error) {
                super.onInstallFinish(appData, error);
                // For error codes -4 and -10 a new request is started. There is no retry limit, so
                // repeated errors of these kinds keep issuing requests.
                if (error != null && (error.getErrorCode() == -4 || error.getErrorCode() == -10)) {
                    getICode();
                }
            }

            @Override
            public void onInstall(AppData appData) {
                // 获取渠道数据
                try {
                    String channelCode = appData.getData();
                    LogUtils.i("====================openInstall data: " + channelCode);
                    JsonReader jsonReader = new JsonReader(new StringReader(channelCode));
                    // Lenient parsing accepts loosely formatted JSON; a null or malformed payload
                    // throws and is caught below, leaving iCode unchanged.
                    jsonReader.setLenient(true);
                    Gson gson = new Gson();
                    LoginAndRegisterFragment.ChannelEntity channelEntity = gson.fromJson(jsonReader, LoginAndRegisterFragment.ChannelEntity.class);

                    if (channelEntity != null && !TextUtils.isEmpty(channelEntity.getIcode())) {
                        iCode = channelEntity.getIcode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 20000);
    }

    public static void reportRegister() {
        OpenInstall.reportRegister();
    }
}
