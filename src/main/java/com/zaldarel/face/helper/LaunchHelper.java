package com.zaldarel.face.helper;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.zaldarel.face.module.SEApp;
import com.zaldarel.face.utils.AppUtils;

/**
 * Runs once per launch, when the main screen is created: the launch is counted, with the version.
 */
public class LaunchHelper {
    public static void init(Activity activity) {
        ((SEApp) activity.getApplication()).getDefaultTracker().send(new HitBuilders.EventBuilder()
                .setCategory("启动")
                .setAction(AppUtils.getVersionName(activity))
                .build());
    }
}
