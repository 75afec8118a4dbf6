package com.ty.allgame.utils;

import com.apkfuns.logutils.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the app. Server times are "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 */
public class DateUtil {

    private static final String SERVER_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    /** Timestamp for the report logs, e.g. "2019-06-01 13:05:09". */
    public static String getLogDateString(long time) {
        return new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).format(new Date(time));
    }

    /** Greeting for the time of day, put before the user name ("下午好，"). */
    public static String getStringDate() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (hour < 6) {
            return "凌晨好，";
        } else if (hour < 12) {
            return "上午好，";
        } else if (hour < 14) {
            return "中午好，";
        } else if (hour < 18) {
            return "下午好，";
        }
        return "晚上好，";
    }

    /**
     * A server time shown as a day: "2019-06-01 13:05:09" gives "2019.06.01". A text that does not
     * parse is returned unchanged.
     */
    public static String changeDate(String date) {
        if (date == null) {
            return "";
        }
        try {
            Date d = new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(date);
            return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(d);
        } catch (ParseException e) {
            LogUtils.e(e);
            return date;
        }
    }

    /** True once the end time has passed; an end time that does not parse has not. */
    public static boolean isTimeOut(String endAt) {
        try {
            Date end = new SimpleDateFormat(SERVER_FORMAT, Locale.CHINA).parse(endAt);
            return end.getTime() < System.currentTimeMillis();
        } catch (Exception e) {
            LogUtils.e(e);
            return false;
        }
    }

    /** Today as "yyyy-MM-dd". */
    public static String getNowDate() {
        return getDateFormat(new Date());
    }

    /** Now moved by the given number of days (negative for the past). */
    public static Date getOldDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /** Now moved by the given number of months (negative for the past). */
    public static Date getOldDateMonth(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    public static String getDateFormat(Date date) {
        return new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).format(date);
    }
}
