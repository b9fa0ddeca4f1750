package com.zaldarel.face.download;

import android.content.Context;

/**
 * What a download needs besides its target: the context it reports progress in and the URL.
 */
public class DownloadRequest {
    final Context context;
    String url;

    public DownloadRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
