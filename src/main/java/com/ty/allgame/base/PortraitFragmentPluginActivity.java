/*
 * Plugin fragment activity that, after normal teardown in onDestroy, applies
 * FixInputMethodManager's leak fix to itself.
 */
package com.ty.allgame.base;

import com.ty.allgame.utils.FixInputMethodManager;
import com.tallenor.framework.plugin.PluginFragmentActivity;

public class PortraitFragmentPluginActivity extends PluginFragmentActivity {
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FixInputMethodManager.fixInputMethodManagerLeak(this);
    }
}
