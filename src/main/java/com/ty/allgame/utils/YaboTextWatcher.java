/*
 * Gives empty bodies for beforeTextChanged and onTextChanged, so a subclass only has to write
 * afterTextChanged.
 */
package com.ty.allgame.utils;

import android.text.TextWatcher;

/**
 * TextWatcher for callers that only need afterTextChanged.
 */
public abstract class YaboTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
