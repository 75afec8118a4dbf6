package com.ty.allgame.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * InputMethodManager keeps the last focused views of a window in hidden fields, which leaks the
 * activity after it is destroyed. Clearing the fields that still point into this activity lets it
 * be collected.
 */
public class FixInputMethodManager {

    private static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView", "mLastSrvView"};

    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof View) {
                    View view = (View) value;
                    if (view.getContext() == destContext) {
                        field.set(imm, null);
                    } else {
                        // the field belongs to another window: leave it and the rest alone
                        break;
                    }
                }
            } catch (Throwable ignored) {
                // the field does not exist on this Android version
            }
        }
    }
}
