package com.zaldarel.face;

import android.support.v4.content.FileProvider;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.observers.TestSubscriber;
import stubserver.StubServer;

/**
 * Shared by the tests: the stub server (once per JVM) and waiting for an observable.
 */
public class StubServerHelper {

    /**
     * FileProvider keeps its roots in a static cache, while Robolectric gives every test new
     * storage folders: a test that shares files starts and leaves with an empty cache.
     */
    public static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    public static void startServer() {
        StubServer.start();
    }

    /**
     * Subscribes and runs the paused Robolectric main looper until the observable ends (10 s at
     * most); returns its first value (null if none) or throws its error.
     */
    public static <T> T await(Observable<T> observable) {
        TestSubscriber<T> subscriber = new TestSubscriber<>();
        observable.subscribe(subscriber);
        long deadline = System.currentTimeMillis() + 10000;
        while (subscriber.getCompletions() == 0 && subscriber.getOnErrorEvents().isEmpty()) {
            if (System.currentTimeMillis() > deadline) {
                subscriber.unsubscribe();
                throw new AssertionError("observable did not end within 10 s");
            }
            ShadowLooper.idleMainLooper();
            subscriber.awaitTerminalEvent(5, TimeUnit.MILLISECONDS);
        }
        if (!subscriber.getOnErrorEvents().isEmpty()) {
            Throwable error = subscriber.getOnErrorEvents().get(0);
            throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
        }
        List<T> values = subscriber.getOnNextEvents();
        return values.isEmpty() ? null : values.get(0);
    }

    /**
     * Runs the paused main looper, a frame's worth of clock at a time, until done holds (answers
     * come from worker threads); 10 s at most.
     */
    public static void waitUntil(Callable<Boolean> done) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            do {
                if (System.currentTimeMillis() > deadline) {
                    throw new AssertionError("waited 10 s");
                }
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                Thread.sleep(5);
            } while (!done.call());
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
