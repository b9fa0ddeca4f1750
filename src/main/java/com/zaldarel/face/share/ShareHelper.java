/*
 * Every share ends in start, which points an Intent at the platform's app by indexing PACKAGES
 * with the platform code and shows a toast if that app is missing. Text shares go there directly.
 * Emoji shares first download the image on the io scheduler into the external cache, then share
 * the file through FileProvider on the main thread; a failed download shows a toast, and the
 * returned Subscription lets the caller cancel it.
 */
package com.zaldarel.face.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zaldarel.face.R;
import com.zaldarel.face.data.bean.Emoji;
import com.zaldarel.face.download.ApkInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shares the app or an emoji to a platform through an Intent to the platform's app. Platform
 * codes: 0 QQ, 1 Moments, 2 WeChat, 3 QZone, 4 Weibo.
 */
public class ShareHelper {
    public static final int QQ = 0;
    public static final int MOMENTS = 1;
    public static final int WECHAT = 2;
    public static final int QZONE = 3;
    public static final int WEIBO = 4;

    /**
     * Indexed by the platform code, so its order must match the constants above; codes 1 and 2
     * point at the same app.
     */
    private static final String[] PACKAGES = {"com.tencent.mobileqq", "com.tencent.mm", "com.tencent.mm",
            "com.qzone", "com.sina.weibo"};
    /**
     * Moments is reached through this activity of that app, not through the package alone.
     */
    private static final String MOMENTS_ACTIVITY = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    /**
     * One client for all image downloads, separate from NetClient's.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void shareApp(Activity activity, int platform) {
        // The format arguments are the app name and the package name.
        String text = activity.getString(R.string.detail_share_app_text,
                activity.getString(R.string.app_name), activity.getPackageName());
        start(activity, new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text), platform);
    }

    /**
     * Fetches the emoji's image into the app's external cache, then shares the file.
     */
    public static Subscription shareEmoji(final Activity activity, Emoji emoji, final int platform) {
        final String url = emoji.getDecodeImage();
        // Named by emoji id plus suffix, so sharing the same emoji again overwrites the same file.
        final File file = new File(activity.getExternalCacheDir(), emoji.id + emoji.getSuffix());
        return Observable.fromCallable(() -> save(url, file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> shareFile(activity, saved, platform),
                        error -> Toast.makeText(activity, R.string.detail_share_failed, Toast.LENGTH_SHORT).show());
    }

    /**
     * Shares an image file through the app's file provider.
     */
    public static void shareFile(Activity activity, File file, int platform) {
        // The read grant lets the receiving app open the content URI; the authority is the one
        // ApkInstaller declares.
        start(activity, new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, ApkInstaller.AUTHORITY, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), platform);
    }

    private static File save(String url, File file) throws IOException {
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            // The body is closed here because the try-with-resources below is not reached on this
            // path.
            response.body().close();
            throw new IOException(url + ": " + response.code());
        }
        // Both streams close when the copy ends or fails; a failure can leave a partial file
        // behind.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies up to 8192 bytes at a time until read returns -1.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }

    public static void start(Activity activity, Intent intent, int platform) {
        // A platform code outside 0 to 4 throws ArrayIndexOutOfBoundsException on the PACKAGES
        // lookup.
        if (platform == MOMENTS) {
            intent.setClassName(PACKAGES[platform], MOMENTS_ACTIVITY);
        } else {
            intent.setPackage(PACKAGES[platform]);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.detail_app_missing, Toast.LENGTH_SHORT).show();
        }
    }
}
