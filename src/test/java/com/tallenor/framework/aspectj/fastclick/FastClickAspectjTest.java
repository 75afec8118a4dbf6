/*
 * Checks the click throttle from two sides: accept(view, time) is given explicit millisecond
 * times, so the edges of MIN_CLICK_INTERVAL can be probed without a clock, and a dialog test makes
 * real clicks, moving the main looper's clock between taps. Each test uses one aspect instance, so
 * later calls in a test see the times that earlier calls recorded.
 */
package com.tallenor.framework.aspectj.fastclick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.tallenor.framework.R;
import com.tallenor.framework.widget.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FastClickAspectjTest {
    private final FastClickAspectj aspect = new FastClickAspectj();

    @Test
    public void dropsARepeatOnTheSameViewWithinTheInterval() {
        Object view = new Object();
        assertTrue(aspect.accept(view, 10_000));
        // One millisecond short of the interval counts as a repeat, and exactly 10_000 +
        // MIN_CLICK_INTERVAL passes again, so a click is dropped only while the gap is below the
        // interval.
        assertFalse(aspect.accept(view, 10_000 + FastClickAspectj.MIN_CLICK_INTERVAL - 1));
        assertTrue(aspect.accept(view, 10_000 + FastClickAspectj.MIN_CLICK_INTERVAL));
    }

    @Test
    public void otherViewsAreNotAffected() {
        Object a = new Object();
        Object b = new Object();
        assertTrue(aspect.accept(a, 10_000));
        // A gap of one millisecond still passes because the times are kept for each object, not
        // shared by all views.
        assertTrue(aspect.accept(b, 10_001));
    }

    /** Through a hand-woven caller: the dialog's click listener runs only for the first quick tap. */
    @Test
    public void wovenDialogClickIsFiltered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomDialog dialog = new CustomDialog(activity, R.layout.custom_toast);
        final int[] clicks = new int[1];
        dialog.addClickListener(R.id.tv_msg, (d, v) -> clicks[0]++);
        View button = dialog.find(R.id.tv_msg);

        button.performClick();
        button.performClick();
        assertEquals(1, clicks[0]);

        // The two earlier taps came with no idling between them; moving the main looper's clock on
        // by exactly the interval is what lets the third tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FastClickAspectj.MIN_CLICK_INTERVAL));
        button.performClick();
        assertEquals(2, clicks[0]);
    }
}
