package com.prinetix.www.share;

import android.app.Activity;
import android.content.Intent;

import com.zaldarel.face.share.ShareHelper;

/**
 * Shares to WeChat through an Intent to its app: scene 0 a chat, 1 Moments, 2 WeChat's favourites.
 */
public class WechatShareManager {

    private static final String FAVOURITE_ACTIVITY = "com.tencent.mm.ui.tools.AddFavoriteUI";

    private final Activity activity;

    public WechatShareManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * transaction names the share for matching an answer; an Intent gets no answer, so it is unused.
     */
    public void share(ShareContentWebPage content, int scene, String transaction) {
        Intent intent = content.toIntent();
        if (scene == 2) {
            intent.setClassName("com.tencent.mm", FAVOURITE_ACTIVITY);
        }
        ShareHelper.start(activity, intent, scene == 1 ? ShareHelper.MOMENTS : ShareHelper.WECHAT);
    }
}
