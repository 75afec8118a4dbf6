/*
 * Lazily created singleton that holds the latest location access result and passes it to
 * registered handlers. loadLocation fetches the result, stores it and asks PreInfoMananger to
 * check. check decides whether handlers must hear about a forbidden or notice result.
 * notifyChanged walks the handlers newest first. currentNoticeStatus suppresses repeat notices
 * until a handler registers again or the handlers decline the notice.
 */
package com.common.manager;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.common.Util;
import com.common.base.net.OnCommonCallback;
import com.common.base.net.TYError;
import com.common.entity.TYAccessInfo;
import com.common.enums.AppType;
import com.common.enums.NoticeStatus;
import com.common.source.MainSource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public class AccessLimitManager {
    private static final String ALLOW = "allow";
    private static final String NOTICE = "notice";
    private static final String FORBIDDEN = "forbidden";
    // 通知链
    private static LinkedHashMap<String, TYHandler<TYAccessInfo>> loop = new LinkedHashMap<>(6);
    // 取消 key
    private static Set<String> cancelKey = new HashSet<>();

    private TYAccessInfo info;
    private NoticeStatus currentNoticeStatus = NoticeStatus.NONE;

    private AccessLimitManager() {
    }

    public static AccessLimitManager getInstance() {
        return Holder.INSTANCE;
    }

    public TYAccessInfo getInfo() {
        return info;
    }

    private static class Holder {
        static final AccessLimitManager INSTANCE = new AccessLimitManager();
    }



    /** --- 注册和取消注册 --- **/

    public void addHandler(@NonNull TYHandler<TYAccessInfo> handler) {
        // Handlers are keyed by class name, so only one instance per class is held. Adding a
        // second instance of a registered class keeps the first, but still resets the status and
        // rechecks.
        String key = handler.getClass().getName();
        if (!loop.containsKey(key)) {
            cancelKey.remove(key);
            loop.put(key, handler);
        }
        // Resetting to WAIT_NOTICE lets the check below notify again, so a handler added after a
        // forbidden result still hears about it.
        currentNoticeStatus = NoticeStatus.WAIT_NOTICE;
        check();
    }

    public void removeHandler(@NonNull TYHandler<TYAccessInfo> handler) {
        String key = handler.getClass().getName();
        // Marking the key cancelled, as well as removing it, matters during notifyChanged, which
        // walks a copy of the map. A handler removed mid-walk is still in that copy and is skipped
        // only through cancelKey.
        cancelKey.add(key);
        loop.remove(handler.getClass().getName());
    }

    AccessLimitManager setInfo(TYAccessInfo info) {
        // A null result is ignored, so the previously stored information is kept.
        if (info == null)
            return AccessLimitManager.this;
        this.info = info;
        return AccessLimitManager.this;
    }

    void setNoticeStatus(NoticeStatus status) {
        this.currentNoticeStatus = status;
    }

    public void loadLocation() {
        MainSource.getLocation().getRxResult()
                .subscribe(handleResult);
    }

    private OnCommonCallback<TYAccessInfo> handleResult = new OnCommonCallback<TYAccessInfo>() {
        @Override
        public void onSuccess(TYAccessInfo info) throws Exception {
            setInfo(info);
            PreInfoMananger.getInstance().check();
        }

        @Override
        public void fails(TYError error) {
            // On a failed request access is treated as allowed, so the following check returns
            // false instead of blocking.
            TYAccessInfo allowInfo = new TYAccessInfo();
            allowInfo.setResult(ALLOW);
            setInfo(allowInfo);
            PreInfoMananger.getInstance().check();
        }
    };

    boolean check() {
        if (this.info == null || TextUtils.isEmpty(this.info.getResult()))
            return false;
        if (this.info.getResult().equals(FORBIDDEN)) {
            // notifyChanged does not test the status itself, so this guard is what stops repeat
            // notices while the status is NOTICED.
            if (currentNoticeStatus != NoticeStatus.NOTICED) {
                currentNoticeStatus = NoticeStatus.NOTICED;
                notifyChanged();
            }
            return true;
        }
        else if ((Util.config().appType == AppType.SPORT || Util.config().appType == AppType.SPORT_AGENT) && this.info.getResult().equals(NOTICE)) {
            if (currentNoticeStatus != NoticeStatus.NOTICED) {
                currentNoticeStatus = NoticeStatus.NOTICED;
                notifyChanged();
            }
        }
        return false;
    }



    void notifyChanged() {
        boolean result = false;
        // Iterating over a copy lets handlers register or remove handlers while being called,
        // without a ConcurrentModificationException.
        ArrayList<Map.Entry<String, TYHandler<TYAccessInfo>>> entries = new ArrayList<>(loop.entrySet());
        ListIterator<Map.Entry<String, TYHandler<TYAccessInfo>>> iterator = entries.listIterator(loop.size());
        while (iterator.hasPrevious()) {
            Map.Entry<String, TYHandler<TYAccessInfo>> entry = iterator.previous();
            String key = entry.getKey();
            TYHandler<TYAccessInfo> handler = entry.getValue();
            if (cancelKey.contains(key) || handler == null) {
                continue;
            }
            // Each call overwrites result, so the final status depends only on the last handler
            // called, which is the earliest registered. For example, with A registered before B, B
            // runs first and A's answer chooses between NOTICED and NONE.
            result = handler.handle(info);
        }
        if (result)
            currentNoticeStatus = NoticeStatus.NOTICED;
        else
            currentNoticeStatus = NoticeStatus.NONE;
    }

}
