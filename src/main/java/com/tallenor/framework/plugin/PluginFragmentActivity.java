/*
 * Hosts one fragment chosen at runtime from the launching Intent. onCreate applies the configured
 * theme and reads the class name under KEY_FRAGMENT and the arguments under KEY_PARAMS. It then
 * creates the class reflectively and loads it as the root fragment into android.R.id.content.
 * These keys must match the ones FragmentPlugin writes.
 */
package com.tallenor.framework.plugin;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.apkfuns.logutils.LogUtils;
import com.tallenor.framework.Config;
import com.tallenor.framework.app.YaboActivity;

import me.yokeyword.fragmentation.ISupportFragment;

public class PluginFragmentActivity extends YaboActivity {
    private static final String KEY_FRAGMENT = "fragment";
    private static final String KEY_PARAMS = "params";


    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        //设置主题
        if (Config.getThemeId() > 0)
            this.setTheme(Config.getThemeId());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //设置主题
        if (Config.getThemeId() > 0)
            this.setTheme(Config.getThemeId());
        // The theme is set before super.onCreate so it is in effect when views are created.
        super.onCreate(savedInstanceState);
        try {
            Intent intent = getIntent();
            if(intent == null){
                return;
            }
            Bundle mParams = intent.getBundleExtra(KEY_PARAMS);
            String fragment = intent.getStringExtra(KEY_FRAGMENT);
            if (TextUtils.isEmpty(fragment)) {
                LogUtils.e("缺少fragment数据");
                return;
            }
            // Any failure to resolve or instantiate the class is caught and logged below, which
            // leaves the activity without a fragment.
            Class fragmentClass = Class.forName(fragment);
            Object obj = fragmentClass.newInstance();
            // Classes that are not ISupportFragment are ignored silently; the cast on the next
            // lines also needs the instance to be a support Fragment.
            if (!(obj instanceof ISupportFragment)) {
                return;
            }
            ISupportFragment fragmentInstance = (ISupportFragment) obj;
            if (mParams != null)
                ((Fragment) fragmentInstance).setArguments(mParams);
            // When the activity is recreated, the fragment manager restores the existing fragment,
            // so loading it again would add a second copy.
            if (savedInstanceState == null)
                loadRootFragment(android.R.id.content, fragmentInstance, false, false);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {

    }
}
