/*
 * Wraps the default EventBus so that register and unregister can be called repeatedly: the
 * isRegistered checks make a second register, or an unregister of an unknown subscriber, a no-op.
 */
package com.tallenor.framework.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers on the default EventBus at most once.
 */
public class EventUtils {
    private EventUtils() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
