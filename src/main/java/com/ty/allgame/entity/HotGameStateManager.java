/*
 * Decides which popular league matches to announce in a HotGameDialog and remembers, per user and
 * match, the day each one was last shown. bindStartAndEndDate keeps the leagues whose show window
 * holds the current time and that were not shown today. showLeagues opens the dialog for a
 * logged-in user. Dismissing the dialog calls onDismiss, which stores today's midnight timestamp
 * for each shown league in CacheUtil and empties the list. ins() returns one shared instance, so
 * the selection is shared by every caller.
 */
package com.ty.allgame.entity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.TYUserSDK;
import com.apkfuns.logutils.LogUtils;
import com.common.entity.PopularLeague;
import com.entity.UserInfoEntity;
import com.ty.allgame.dialog.HotGameDialog;
import com.ty.allgame.utils.CacheUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HotGameStateManager implements DialogInterface.OnDismissListener {
    private final SimpleDateFormat mFormatHMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final List<PopularLeague> mShowLeagues = new ArrayList<>();

    String ANDREW="DEV-JAVA";
    @SuppressLint("SimpleDateFormat")
    private HotGameStateManager() {
    }

    public static HotGameStateManager ins() {
        return Singleton.ins;
    }

    /**
     * 筛选出当前应显示的联赛
     */
    public void bindStartAndEndDate(List<PopularLeague> leagues){
        // Replaces any earlier selection; the argument must not be null.
        mShowLeagues.clear();
        for(PopularLeague l :leagues){
            if(shouldShow(l)){
                mShowLeagues.add(l);
            }
        }
    }

    /**
     * 当前时间在联赛显示起止时间之内，且今天尚未显示过时返回 true
     */
    private boolean shouldShow(PopularLeague showKey) {
        final String todayDate = mFormat.format(new Date());
        final String current = mFormatHMS.format(new Date());
        final long todayDateMillis = timeMillis(todayDate);
        final long todayTimeMillis = timeWithHMSMillis(current);
        final long startDateTimeMillis = timeWithHMSMillis(showKey.getShow_start_at());
        final long endDateTimeMillis = timeWithHMSMillis(showKey.getShow_end_at());
        // The window bounds are exclusive. todayDateMillis is local midnight, the same value
        // saveLeaguesState stores, so a zero difference means the match was already shown today; a
        // key never stored reads 0 and passes. A start that fails to parse becomes 0 and never
        // blocks, while an end that fails to parse becomes 0 and always blocks.
        return todayTimeMillis > startDateTimeMillis && todayTimeMillis < endDateTimeMillis
                && (todayDateMillis - lastLoginTime(showKey)) != 0;
    }

    public List<PopularLeague> popularLeagues() {
        // Returns null for a logged-out user; otherwise it returns the internal list itself, not a
        // copy.
        if(!TYUserSDK.with(null).isUserLogin()){
            return null;
        }
        return mShowLeagues;
    }

    private void clear() {
        if (mShowLeagues != null)
            mShowLeagues.clear();
    }

    /**
     * 显示热门联赛弹窗，关闭时保存显示状态
     */
    public void showLeagues(Activity act, View.OnClickListener dismiss) {
        List<PopularLeague> leagues = popularLeagues();
        if (leagues != null && leagues.size() != 0) {
            HotGameDialog dialog1 = new HotGameDialog(act, leagues);
            dialog1.setOnDismissListener(this);
            //点击去下注的处理
            dialog1.bindBetClickEvent(v -> {
                dialog1.dismiss();
                dismiss.onClick(v);
            });
            dialog1.show();
        }
    }

    /**
     *
     * @return  返回上次显示的日期
     */
    private long lastLoginTime(PopularLeague league) {
        long dateM = 0;
        UserInfoEntity userInfo = TYUserSDK.with(null).getUserInfo();
        String key = generateKey(userInfo,league);
        // The default 0 means this user has never been shown this match.
        dateM = CacheUtil.getSp().getLong(key,0);
        LogUtils.e("get lastLoginTime : "+dateM);
        return dateM;
    }

    /**
     *  储存show状态
     */
    public void saveLeaguesState() {
        if(mShowLeagues == null){
            return;
        }
        UserInfoEntity userInfo = TYUserSDK.with(null).getUserInfo();
        final String todayDate = mFormat.format(new Date());
        for (PopularLeague l : mShowLeagues) {
            String key = generateKey(userInfo, l);
            // Every key gets the same midnight value that shouldShow compares against. The list is
            // then cleared, so a second call writes nothing until bindStartAndEndDate runs again.
            CacheUtil.getSp().put(key,timeMillis(todayDate)).apply();
        }
        clear();
    }

    /**
     * 由用户名、主客队名和比赛时间生成存储的key
     */
    String generateKey(UserInfoEntity userInfo, PopularLeague l) {
        if(userInfo == null){
            // Without user info, every league maps to the same empty key.
            return "";
        }
        // Example: user u, home team A, away team B and match time T give the key uAvsBT.
        return  userInfo.getName()+
                l.getMaster().getName()+
                "vs"+l.getServant().getName()+
                l.getCn_date_time();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        saveLeaguesState();
    }

    private long timeMillis(final String date){
        long t = 0;
        try {
            t = mFormat.parse(date).getTime();
        } catch (ParseException e) {
            LogUtils.e("timeMillis  exception " + e.getMessage());
        }
        return t;
    }

    private long timeWithHMSMillis(final String date){
        long t = 0;
        try {
            t = mFormatHMS.parse(date).getTime();
        } catch (ParseException e) {
        }
        return t;
    }
    /**
     * Holder class: the instance is created when ins() first touches Singleton, and the JVM's
     * class initialisation makes it happen once.
     */
    private static class Singleton {
        final static HotGameStateManager ins = new HotGameStateManager();
    }
}
