package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng push (the push service is not rebuilt; its SDK is not served): one agent per
 * app, which receives no pushes.
 */
public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }
}
