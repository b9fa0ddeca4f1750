package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Stand-in for the Weibo SDK's single sign-on (the SDK is not served; the sign-in service is not
 * rebuilt): there is no Weibo app to sign in with, so every sign-in reports cancel.
 */
public class SsoHandler {

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
    }

    public void authorize(WeiboAuthListener listener) {
        listener.onCancel();
    }

    /**
     * No sign-in activity is started, so no result belongs to one.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
