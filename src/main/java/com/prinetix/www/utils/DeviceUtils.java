/*
 * Reads the installed app's version code from the PackageManager, and gets its version name from
 * AppUtils.
 */
package com.prinetix.www.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zaldarel.face.utils.AppUtils;

/**
 * The installed app's version.
 */
public class DeviceUtils {

    /**
     * Comparing this code with VersionData's version and forceVersion decides whether an update is
     * offered or required.
     */
    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    /**
     * Flag 0 asks for the basic package info only, which is enough for versionCode.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // the app asks about itself, which is always installed
            throw new IllegalStateException(e);
        }
    }
}
