package com.zaldarel.face.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zaldarel.face.data.bean.EmojiCategory;
import com.zaldarel.face.module.webview.WebViewActivity;

/**
 * Opens an ad category by its redirect type: a "web" page in the app's browser, any other url
 * (a store page, an app to download) by the system.
 */
public class CategoryRouter {

    public static void open(Context context, EmojiCategory category) {
        if ("web".equals(category.redirect_type)) {
            context.startActivity(WebViewActivity.createIntent(context, category.url, category.name));
        } else {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(category.url)));
        }
    }
}
