package com.zaldarel.face.app;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Shared by the app tests: runs the paused main looper until the screen shows what the stub
 * server answered.
 */
class Ui {

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // a frame's worth of clock, so layout passes run too
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the screen did not change within 10 s");
            }
            Thread.sleep(5);
        }
    }
}
