/*
 * Wraps one SharedPreferences file opened in private mode from the application context that
 * YaboLib holds. Every put goes through editor(), which opens an Editor on first use and then
 * reuses it, so several puts form one batch until apply() writes it and drops it. Reads skip the
 * editor and ask the file directly, so a value that was put but not yet applied is not returned.
 */
package com.tallenor.framework.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.tallenor.framework.YaboLib;

/**
 * A named SharedPreferences file: put calls chain on one pending edit that apply() writes.
 */
public class SpUtils {
    private final SharedPreferences mSp;
    /**
     * Null while no edit is pending; apply() sets it back to null so the next put starts a fresh
     * batch.
     */
    private SharedPreferences.Editor mEditor;

    private SpUtils(SharedPreferences sp) {
        mSp = sp;
    }

    public static SpUtils newSp(String name) {
        return new SpUtils(YaboLib.getApp().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    private SharedPreferences.Editor editor() {
        if (mEditor == null) {
            mEditor = mSp.edit();
        }
        return mEditor;
    }

    public SpUtils put(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public SpUtils put(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    public SpUtils put(String key, long value) {
        editor().putLong(key, value);
        return this;
    }

    public SpUtils put(String key, int value) {
        editor().putInt(key, value);
        return this;
    }

    /** Writes the pending puts (asynchronously to disk, at once in memory). */
    public void apply() {
        // With no put since the last apply there is nothing to write, so this is a no-op.
        if (mEditor != null) {
            mEditor.apply();
            mEditor = null;
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return mSp.getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mSp.getLong(key, defValue);
    }

    /**
     * A key that was never stored reads as false.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }
}
