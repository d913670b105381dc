package com.caltezo.util.event;

import de.greenrobot.event.EventBus;

/**
 * The default EventBus. Subscribers receive events in their onEventMainThread methods.
 */
public class EventBusHelper {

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

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
