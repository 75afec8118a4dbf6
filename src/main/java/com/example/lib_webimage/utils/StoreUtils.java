package com.example.lib_webimage.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.lib_webimage.ImageManager;
import com.example.lib_webimage.TaskService;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the urls a preload run left unfinished, and the version of the list they came from.
 */
public class StoreUtils {

    private static final String SP_NAME = "lib_webimage";

    private final SharedPreferences sp;

    public StoreUtils() {
        sp = ImageManager.sApp.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** A copy, so callers may change it. */
    public Set<String> loadImageList() {
        return new HashSet<>(sp.getStringSet(TaskService.Task, new HashSet<String>()));
    }

    public String loadVersion() {
        return sp.getString(TaskService.Version, "");
    }

    public void storeImageList(Set<String> pending, String version) {
        sp.edit()
                .putStringSet(TaskService.Task, pending == null ? new HashSet<String>() : new HashSet<>(pending))
                .putString(TaskService.Version, version)
                .apply();
    }
}
