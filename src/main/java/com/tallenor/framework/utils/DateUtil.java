package com.tallenor.framework.utils;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    private DateUtil() {
    }

    /** Now moved by dayOffset days, e.g. -6 for the start of a one-week range. */
    public static Date getOtherDate(int dayOffset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, dayOffset);
        return calendar.getTime();
    }
}
