package com.tallenor.framework.aspectj.fastclick;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FastClickAspectjTest {
    private final FastClickAspectj aspect = new FastClickAspectj();

    @Test
    public void dropsARepeatOnTheSameViewWithinTheInterval() {
        Object view = new Object();
        assertTrue(aspect.accept(view, 10_000));
        assertFalse(aspect.accept(view, 10_000 + FastClickAspectj.MIN_CLICK_INTERVAL - 1));
        assertTrue(aspect.accept(view, 10_000 + FastClickAspectj.MIN_CLICK_INTERVAL));
    }

    @Test
    public void otherViewsAreNotAffected() {
        Object a = new Object();
        Object b = new Object();
        assertTrue(aspect.accept(a, 10_000));
        assertTrue(aspect.accept(b, 10_001));
    }
}
