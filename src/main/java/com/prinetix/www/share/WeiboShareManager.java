package com.prinetix.www.share;

import android.app.Activity;

import com.zaldarel.face.share.ShareHelper;

/**
 * Shares to Weibo through an Intent to its app.
 */
public class WeiboShareManager {

    private final Activity activity;

    public WeiboShareManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * type 0, the only one asked for, is a web page.
     */
    public void share(ShareContentWebPage content, int type) {
        ShareHelper.start(activity, content.toIntent(), ShareHelper.WEIBO);
    }
}
