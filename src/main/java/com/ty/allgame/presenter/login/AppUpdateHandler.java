/*
 * Shows the update dialog for an update notice from the SDK's update check, keeping the activity
 * only through a weak reference.
 */
package com.ty.allgame.presenter.login;

import android.app.Activity;

import com.common.entity.TYUpdateInfo;
import com.common.manager.TYHandler;
import com.ty.allgame.dialog.update.UpdateUtil;

import java.lang.ref.WeakReference;

public class AppUpdateHandler implements TYHandler<TYUpdateInfo>{

    private WeakReference<Activity> weakReference;

    AppUpdateHandler(Activity activity) {
        weakReference = new WeakReference<>(activity);
    }

    @Override
    public boolean handle(TYUpdateInfo tyUpdateInfo) {
        Activity activity = weakReference.get();
        // A forced update shows the dialog without checking the activity or the ignore flag. An
        // optional one needs a live activity and UpdateUtil.isUpdateIgnore to be false, otherwise
        // it returns false.
        if(tyUpdateInfo.isForce()){
            UpdateUtil.showUpdateDialog(activity, tyUpdateInfo);
            return true;
        }else{
            if (null != activity && !UpdateUtil.isUpdateIgnore) {
                UpdateUtil.showUpdateDialog(activity, tyUpdateInfo);
                return true;
            }
        }
        return false;
    }

}
