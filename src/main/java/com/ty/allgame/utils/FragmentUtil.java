package com.ty.allgame.utils;

import com.ty.allgame.base.GameFragmentPluginActivity;
import com.ty.allgame.base.PortraitFragmentPluginActivity;
import com.tallenor.framework.plugin.FragmentPlugin;

/**
 * Opens a fragment in its own activity, started from the current top activity.
 */
public class FragmentUtil {

    /** In the portrait host activity. */
    public static FragmentPlugin createPlugin() {
        return FragmentPlugin.get().setPlugin(PortraitFragmentPluginActivity.class);
    }

    /** In the host activity for game pages. */
    public static FragmentPlugin createGamePlugin() {
        return FragmentPlugin.get().setPlugin(GameFragmentPluginActivity.class);
    }
}
