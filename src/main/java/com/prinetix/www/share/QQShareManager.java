package com.prinetix.www.share;

import android.app.Activity;

import com.zaldarel.face.share.ShareHelper;

/**
 * Shares to QQ (type 1) or QZone (type 0) through an Intent to its app.
 */
public class QQShareManager {

    private final Activity activity;

    public QQShareManager(Activity activity) {
        this.activity = activity;
    }

    public void share(ShareContentWebPage content, int type) {
        ShareHelper.start(activity, content.toIntent(), type == 1 ? ShareHelper.QQ : ShareHelper.QZONE);
    }
}
