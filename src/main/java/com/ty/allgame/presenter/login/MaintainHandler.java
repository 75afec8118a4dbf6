/*
 * Opens InterceptionActivity in maintenance mode when the SDK's maintenance check reports one,
 * with the maintenance time description and cause passed as extras. The activity is held through a
 * weak reference, and handle opens nothing and returns false once it has been collected.
 */
package com.ty.allgame.presenter.login;

import android.app.Activity;
import android.content.Intent;

import com.common.base.entity.TYMaintainInfo;
import com.common.manager.TYHandler;
import com.ty.allgame.ui.common.InterceptionActivity;

import java.lang.ref.WeakReference;

public class MaintainHandler implements TYHandler<TYMaintainInfo>{

    private WeakReference<Activity> weakReference;

    MaintainHandler(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    @Override
    public boolean handle(TYMaintainInfo tyMaintainInfo) {
        Activity activity = weakReference.get();
        if (null != activity) {
            Intent intent = new Intent();
            intent.setClass(activity, InterceptionActivity.class);
            // true picks the maintenance layout, as opposed to the access-limit layout that
            // AccessLimitHandler opens with false.
            intent.putExtra(InterceptionActivity.TYPECOMMAND, true);
            intent.putExtra(InterceptionActivity.MAINTAINTIMECOMMAND, tyMaintainInfo.getTime_desc());
            intent.putExtra(InterceptionActivity.MAINTAINCONTEXTCOMMAND, tyMaintainInfo.getCause());
            activity.startActivity(intent);
            return true;
        }
        return false;
    }

}
