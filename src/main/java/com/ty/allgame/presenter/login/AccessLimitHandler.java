/*
 * Reacts to an access-limit result by opening InterceptionActivity in its access-limit mode, with
 * the blocked IP and the server's message passed as extras. The activity is held only through a
 * weak reference, so the handler does not keep it alive. Once the activity has been collected,
 * handle opens nothing and returns false.
 */
package com.ty.allgame.presenter.login;

import android.app.Activity;
import android.content.Intent;

import com.common.entity.TYAccessInfo;
import com.common.manager.TYHandler;
import com.ty.allgame.ui.common.InterceptionActivity;

import java.lang.ref.WeakReference;

public class AccessLimitHandler implements TYHandler<TYAccessInfo> {

    private WeakReference<Activity> weakReference;

    AccessLimitHandler(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    @Override
    public boolean handle(TYAccessInfo tyAccessInfo) {
        Activity activity = weakReference.get();
        if (null != activity) {
            Intent intent = new Intent();
            intent.setClass(activity, InterceptionActivity.class);
            // false picks the access-limit layout of InterceptionActivity; MaintainHandler passes
            // true for its maintenance layout.
            intent.putExtra(InterceptionActivity.TYPECOMMAND, false);
            intent.putExtra(InterceptionActivity.IPCOMMAND, tyAccessInfo.getIp());
            intent.putExtra(InterceptionActivity.IPCONTEXTCOMMAND, tyAccessInfo.getInformation());
            activity.startActivity(intent);
            return true;
        }
        return false;
    }
}
