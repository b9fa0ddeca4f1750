package com.zaldarel.face.module.more;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.zaldarel.face.R;
import com.zaldarel.face.module.Constants;
import com.zaldarel.face.module.webview.WebViewActivity;

/**
 * The entries of the "more" screen: pages of the face API's site opened in the app's browser, and
 * the app's page in the store.
 */
public class MoreActions {

    /**
     * The share sheet shown beside it recommends the app to friends; this goes on to rate it.
     */
    public static void recommend(Context context) {
        openScore(context, context.getPackageName());
    }

    public static void openHelp(Context context) {
        openPage(context, "help", R.string.detail_help);
    }

    public static void openContribute(Context context) {
        openPage(context, "contribute", R.string.detail_contribute);
    }

    public static void openFeedback(Context context) {
        openPage(context, "feedback", R.string.detail_feedback);
    }

    public static void openScore(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.detail_app_missing, Toast.LENGTH_SHORT).show();
        }
    }

    private static void openPage(Context context, String page, int title) {
        context.startActivity(WebViewActivity.createIntent(context, Constants.BASE_URL + "page/" + page,
                context.getString(title)));
    }
}
