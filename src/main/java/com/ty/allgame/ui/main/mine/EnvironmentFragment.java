/*
 * Screen for switching environments. Each of four buttons passes an environment name to
 * AppConfig.changeEnv. The fragment then announces the switch and exits the app two seconds later.
 */
package com.ty.allgame.ui.main.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.ty.allgame.R;
import com.ty.allgame.base.BaseFragment;
import com.ty.allgame.config.AppConfig;
import com.tallenor.framework.utils.AppUtil;
import com.tallenor.framework.utils.ToastUtil;
import com.tallenor.framework.utils.timer.TimerHelper;
import com.tallenor.framework.utils.timer.TimerTask;

public class EnvironmentFragment extends BaseFragment {


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_environment;
    }

    @Override
    protected void initViewsAndEvents(@Nullable Bundle savedInstanceState) {

        initTitle("切换环境", v -> {
            finishActivity();
        });
        // The back-navigation flag is set on the base class here. The title's back action closes
        // the activity.
        setBackActivity(true);

    }

    @OnClick({R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4})
    public void clickBtn(View view) {
        super.onClick(view);
        // Only the four bound ids reach this switch, so every click selects one environment name.
        switch (view.getId()) {
            case R.id.btn1:// Debug
                AppConfig.changeEnv("debug");
                break;
            case R.id.btn2:
                AppConfig.changeEnv("geli_pre_release");
                break;
            case R.id.btn3://预发布环境
                AppConfig.changeEnv("pre_release");
                break;
            case R.id.btn4: //正式环境
                AppConfig.changeEnv("release");
                break;
        }
        // The toast and the exit timer run after any of the four cases.
        ToastUtil.show("切换环境成功，2秒之后将会关闭app");

        // The 2000 ms delay matches the two seconds promised in the toast. When the timer fires,
        // AppUtil.exitApp ends the app.
        new TimerHelper(new TimerTask(){
            @Override
            public void run() {
                AppUtil.exitApp();
            }
        }, 2000).start();
    }
}
