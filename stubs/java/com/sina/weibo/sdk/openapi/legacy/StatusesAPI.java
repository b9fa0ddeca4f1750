package com.sina.weibo.sdk.openapi.legacy;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Stand-in for the Weibo SDK's statuses API (the SDK is not served; the Weibo service is not
 * rebuilt): no post reaches Weibo, so an upload reports an error.
 */
public class StatusesAPI {

    public StatusesAPI(Oauth2AccessToken accessToken) {
    }

    public void upload(String status, String imagePath, String lat, String lon, RequestListener listener) {
        listener.onError(new WeiboException("no Weibo service"));
    }
}
