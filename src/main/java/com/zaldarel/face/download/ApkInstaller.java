package com.zaldarel.face.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded APK to the system installer: from Android N through DownloadFileProvider,
 * before it as a file URI.
 */
public class ApkInstaller {
    public static final String AUTHORITY = "com.zaldarel.face.fileprovider";

    public static void install(Context context, File apk, String apkName) {
        start(context, FileProvider.getUriForFile(context, AUTHORITY, apk));
    }

    public static void install(Context context, String dirPath, String apkName) {
        start(context, Uri.fromFile(new File(dirPath, apkName)));
    }

    private static void start(Context context, Uri uri) {
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
