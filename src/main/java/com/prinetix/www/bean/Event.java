package com.prinetix.www.bean;

/**
 * A message on the event bus: 1 asks to share the chosen favourite to Weibo, 5 tells that the app
 * was unlocked.
 */
public class Event {

    private final int type;

    public Event(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
