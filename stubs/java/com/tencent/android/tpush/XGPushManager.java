package com.tencent.android.tpush;

import android.app.Activity;

/**
 * Stand-in for Tencent XG push (its SDK is not served; the push service is not rebuilt): no
 * notification is ever clicked, so an activity is never started by one.
 */
public class XGPushManager {

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }

    public static void onActivityStoped(Activity activity) {
    }
}
