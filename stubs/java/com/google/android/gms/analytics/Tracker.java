package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Analytics (the service is not rebuilt; its SDK is not served): records the
 * hits it is sent, each with the screen name set at the time, and sends nothing.
 */
public class Tracker {
    private String screenName;
    private final List<Map<String, String>> hits = new ArrayList<>();

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> recorded = new HashMap<>(hit);
        recorded.put("&cd", screenName);
        hits.add(recorded);
    }

    public List<Map<String, String>> getHits() {
        return hits;
    }
}
