package com.zaldarel.face.download;

import android.content.Context;
import android.widget.Toast;

import com.zaldarel.face.R;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs the download tasks, keyed by URL so that a running one can be found and cancelled.
 */
public class DownloadManager {
    public static final ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    private static DownloadManager instance;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * A URL that is still downloading is not started a second time.
     */
    public void enqueue(Context context, DownloadTask task) {
        DownloadTask running = tasks.get(task.url);
        if (running != null && running.isAlive()) {
            Toast.makeText(context, R.string.detail_downloading, Toast.LENGTH_SHORT).show();
            return;
        }
        tasks.put(task.url, task);
        task.start();
    }
}
