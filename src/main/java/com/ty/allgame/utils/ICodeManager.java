/*
 * A single shared instance gathers the invite code from three places. initIcode reads the
 * clipboard synchronously and stores any match in preferences, then registers an asynchronous
 * callback with OpenInstall that later fills the install code and channel. getIcode and
 * getICodeSource look at the stored clipboard code on every call, so their answers can change once
 * the callback arrives. A code stored in an earlier launch also keeps winning.
 */
package com.ty.allgame.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.tallenor.framework.YaboLib;
import com.ty.allgame.constant.Key;

import java.io.StringReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The invite (agent) code a new user registers with, in this order: an "i_code=" link the user
 * copied before opening the app (kept in preferences), the "i_code" of the install attribution
 * data, the attribution channel.
 */
public class ICodeManager {

    public static final String SOURCE_CLIPBOARD = "clipboard";
    public static final String SOURCE_INSTALL = "openinstall";
    public static final String SOURCE_CHANNEL = "channel";

    /**
     * The code runs from "i_code=" up to the first character outside letters, digits, '_' and '-'.
     * For example, "...?i_code=AB12_x&y=1" yields "AB12_x".
     */
    private static final Pattern CLIP_CODE = Pattern.compile("i_code=([A-Za-z0-9_-]+)");
    /**
     * This value is passed to OpenInstall.getInstall as its timeout.
     */
    private static final int INSTALL_TIMEOUT = 20000;

    private static final ICodeManager INSTANCE = new ICodeManager();

    /**
     * These fields are volatile so that values written in the attribution callback are seen by
     * threads that read them later. They start as "" so the getters never return null.
     */
    private volatile String installCode = "";
    private volatile String channelId = "";

    public static ICodeManager getInstance() {
        return INSTANCE;
    }

    private ICodeManager() {
    }

    /** Picks up a copied code and asks the attribution SDK for the install's data. */
    public void initIcode(String appTag) {
        LogUtils.i("initIcode " + appTag);
        // The clipboard is read before the attribution request, so a copied code is already stored
        // when getIcode is first called.
        readClipboard();
        try {
            OpenInstall.getInstall(new AppInstallAdapter() {
                @Override
                public void onInstall(AppData appData) {
                    // A null result leaves the earlier channel and code as they were.
                    if (appData == null) {
                        return;
                    }
                    channelId = appData.getChannel() == null ? "" : appData.getChannel();
                    installCode = parseICode(appData.getData());
                }
            }, INSTALL_TIMEOUT);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public String getIcode() {
        String clip = clipCode();
        if (!TextUtils.isEmpty(clip)) {
            return clip;
        }
        // With no install code this falls back to the channel, which may itself still be "".
        return TextUtils.isEmpty(installCode) ? getChannelID() : installCode;
    }

    /** Where getIcode's value came from: "clipboard", "openinstall", "channel", or "". */
    public String getICodeSource() {
        // The checks follow the same order as getIcode, so the source returned always names the
        // value that getIcode would give.
        if (!TextUtils.isEmpty(clipCode())) {
            return SOURCE_CLIPBOARD;
        }
        if (!TextUtils.isEmpty(installCode)) {
            return SOURCE_INSTALL;
        }
        return TextUtils.isEmpty(channelId) ? "" : SOURCE_CHANNEL;
    }

    /** The attribution channel of the install, "" when unknown. */
    public String getChannelID() {
        return channelId;
    }

    /** "i_code" of the attribution data (lenient JSON), "" when absent. */
    static String parseICode(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(data));
            // Lenient parsing also accepts things such as unquoted keys or single quotes, which
            // strict JSON rejects.
            reader.setLenient(true);
            JsonElement root = new JsonParser().parse(reader);
            if (root.isJsonObject()) {
                JsonElement code = root.getAsJsonObject().get("i_code");
                // A number comes back as its text, so 123 gives "123". A JSON null, an object or
                // an array gives "".
                if (code != null && code.isJsonPrimitive()) {
                    return code.getAsString();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return "";
    }

    private String clipCode() {
        String code = CacheUtil.getSp().getString(Key.ICode.CLIP_ICODE);
        return code == null ? "" : code;
    }

    private void readClipboard() {
        try {
            ClipboardManager clipboard = (ClipboardManager) YaboLib.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null || !clipboard.hasPrimaryClip()) {
                return;
            }
            ClipData clip = clipboard.getPrimaryClip();
            // Only the first item of the clip is searched.
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                return;
            }
            Matcher matcher = CLIP_CODE.matcher(clip.getItemAt(0).getText());
            // The first match overwrites any code stored earlier. When nothing matches, the stored
            // code is left in place.
            if (matcher.find()) {
                CacheUtil.getSp().put(Key.ICode.CLIP_ICODE, matcher.group(1)).apply();
            }
        } catch (Exception e) {
            // reading the clipboard may be refused in the background
            LogUtils.e(e);
        }
    }
}
