/*
 * Launch activity that puts either a SplashFragment or a StartFragment into start_root_layout. The
 * choice depends on a stored first-open flag, and on a first open a download log is also
 * submitted.
 */
package com.ty.allgame.ui;

import android.os.Bundle;

import com.ty.allgame.R;
import com.ty.allgame.base.BaseActivity;
import com.ty.allgame.log.LogManager;
import com.ty.allgame.ui.splash.SplashFragment;
import com.ty.allgame.utils.CacheUtil;
import com.ty.allgame.utils.FixInputMethodManager;

public class StartActivity extends BaseActivity {

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // The root fragment is loaded only when no StartFragment is already attached, which avoids
        // stacking a second one over a restored instance.
        StartFragment fragment = (StartFragment) findFragment(StartFragment.class);
        if (fragment == null) {
            if (isFirstOpen()) {
                LogManager.getInstance().recordDownloadLog().submit();
                loadRootFragment(R.id.start_root_layout, SplashFragment.newInstance(null));
            } else {
                loadRootFragment(R.id.start_root_layout, StartFragment.newInstance(null));
            }

        }

    }

    /**
     * 判断APP是否是第一次打开
     */
    private boolean isFirstOpen() {
        // A missing key counts as a first open; this class only reads the flag and never writes
        // it.
        return CacheUtil.getSp().getBoolean("is_firstOpen", true);
    }

    @Override
    protected void onDestroy() {
        // The input-method leak workaround runs before super.onDestroy, while the activity is
        // still a valid reference.
        FixInputMethodManager.fixInputMethodManagerLeak(this);
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_start_root;
    }
}
