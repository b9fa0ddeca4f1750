package com.zaldarel.face.module.subviews.facelist;

import android.support.v4.app.FragmentManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.zaldarel.face.data.bean.Emoji;
import com.zaldarel.face.module.detaildialog.DetailFragmentDialog;

import java.util.List;

/**
 * Opens a tapped emoji in the detail dialog, which pages through the list it was tapped in.
 */
public class FaceListPagerAdapter implements FaceListLayout.OnEmojiClickListener {
    private final FragmentManager fragmentManager;
    private final String section;
    private final Tracker tracker;

    public FaceListPagerAdapter(FragmentManager fragmentManager, String section, Tracker tracker) {
        this.fragmentManager = fragmentManager;
        this.section = section;
        this.tracker = tracker;
    }

    @Override
    public void onEmojiClick(Emoji emoji, List<Emoji> emojis) {
        // A copy: the dialog clears its list when it closes.
        DetailFragmentDialog.emojiList.clear();
        DetailFragmentDialog.emojiList.addAll(emojis);
        DetailFragmentDialog.newInstance(emoji, section).show(fragmentManager, "detail");
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("查看表情")
                .setAction(emoji.release + "|" + emoji.body + "|" + emoji.id)
                .setLabel(section)
                .build());
    }
}
