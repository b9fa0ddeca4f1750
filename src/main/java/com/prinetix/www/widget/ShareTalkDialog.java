package com.prinetix.www.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.prinetix.www.adapter.FavAdapter;
import com.prinetix.www.bean.Event;
import com.zaldarel.face.share.ShareHelper;

import java.io.File;

import de.greenrobot.event.EventBus;

/**
 * The share choices for one favourite expression file. WeChat, Moments, QQ and QZone get the file
 * through an Intent to their app; Weibo is left to the screen, which signs in and uploads the
 * file when it gets Event(1).
 */
public class ShareTalkDialog {

    private static final String[] NAMES = {"微信好友", "朋友圈", "QQ", "QQ空间", "微博"};
    private static final int[] PLATFORMS = {ShareHelper.WECHAT, ShareHelper.MOMENTS, ShareHelper.QQ,
            ShareHelper.QZONE, ShareHelper.WEIBO};

    private final AlertDialog dialog;

    /**
     * adapter is the grid the file was chosen in; sharing leaves the grid as it is.
     */
    public ShareTalkDialog(final Activity activity, final File file, FavAdapter adapter) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (PLATFORMS[which] == ShareHelper.WEIBO) {
                            EventBus.getDefault().post(new Event(1));
                            return;
                        }
                        ShareHelper.shareFile(activity, file, PLATFORMS[which]);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
