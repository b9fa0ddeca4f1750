/*
 * Stores a Weibo OAuth token's string and expiry time in a private preferences file of its own,
 * apart from the default preferences.
 */
package com.prinetix.www.share;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo sign-in in the app's preferences.
 */
public class AccessTokenKeeper {

    /**
     * The preferences file name; reading the token back must use the same name and keys.
     */
    private static final String PREFERENCES = "weibo_access_token";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        // apply writes to disk in the background, so the call returns before the write is done.
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("access_token", token.getToken())
                .putLong("expires_time", token.getExpiresTime())
                .apply();
    }
}
