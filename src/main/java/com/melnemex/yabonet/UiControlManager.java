/*
 * Shares one UiManager, holding a loading dialog control and a status tip control, among all
 * instances built for the same activity class and factory class through a static map. The
 * constructor creates or reuses the entry, the getters look it up on each call, and clear
 * dismisses both controls and removes the entry.
 */
package com.melnemex.yabonet;

import android.app.Activity;

import com.apkfuns.logutils.LogUtils;
import com.melnemex.yabonet.cache.NetCache;
import com.melnemex.yabonet.dialog.LoadingDialogControl;
import com.melnemex.yabonet.exception.StatusTipControl;
import com.melnemex.yabonet.manager.YaboNetUiControlFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * ui管理类，用于管理ui相关
 */
class UiControlManager {

    /**
     * Static, so entries outlive each instance until clear removes them.
     */
    private static Map<String, UiManager> sUiManager = new HashMap<>();

    private String activityClassName;

    private String factoryClassName;

    private String key;

    UiControlManager(Activity activity, YaboNetUiControlFactory factory) {
        activityClassName=activity.getClass().getName();
        factoryClassName=factory.getClass().getName();
        key= NetCache.key(activityClassName,factoryClassName);
        UiManager uiManager=sUiManager.get(key);
        // An entry whose dialog control is null, as after UiManager.clear, is replaced with fresh
        // controls from the factory.
        if (uiManager==null||uiManager.getDialogControl()==null) {
            sUiManager.remove(key);
            UiManager manager=new UiManager(factory.getLoadingDialogControl(),factory.getErrorTipControl());
            sUiManager.put(key,manager);
        }
    }

    public StatusTipControl getStatusTipControl(){
        // Returns null when no entry exists, for example after clear.
        if (sUiManager!=null&&sUiManager.get(key)!=null){
            return  sUiManager.get(key).getStatusTipControl();
        }
        return null;
    }


    public LoadingDialogControl getDialogControl(){
        if (sUiManager!=null&&sUiManager.get(key)!=null){
            return   sUiManager.get(key).getDialogControl();
        }
        return null;
    }


    public void clear(){
        try {
            if (getDialogControl()!=null){
                getDialogControl().dissmiss();
            }
            if (getStatusTipControl()!=null){
                getStatusTipControl().dissmissTip();
            }
            sUiManager.remove(key);
        }catch (Exception e){
            LogUtils.d(e);
        }
    }
}
