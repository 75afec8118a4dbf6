/*
 * Base activity for the app's screens that binds ButterKnife views, makes the status bar
 * transparent and closes the soft keyboard on outside touches. When the system restores saved
 * state, onCreate sends the user back through StartActivity; otherwise it applies the status bar
 * setup. The binding made in initViewsAndEvents is released in onDestroy.
 */
package com.ty.allgame.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ty.allgame.ui.StartActivity;
import com.ty.allgame.utils.SoftInputUtils;
import com.ty.allgame.utils.StatusBarProxy;
import com.tallenor.framework.app.YaboActivity;
import com.tallenor.framework.mvp.BasePresenter;

import java.lang.reflect.Field;

/**
 * <=== 初始化ButterKnife
 * <=== 初始化沉浸式
 */

public abstract class BaseActivity<P extends BasePresenter> extends YaboActivity<P> {

    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //被系统恢复时重新从启动页进入
        if (savedInstanceState != null) {
            startActivity(new Intent(this, StartActivity.class));
            finish();
        } else {
            setStatus();
        }
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        bind = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // bind is null when initViewsAndEvents never ran, and the check keeps unbinding from
        // failing in that case.
        if (bind != null) {
            bind.unbind();
        }
        super.onDestroy();
    }

    protected void setStatus() {
        //设置状态栏透明
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置系统UI元素的可见性
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            // On Flyme the window is set to immersed mode, and a hidden DecorView field is forced
            // to transparent by reflection. Any failure is ignored and leaves the default color.
            if (StatusBarProxy.isFlymeOS()) {
                StatusBarProxy.setImmersedWindow(getWindow(), true);
                try {
                    final Class<?> layoutParams = Class.forName("com.android.internal.policy.DecorView");

                    final Field darkFlag = layoutParams.getDeclaredField("mSemiTransparentStatusBarColor");

                    darkFlag.setAccessible(true);

                    darkFlag.setInt(getWindow().getDecorView(), Color.TRANSPARENT);

                } catch (Exception e) {
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event still goes to super so the touch reaches its
        // target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (SoftInputUtils.isHideSoftInput(ev)) {
                SoftInputUtils.onTouchOutSide(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
