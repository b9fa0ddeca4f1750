/*
 * Keeps a single MediaPlayer for voice clips, created lazily behind a synchronized getter. play
 * releases any earlier player through stop, then prepares the new URL asynchronously and starts it
 * once prepared. Completion, a playback error and a failed setDataSource all end in stop. stop
 * releases the player, clears the path and calls the saved listener once. setOnPlayStopListener
 * lets a view take over that stop notice for the clip already playing.
 */
package com.drararel.www.widget.audio;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The one player of voice clips: starting a clip stops the one before. The listener of the clip
 * playing hears when it stops.
 */
public class MediaPlayerHandler {

    public interface OnPlayStopListener {
        void onPlayStop();
    }

    private static MediaPlayerHandler sInstance;

    private MediaPlayer mPlayer;
    private String mUrlPath;
    private OnPlayStopListener mListener;

    private MediaPlayerHandler() {
    }

    public static synchronized MediaPlayerHandler createSingleInstanceMediaPlayerHandler(Context context) {
        if (sInstance == null) {
            sInstance = new MediaPlayerHandler();
        }
        return sInstance;
    }

    /**
     * True from play until the clip ends or is stopped (while it loads too).
     */
    public boolean isPlaying() {
        return mPlayer != null;
    }

    /**
     * The clip playing, or null.
     */
    public String getUrlPath() {
        return mUrlPath;
    }

    public void setOnPlayStopListener(OnPlayStopListener listener) {
        mListener = listener;
    }

    public void play(String url, OnPlayStopListener listener) {
        // This runs before the fields are overwritten, so the previous clip's listener still
        // receives onPlayStop and its button resets. The old player is also released before a new
        // one is made.
        stop();
        mUrlPath = url;
        mListener = listener;
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stop();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener for this failure.
                return true;
            }
        });
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
        }
    }

    public void stop() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mUrlPath = null;
        // The listener is cleared before it is called. A listener that starts a new clip from
        // onPlayStop therefore keeps the listener that new play set, instead of losing it to a
        // later null.
        OnPlayStopListener listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.onPlayStop();
        }
    }
}
