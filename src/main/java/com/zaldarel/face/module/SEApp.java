package com.zaldarel.face.module;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

/**
 * The app: sets up the libraries at start and holds the one analytics tracker.
 */
public class SEApp extends Application {
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(this);
    }

    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
