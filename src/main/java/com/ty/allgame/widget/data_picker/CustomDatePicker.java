/*
 * Shows a bottom dialog of five NumberPicker wheels whose combined value is kept inside a
 * start-end range. The constructor parses both bounds, builds the dialog and wires every wheel
 * except minute to limit. show clamps the wanted time into the range, sets the wheels and opens
 * the dialog; each later change runs limit again to narrow the smaller units. The confirm button
 * formats all five values for the handler and closes the dialog.
 */
package com.ty.allgame.widget.data_picker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ty.allgame.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog with year / month / day (and optionally hour / minute) wheels limited to the range
 * [start, end]. "确定" hands the choice to the ResultHandler as "yyyy-MM-dd HH:mm".
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Tried before DAY in parse, so a text that has a time keeps it.
     */
    private static final String FULL = "yyyy-MM-dd HH:mm";
    private static final String DAY = "yyyy-MM-dd";

    private final ResultHandler handler;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Dialog dialog;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        this.handler = handler;
        // A missing or unreadable bound falls back: the start to the epoch, the end to the current
        // time.
        start.setTime(parse(startDate, new Date(0)));
        end.setTime(parse(endDate, new Date()));
        dialog = new Dialog(context);
        // Must run before setContentView, because the window feature can only be requested before
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, R.string.cancel, Gravity.START);
        TextView confirm = button(context, R.string.confirm, Gravity.END);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        year = wheel(context, wheels);
        month = wheel(context, wheels);
        day = wheel(context, wheels);
        hour = wheel(context, wheels);
        minute = wheel(context, wheels);
        root.addView(wheels);
        // Minute has no listener because no other wheel's range depends on it.
        NumberPicker.OnValueChangeListener relimit = (p, o, n) -> limit();
        year.setOnValueChangedListener(relimit);
        month.setOnValueChangedListener(relimit);
        day.setOnValueChangedListener(relimit);
        hour.setOnValueChangedListener(relimit);

        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            if (this.handler != null) {
                // Hour and minute are included even while showSpecificTime(false) hides their
                // wheels. For example, 2021, 3, 5, 9, 7 gives "2021-03-05 09:07".
                this.handler.handle(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", year.getValue(),
                        month.getValue(), day.getValue(), hour.getValue(), minute.getValue()));
            }
            dialog.dismiss();
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        showSpecificTime(true);
    }

    private static TextView button(Context context, int text, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(gravity);
        tv.setPadding(40, 30, 40, 30);
        return tv;
    }

    private static NumberPicker wheel(Context context, LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so the wheels are only scrolled,
        // not typed into.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Accepts "yyyy-MM-dd HH:mm" or "yyyy-MM-dd". */
    private static Date parse(String text, Date fallback) {
        // A date-only text fails the full pattern and then reads as midnight of that day.
        for (String pattern : new String[]{FULL, DAY}) {
            Date d = strict(text, pattern);
            if (d != null) {
                return d;
            }
        }
        return fallback;
    }

    private static Date strict(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Non-lenient parsing rejects dates such as month 13 instead of rolling them over.
        // parse(String) still ignores any text after a matching start.
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Uses the same strict check as the bounds, with the caller's pattern.
     */
    public boolean isValidDate(String date, String pattern) {
        return strict(date, pattern) != null;
    }

    /** Shows the wheels at the given time, moved into the allowed range. */
    public void show(String time) {
        Calendar c = Calendar.getInstance();
        c.setTime(parse(time, new Date()));
        // Clamping here means the wheels never open outside [start, end].
        if (c.before(start)) {
            c.setTime(start.getTime());
        }
        if (c.after(end)) {
            c.setTime(end.getTime());
        }
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        year.setValue(c.get(Calendar.YEAR));
        // Calendar months count from 0, the wheel from 1.
        setRange(month, 1, 12, c.get(Calendar.MONTH) + 1);
        // Day starts at 1-31; limit below cuts it to the month's real length and to the range.
        setRange(day, 1, 31, c.get(Calendar.DAY_OF_MONTH));
        setRange(hour, 0, 23, c.get(Calendar.HOUR_OF_DAY));
        setRange(minute, 0, 59, c.get(Calendar.MINUTE));
        limit();
        dialog.show();
    }

    private static void setRange(NumberPicker p, int min, int max, int value) {
        p.setMinValue(min);
        p.setMaxValue(max);
        // Clamps the old value into the new range: day 31 becomes 29 when the range turns into
        // 1-29.
        p.setValue(Math.max(min, Math.min(max, value)));
    }

    /** Narrows month, day, hour and minute so the chosen time stays within [start, end]. */
    private void limit() {
        // Each unit is bounded by start or end only while every larger unit equals that bound. For
        // example, with start 2020-03-15 08:30, year 2020 and month 3 set day's minimum to 15.
        // Only day 15 then sets hour's minimum to 8, and only hour 8 sets minute's minimum to 30.
        int y = year.getValue();
        setRange(month, y == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1,
                y == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12, month.getValue());
        int m = month.getValue();
        boolean atStart = y == start.get(Calendar.YEAR) && m == start.get(Calendar.MONTH) + 1;
        boolean atEnd = y == end.get(Calendar.YEAR) && m == end.get(Calendar.MONTH) + 1;
        Calendar c = Calendar.getInstance();
        // Cleared and set to day 1 so that the current time and day cannot carry into another
        // month before the month's length is read; February 2020 gives 29.
        c.clear();
        c.set(y, m - 1, 1);
        setRange(day, atStart ? start.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH), day.getValue());
        // Re-read after setRange, since the day may have just been clamped.
        atStart = atStart && day.getValue() == start.get(Calendar.DAY_OF_MONTH);
        atEnd = atEnd && day.getValue() == end.get(Calendar.DAY_OF_MONTH);
        setRange(hour, atStart ? start.get(Calendar.HOUR_OF_DAY) : 0, atEnd ? end.get(Calendar.HOUR_OF_DAY) : 23, hour.getValue());
        atStart = atStart && hour.getValue() == start.get(Calendar.HOUR_OF_DAY);
        atEnd = atEnd && hour.getValue() == end.get(Calendar.HOUR_OF_DAY);
        setRange(minute, atStart ? start.get(Calendar.MINUTE) : 0, atEnd ? end.get(Calendar.MINUTE) : 59, minute.getValue());
    }

    /** false hides the hour and minute wheels (date only). */
    public void showSpecificTime(boolean show) {
        // Only visibility changes; the hidden wheels keep their values and limits.
        int visibility = show ? android.view.View.VISIBLE : android.view.View.GONE;
        hour.setVisibility(visibility);
        minute.setVisibility(visibility);
    }

    public void setIsLoop(boolean loop) {
        for (NumberPicker p : new NumberPicker[]{year, month, day, hour, minute}) {
            p.setWrapSelectorWheel(loop);
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
