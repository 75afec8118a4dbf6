/*
 * Plugin fragment activity with no behavior of its own; onCreate only forwards to
 * PluginFragmentActivity.
 */
package com.ty.allgame.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tallenor.framework.plugin.PluginFragmentActivity;

public class GameFragmentPluginActivity extends PluginFragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
