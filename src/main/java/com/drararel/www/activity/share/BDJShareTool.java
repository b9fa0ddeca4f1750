package com.drararel.www.activity.share;

import android.app.Activity;
import android.content.Intent;

import com.drararel.www.R;
import com.drararel.www.activity.bean.ListItemObject;
import com.drararel.www.toolbox.ReportTools;

/**
 * Shares a post (its text and video link) through the apps that take text, and reports the share.
 */
public class BDJShareTool {

    public static void share(Activity activity, ListItemObject post) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, post.getContent() + " " + post.getVideouri());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.bdj_share_title)));
        ReportTools.reportShareToGoogle(activity.getString(R.string.bdj_event_share), ReportTools.getPostInfo(post));
    }
}
