package com.zaldarel.face.category;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaldarel.face.R;
import com.zaldarel.face.StubServerHelper;
import com.zaldarel.face.module.main.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Runs the app for the category tests: the main screen on its category tab, the screens it opens,
 * and the main looper until the stub server's answers have arrived.
 */
class AppRun {

    static MainActivity categoryTab() {
        StubServerHelper.startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.categoryTab).performClick();
        StubServerHelper.waitUntil(() -> main.findViewById(R.id.categoryListView) != null
                && rows(main.findViewById(R.id.categoryListView)) > 0);
        return main;
    }

    /**
     * The activity that from started last, created and shown.
     */
    static <T extends Activity> T opened(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    static Intent started(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("opened " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    /**
     * The rows of a list, its footer row included.
     */
    static int rows(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
    }

    static View row(View list, int position) {
        RecyclerView recyclerView = (RecyclerView) list;
        recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
