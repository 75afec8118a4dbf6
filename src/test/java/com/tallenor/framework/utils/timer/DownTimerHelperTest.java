/*
 * Tests DownTimerHelper with a total of 3100 ms and a step of 1000 ms, started on a
 * FragmentActivity. It moves the Robolectric main looper's clock on, records each onTick value and
 * counts onFinish calls. JUnit makes a new test instance for each test, so each test gets a fresh
 * timer, tick list and counter.
 */
package com.tallenor.framework.utils.timer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownTimerHelperTest {
    private final List<Long> ticks = new ArrayList<>();
    private int finished;

    private final DownTimerHelper timer = new DownTimerHelper(3100, 1000) {
        @Override
        public void onTick(long secondsUntilFinished) {
            ticks.add(secondsUntilFinished);
        }

        @Override
        public void onFinish() {
            finished++;
        }
    };

    @Test
    public void ticksWholeSecondsThenFinishesOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        timer.start(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        // Over 5000 ms the ticks are whole seconds 3, 2, 1, 0, so 3100 ms is reported as 3
        // seconds, and onFinish runs exactly once.
        assertEquals(java.util.Arrays.asList(3L, 2L, 1L, 0L), ticks);
        assertEquals(1, finished);
    }

    @Test
    public void resetAndStartCountsTheFullTimeAgain() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        timer.start(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // After 2000 ms the timer is reset and started again; the test clears its own tick list,
        // so the next assertion sees only ticks from the second start.
        timer.reset();
        ticks.clear();
        timer.start(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // One second after the restart the ticks are 3, then 2, as from a fresh timer, and nothing
        // has finished yet.
        assertEquals(java.util.Arrays.asList(3L, 2L), ticks);
        assertEquals(0, finished);
    }

    @Test
    public void ownerDestroyCancels() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        timer.start(controller.get());
        // Destroying the owning activity stops the timer: only the tick made at start is recorded,
        // and onFinish never runs in the following 5000 ms.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(java.util.Collections.singletonList(3L), ticks);
        assertEquals(0, finished);
    }
}
