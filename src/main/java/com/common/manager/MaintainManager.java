/*
 * Singleton that decides whether the app is under maintenance and notifies registered handlers.
 * check first tests the general maintenance info. Then, in the sport app types only, it turns an
 * offline SportMaintain into a TYMaintainInfo, so handlers receive the same type either way.
 * Registration, cancellation, the newest-first notification walk and the NOTICED guard follow the
 * same pattern as AppUpdateManager.
 */
package com.common.manager;

import android.support.annotation.NonNull;

import com.common.Util;
import com.common.base.entity.TYMaintainInfo;
import com.common.entity.SportMaintain;
import com.common.enums.AppType;
import com.common.enums.NoticeStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public class MaintainManager {
    // 通知链
    private static LinkedHashMap<String, TYHandler<TYMaintainInfo>> loop = new LinkedHashMap<>(6);
    // 取消 key
    private static Set<String> cancelKey = new HashSet<>();

    /**
     * Status value that marks maintenance. It is also written into the info built from sport data.
     */
    private static final String MAINTAINED = "1";
    private TYMaintainInfo info;
    private SportMaintain mSportMaintain;
    private NoticeStatus currentNoticeStatus = NoticeStatus.NONE;

    private MaintainManager() {
    }

    public static MaintainManager getInstance() {
        return Holder.INSTANCE;
    }

    public TYMaintainInfo getInfo() {
        return info;
    }

    private static class Holder {
        static final MaintainManager INSTANCE = new MaintainManager();
    }


    public void addHandler(@NonNull TYHandler<TYMaintainInfo> handler) {
        String key = handler.getClass().getName();
        if (!loop.containsKey(key)) {
            cancelKey.remove(key);
            loop.put(key, handler);
        }
        // Resets the guard so the following check can notify, including the handler just added.
        currentNoticeStatus = NoticeStatus.WAIT_NOTICE;

        check();
    }

    public void removeHandler(@NonNull TYHandler<TYMaintainInfo> handler) {
        String key = handler.getClass().getName();
        cancelKey.add(key);
        loop.remove(handler.getClass().getName());
    }


    MaintainManager setInfo(TYMaintainInfo info) {
        this.info = info;
        return MaintainManager.this;
    }

    MaintainManager setSportMaintain(SportMaintain sportMaintain) {
        this.mSportMaintain = sportMaintain;
        return MaintainManager.this;
    }

    void setNoticeStatus(NoticeStatus status) {
        this.currentNoticeStatus = status;
    }

    /**
     * 检查维护状态
     */
    boolean check() {
        // General maintenance takes precedence; the sport check runs only when general maintenance
        // is not active.
        if (checkYaboMaintain())
            return true;
        return checkSportAppMaintain();
    }

    /**
     * 检查Yabo 服务器维护情况
     */
    private boolean checkYaboMaintain() {
        if (info != null && MAINTAINED.equals(info.getStatus())) {
            notifyChanged();
            return true;
        }
        return false;
    }


    /**
     * 检查体育 Api 维护情况
     */
    private boolean checkSportAppMaintain() {
        // The all-game app types ignore sport API maintenance entirely.
        if (Util.config().appType == AppType.ALL_GAME || Util.config().appType == AppType.ALL_GAME_AGENT) {
            return false;
        }
        if (mSportMaintain != null && !mSportMaintain.isOnline()) {
            // This replaces info, so later checks see status "1" and take the general branch until
            // setInfo supplies new information.
            this.info = new TYMaintainInfo();
            info.setId(mSportMaintain.getId());
            info.setEnd_at(mSportMaintain.getMaintain_endtime());
            info.setStart_at(mSportMaintain.getMaintain_starttime());
            info.setName(mSportMaintain.getApi_name());
            info.setStatus(MAINTAINED);
            info.setTime_desc(mSportMaintain.getTime_desc());
            info.setCause(mSportMaintain.getInformation());
            notifyChanged();
            return true;
        }
        return false;
    }

    /**
     * 通知变化
     */
    void notifyChanged() {
        // Returning early while NOTICED means a repeated check that still finds maintenance
        // returns true but calls no handler.
        if (currentNoticeStatus == NoticeStatus.NOTICED)
            return;
        else
            currentNoticeStatus = NoticeStatus.NOTICED;
        boolean result = false;
        ArrayList<Map.Entry<String, TYHandler<TYMaintainInfo>>> entries = new ArrayList<>(loop.entrySet());
        ListIterator<Map.Entry<String, TYHandler<TYMaintainInfo>>> iterator = entries.listIterator(loop.size());
        while (iterator.hasPrevious()) {
            Map.Entry<String, TYHandler<TYMaintainInfo>> entry = iterator.previous();
            String key = entry.getKey();
            TYHandler<TYMaintainInfo> handler = entry.getValue();
            if (cancelKey.contains(key) || handler == null) {
                continue;
            }
            // Only the last handler called, the earliest registered, decides whether the status
            // ends as NOTICED or NONE.
            result = handler.handle(info);
        }
        if (result)
            currentNoticeStatus = NoticeStatus.NOTICED;
        else
            currentNoticeStatus = NoticeStatus.NONE;
    }

}
