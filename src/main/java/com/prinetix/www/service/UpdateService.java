package com.prinetix.www.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import com.zaldarel.face.download.DownloadService;

import java.io.File;

/**
 * Downloads the APK at the "url" extra into Downloads, as "appName".apk when that extra is given,
 * else under the URL's file name: the app's DownloadService does the download, with its progress
 * notification.
 */
public class UpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String url = intent.getStringExtra("url");
            String appName = intent.getStringExtra("appName");
            String name = TextUtils.isEmpty(appName) ? Uri.parse(url).getLastPathSegment() : appName + ".apk";
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
            startService(new Intent(this, DownloadService.class)
                    .putExtra("command", DownloadService.Command.DOWNLOAD)
                    .putExtra("url", url)
                    .putExtra("download_path", file.getPath()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
