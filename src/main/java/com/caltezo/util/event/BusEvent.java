package com.caltezo.util.event;

/**
 * An event posted through EventBusHelper: an int saying what happened, and optional data.
 */
public class BusEvent {

    private final int eventType;
    private final Object data;

    public BusEvent(int eventType) {
        this(eventType, null);
    }

    public BusEvent(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }

    public int getEventType() {
        return eventType;
    }

    public Object getData() {
        return data;
    }
}
