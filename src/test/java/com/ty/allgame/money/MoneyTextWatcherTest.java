/*
 * Checks MoneyTextWatcher by attaching a fresh instance to a new EditText, setting a whole string
 * at once and reading back what the watcher left. The constructor is reached by reflection, so
 * typed() fails with an AssertionError if its signature changes.
 */
package com.ty.allgame.money;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import android.text.TextWatcher;

import com.ty.allgame.ui.main.mine.transfer.MoneyTextWatcher;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The amount field's watcher: two decimals at most, "." becomes "0.", a leading 0 takes only ".". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoneyTextWatcherTest {

    private String typed(String text) {
        EditText edit = new EditText(RuntimeEnvironment.getApplication());
        try {
            // The watcher's constructor is package-private (the transfer screen makes it).
            Constructor<MoneyTextWatcher> c = MoneyTextWatcher.class.getDeclaredConstructor(EditText.class);
            // Needed because of the constructor's access level; without it newInstance would
            // throw, and the catch turns that into a test failure.
            c.setAccessible(true);
            edit.addTextChangedListener((TextWatcher) c.newInstance(edit));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // setText hands the whole string to the watcher, so each case checks the result of one
        // edit.
        edit.setText(text);
        return edit.getText().toString();
    }

    @Test
    public void keepsTwoDecimals() {
        // The third decimal is dropped, so 12.345 becomes 12.34.
        assertEquals("12.34", typed("12.345"));
        assertEquals("12.3", typed("12.3"));
    }

    @Test
    public void pointAloneGetsALeadingZero() {
        assertEquals("0.", typed("."));
    }

    @Test
    public void leadingZeroTakesOnlyAPoint() {
        // A digit after a leading 0 is removed, while 150 shows that a 0 that does not lead is
        // kept.
        assertEquals("0", typed("05"));
        assertEquals("0.5", typed("0.5"));
        assertEquals("150", typed("150"));
    }
}
