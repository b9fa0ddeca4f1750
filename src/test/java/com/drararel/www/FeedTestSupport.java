package com.drararel.www;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zaldarel.face.StubServerHelper;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the feed's Robolectric tests share: the stub server, and running the paused main looper.
 */
final class FeedTestSupport {

    static void init() {
        StubServerHelper.startServer();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The text of an XListView's footer (load-more, "no more").
     */
    static View footerText(ListView list) {
        ListAdapter wrapper = list.getAdapter();
        return ((ViewGroup) wrapper.getView(wrapper.getCount() - 1, null, list)).getChildAt(0);
    }

    /**
     * Runs the main looper until done holds (answers come from worker threads), 10 s at most.
     */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("waited 10 s for " + what);
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
    }
}
