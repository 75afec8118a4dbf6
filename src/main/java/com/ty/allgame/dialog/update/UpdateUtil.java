/*
 * Turns a TYUpdateInfo into an XUpdate UpdateEntity and shows it in an UpdateDialogFragment laid
 * out by VersionControlAdapter. showUpdateDialog builds the entity and asks
 * getUpdateDialogFragment whether a dialog is already on screen. If not, it shows a new one, and
 * downloadDir supplies the APK cache folder. The static isUpdateIgnore flag turns true once a
 * dialog shown here is dismissed.
 */
package com.ty.allgame.dialog.update;

import android.app.Activity;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.common.entity.TYUpdateInfo;
import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * 版本升级工具类
 */
public class UpdateUtil {

    /**
     * Starts false and is set to true by the dismiss listener below; nothing here sets it back.
     */
    public static boolean isUpdateIgnore;

    public static UpdateDialogFragment showUpdateDialog(Activity activity, TYUpdateInfo updateInfo) {
        // A null info or a version code of 0 means there is no update, so the method returns null
        // without touching the UI.
        if(updateInfo != null && updateInfo.getCode() !=0){
            UpdateEntity updateEntity = new UpdateEntity();
            updateEntity.setDownloadUrl(updateInfo.getUrl());
            updateEntity.setUpdateContent(updateInfo.getUpdate_log());
            updateEntity.setIsAutoInstall(true);
            updateEntity.setHasUpdate(true);
            updateEntity.setIsSilent(false);
            updateEntity.setForce(updateInfo.isForce());
            updateEntity.setVersionCode(updateInfo.getCode());
            updateEntity.setVersionName(updateInfo.getVersion());
            updateEntity.setMd5(updateInfo.getMd5());
            // A forced update cannot be marked ignorable, and VersionControlAdapter also hides the
            // ignore button for it.
            updateEntity.setIsIgnorable(!updateEntity.isForce());
            updateEntity.setApkCacheDir(downloadDir(activity));
            // Install waits 3000 ms, matching the three seconds promised in the message on the
            // next line.
            updateEntity.setUpdateInstallDelayedTime(3000L);
            updateEntity.setUpdateInstallMsg("准备更新，应用会在3秒后退出");


            updateEntity.setIUpdateHttpService(new HttpUpdateService(true));
            UpdateManager updateManager = XUpdate.newBuild(activity)
                    .updateHttpService(new HttpUpdateService())
                    .build();
            if(activity instanceof FragmentActivity){
                FragmentManager fm = ((FragmentActivity)activity).getSupportFragmentManager();
                UpdateDialogFragment fragment = getUpdateDialogFragment(fm);
                // Returns null rather than stacking a second dialog while one is already visible.
                if(fragment != null && fragment.isVisible()){
                    return null;
                }
                fragment = UpdateDialogFragment.newInstance(updateEntity, updateManager).setAdapter(new VersionControlAdapter());
                fragment.show(fm);
                fragment.setOnDismissListener(dialog -> {
                    isUpdateIgnore = true;
                });
                return fragment;
            }else{
                throw new ClassCastException("更新传入的activity,必须继承FragmentActivity");
            }
        }
        return null;
    }

    public static UpdateDialogFragment getUpdateDialogFragment(FragmentManager fm){
        // Finds the fragment registered under the tag update_dialog, giving null when there is
        // none.
        return (UpdateDialogFragment) fm.findFragmentByTag("update_dialog");
    }

    public static String downloadDir(Activity activity){
        return Environment.getExternalStorageDirectory() + "/Android/data/" + activity.getPackageName();
    }
}
