/*
 * Keeps the comments in a list it owns and binds one reused row layout per comment, showing either
 * the comment's text or its voice clip. setData replaces the list and addData appends to it, and
 * both refresh the list view once.
 */
package com.drararel.www.activity.adapter.multipleAdapterImpl;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drararel.www.R;
import com.drararel.www.activity.bean.CommentItem;
import com.drararel.www.widget.audio.AudioLayout;
import com.drararel.www.widget.audio.MediaPlayerHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of the detail page, each its author and its text or voice clip.
 */
public class CommentListAdapter extends BaseAdapter {

    private final Activity mActivity;
    /**
     * addAll copies the given items in, so later changes to the caller's list do not reach the
     * adapter.
     */
    private final List<CommentItem> mData = new ArrayList<CommentItem>();

    public CommentListAdapter(Activity activity) {
        mActivity = activity;
    }

    public void setData(List<CommentItem> data) {
        // Clearing here and letting addData notify gives a single refresh for a replaced list.
        mData.clear();
        addData(data);
    }

    public void addData(List<CommentItem> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CommentItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.bdj_comment_item, null);
        }
        CommentItem comment = mData.get(position);
        TextView name = (TextView) convertView.findViewById(R.id.comment_username);
        TextView content = (TextView) convertView.findViewById(R.id.comment_content);
        AudioLayout voice = (AudioLayout) convertView.findViewById(R.id.comment_voice);
        // A comment without an author shows an empty name.
        name.setText(comment.user == null ? "" : comment.user.username);
        boolean isVoice = !TextUtils.isEmpty(comment.voiceuri);
        // Both views get their visibility on every bind, because a reused row may last have shown
        // the other kind of comment.
        content.setVisibility(isVoice ? View.GONE : View.VISIBLE);
        content.setText(comment.content);
        voice.setVisibility(isVoice ? View.VISIBLE : View.GONE);
        if (isVoice) {
            voice.setPlayPath(comment.voiceuri);
            voice.setAudioTime(comment.voicetime);
            MediaPlayerHandler player = MediaPlayerHandler.createSingleInstanceMediaPlayerHandler(mActivity);
            // Only the clip that is playing now is shown as playing, and every other voice row is
            // reset, so a reused row drops the playback state of the clip it showed before.
            if (player.isPlaying() && player.getUrlPath().equals(comment.voiceuri)) {
                voice.setSyncPlay();
            } else {
                voice.resetState();
            }
        }
        return convertView;
    }
}
