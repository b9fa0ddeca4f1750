package com.drararel.www.widget.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drararel.www.R;

/**
 * The play button of a voice clip, with its length. A tap plays the clip through the shared
 * {@link MediaPlayerHandler}, or stops it when it is the one playing; the button shows which.
 */
public class AudioLayout extends LinearLayout implements View.OnClickListener,
        MediaPlayerHandler.OnPlayStopListener {

    private final TextView mTimeView;
    private String mPlayPath;

    public AudioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTimeView = new TextView(context);
        mTimeView.setTextColor(getResources().getColor(R.color.bdj_white));
        mTimeView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTimeView);
        setOnClickListener(this);
        resetState();
    }

    public void setPlayPath(String path) {
        mPlayPath = path;
    }

    /**
     * @param seconds the clip's length
     */
    public void setAudioTime(int seconds) {
        mTimeView.setText(getResources().getString(R.string.bdj_voice_time, seconds));
    }

    /**
     * Shows the idle state.
     */
    public void resetState() {
        setBackgroundResource(R.drawable.bdj_voice_idle);
    }

    /**
     * Shows the playing state for the clip the player is already playing, and hears when it stops.
     */
    public void setSyncPlay() {
        setBackgroundResource(R.drawable.bdj_voice_playing);
        MediaPlayerHandler.createSingleInstanceMediaPlayerHandler(getContext()).setOnPlayStopListener(this);
    }

    @Override
    public void onClick(View v) {
        MediaPlayerHandler handler = MediaPlayerHandler.createSingleInstanceMediaPlayerHandler(getContext());
        if (handler.isPlaying() && handler.getUrlPath().equals(mPlayPath)) {
            handler.stop();
        } else {
            setBackgroundResource(R.drawable.bdj_voice_playing);
            handler.play(mPlayPath, this);
        }
    }

    @Override
    public void onPlayStop() {
        resetState();
    }
}
