/*
 * Holds the loading dialog control and status tip control for one screen. As a lifecycle observer,
 * it dismisses and drops both when the observed lifecycle reaches ON_DESTROY.
 */
package com.melnemex.yabonet;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.apkfuns.logutils.LogUtils;
import com.melnemex.yabonet.dialog.LoadingDialogControl;
import com.melnemex.yabonet.exception.StatusTipControl;

/**
 * ui管理类，用于管理ui相关
 */
public class UiManager implements LifecycleObserver {

    private LoadingDialogControl dialogControl;

    private StatusTipControl statusTipControl;

    public UiManager(LoadingDialogControl dialogControl, StatusTipControl statusTipControl){
        this.dialogControl=dialogControl;
        this.statusTipControl=statusTipControl;
    }

    public StatusTipControl getStatusTipControl() {
        if (statusTipControl==null)return null;
        return statusTipControl;
    }

    public void setStatusTipControl(StatusTipControl statusTipControl) {
        // Null is ignored here, so an existing tip control is kept, while setDialogControl accepts
        // null.
        if (statusTipControl==null)return;
        this.statusTipControl = statusTipControl;
    }

    public LoadingDialogControl getDialogControl() {
        if (dialogControl==null)return null;
        return dialogControl;
    }

    public void setDialogControl(LoadingDialogControl dialogControl) {
        this.dialogControl = dialogControl;
    }




    /**
     * Nulls each field after dismissing it, so a second call does nothing and UiControlManager
     * treats this entry as stale and rebuilds it. An exception from a dismiss is logged, and the
     * remaining steps are skipped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clear(){
        try {
            if (dialogControl!=null){
                dialogControl.dissmiss(); dialogControl=null;
            }

            if (statusTipControl!=null){
                statusTipControl.dissmissTip();statusTipControl=null;
            }
        }catch (Exception e){
            LogUtils.d(e);
        }
    }

}
