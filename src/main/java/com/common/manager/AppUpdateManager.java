/*
 * Singleton that holds the latest update information and notifies registered handlers when the
 * server version code exceeds the installed one. Registration, cancellation and the newest-first
 * notification walk work as in AccessLimitManager. Here, notifyChanged itself skips repeat notices
 * while the status is NOTICED.
 */
package com.common.manager;

import android.support.annotation.NonNull;

import com.common.Util;
import com.common.entity.TYUpdateInfo;
import com.common.enums.AppType;
import com.common.enums.NoticeStatus;
import com.tallenor.framework.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public class AppUpdateManager {
    // 通知链
    private static LinkedHashMap<String, TYHandler<TYUpdateInfo>> loop = new LinkedHashMap<>(6);
    // 取消 key
    private static Set<String> cancelKey = new HashSet<>();
    private TYUpdateInfo info;
    private NoticeStatus currentNoticeStatus = NoticeStatus.NONE;

    private AppUpdateManager() {
    }

    public static AppUpdateManager getInstance() {
        return Holder.INSTANCE;
    }

    public TYUpdateInfo getInfo() {
        return info;
    }

    private static class Holder {
        static final AppUpdateManager INSTANCE = new AppUpdateManager();
    }


    public void addHandler(@NonNull TYHandler<TYUpdateInfo> handler) {
        String key = handler.getClass().getName();
        if (!loop.containsKey(key)) {
            cancelKey.remove(key);
            loop.put(key, handler);
        }
        // WAIT_NOTICE clears a NONE or NOTICED status, so the check below can reach every handler,
        // including the new one.
        currentNoticeStatus = NoticeStatus.WAIT_NOTICE;

        check();
    }

    public void removeHandler(@NonNull TYHandler<TYUpdateInfo> handler) {
        String key = handler.getClass().getName();
        cancelKey.add(key);
        loop.remove(handler.getClass().getName());
    }

    AppUpdateManager setInfo(TYUpdateInfo info) {
        this.info = info;
        return AppUpdateManager.this;
    }

    void setNoticeStatus(NoticeStatus status) {
        this.currentNoticeStatus = status;
    }


    boolean check() {
        // The agent app types never announce an update, and check returns false for them.
        if (Util.config().appType == AppType.SPORT_AGENT
                || Util.config().appType == AppType.ALL_GAME_AGENT)
            return false;

        if (info == null)
            return false;
        // For example, a server code of 12 against an installed 10 notifies handlers and returns
        // info.isForce(). An equal or lower code returns false without notifying.
        if (info.getCode() > AppUtil.getVersionCode()) {
            notifyChanged();
            return info.isForce();
        }
        return false;
    }


    void notifyChanged() {
        // Setting NOTICED before calling handlers stops a nested check from notifying again.
        // Afterwards the last handler's answer decides the status, and NONE lets the next check
        // notify once more.
        if (currentNoticeStatus == NoticeStatus.NOTICED)
            return;
        else
            currentNoticeStatus = NoticeStatus.NOTICED;
        boolean result = false;
        ArrayList<Map.Entry<String, TYHandler<TYUpdateInfo>>> entries = new ArrayList<>(loop.entrySet());
        ListIterator<Map.Entry<String, TYHandler<TYUpdateInfo>>> iterator = entries.listIterator(loop.size());
        while (iterator.hasPrevious()) {
            Map.Entry<String, TYHandler<TYUpdateInfo>> entry = iterator.previous();
            String key = entry.getKey();
            TYHandler<TYUpdateInfo> handler = entry.getValue();
            if (cancelKey.contains(key) || handler == null) {
                continue;
            }
            result = handler.handle(info);
        }
        if (result)
            currentNoticeStatus = NoticeStatus.NOTICED;
        else
            currentNoticeStatus = NoticeStatus.NONE;
    }

}
