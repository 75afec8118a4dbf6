/*
 * Shows the combined login and register screen by supplying a LoginAndRegisterFragment as the page
 * of a BasePageActivity. The static launchers take the activity on top from TopActivityManager and
 * build an intent, optionally with a name and pass or with task-clearing flags. They all go
 * through one private start method, which adds the UPDATE_PREINFO extra. The name and pass extras
 * reach the fragment as arguments, both when the fragment is created and when a later intent
 * arrives at the running activity through onNewIntent.
 */
package com.ty.allgame.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.base.BasePageActivity;
import com.ty.allgame.utils.FixInputMethodManager;
import com.ty.allgame.utils.LaunchUtil;
import com.tallenor.framework.TopActivityManager;

public class LoginAndRegisterActivity extends BasePageActivity {
    /**
     * Set by getPageFragment; onNewIntent writes arguments to it, so the fragment must already
     * exist when a new intent arrives.
     */
    LoginAndRegisterFragment loginAndRegisterFragment;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected BaseFragment getPageFragment() {
        loginAndRegisterFragment = new LoginAndRegisterFragment();
        Bundle arguments = new Bundle();
        Intent intent = getIntent();
        // Arguments are attached only when an intent exists, and a missing name or pass extra
        // leaves that key out rather than storing null.
        if(intent != null){
            if(intent.hasExtra("name")){
                arguments.putString("name",intent.getStringExtra("name"));
            }
            if(intent.hasExtra("pass")){
                arguments.putString("pass",intent.getStringExtra("pass"));
            }
            loginAndRegisterFragment.setArguments(arguments);
            // The sport app is launched in addition to returning the fragment, not instead of it.
            if(intent.getBooleanExtra("is_go_sport_app",false)) {//是否登录体育，“是”则启动体育App
                LaunchUtil.launchSportApp(this);
            }

        }
        return loginAndRegisterFragment;
    }

    /**
     * Does nothing when no activity is on top, so the launch request is silently dropped.
     */
    public static void start(String name,String pass){
        Activity currActivity = TopActivityManager.getInstance().getCurActivity();
        if(currActivity != null){
            Intent intent = new Intent(currActivity,LoginAndRegisterActivity.class);
            intent.putExtra("name",name);
            intent.putExtra("pass",pass);
            start(currActivity,intent,true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A fresh bundle replaces the earlier arguments, so a new intent without name or pass
        // clears the values set before.
        Bundle arguments = new Bundle();
        if(intent != null){
            if(intent.hasExtra("name")) {
                arguments.putString("name", intent.getStringExtra("name"));
            }
            if(intent.hasExtra("pass")) {
                arguments.putString("pass", intent.getStringExtra("pass"));
            }
        }
        loginAndRegisterFragment.setArguments(arguments);
    }

    public static void start() {
        Activity current = TopActivityManager.getInstance().getCurActivity();
        if(current != null){
            start(current,new Intent(current,LoginAndRegisterActivity.class),true);
        }
    }

    /**
     * The other launchers always send true; this one forwards the caller's flag unchanged.
     */
    public static void startLoginAndUpdatePreInfo(Boolean updatePreInfo) {
        Activity current = TopActivityManager.getInstance().getCurActivity();
        if(current != null){
            start(current,new Intent(current,LoginAndRegisterActivity.class),updatePreInfo);
        }
    }

    public static void startAndClearTask() {
        Activity current = TopActivityManager.getInstance().getCurActivity();
        if(current != null){
            Intent intent = new Intent(current,LoginAndRegisterActivity.class);
            // Clearing the task finishes every activity already in it, leaving this screen as the
            // task's root.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            start(current,intent,true);
        }
    }

    private static void start(Context context, Intent intent,Boolean updatePreInfo){
        if(context != null){
            intent.putExtra("UPDATE_PREINFO",updatePreInfo);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press is consumed and handed to exitApp(2000);
        // auto-repeat events and other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exitApp(2000);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FixInputMethodManager.fixInputMethodManagerLeak(this);
    }
}
