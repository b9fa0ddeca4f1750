package com.zaldarel.face.log;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts a view of the emoji detail page in the analytics.
 */
public class PageLogger {

    public static void record(Context context) {
        MobclickAgent.onEvent(context, "detail");
    }
}
