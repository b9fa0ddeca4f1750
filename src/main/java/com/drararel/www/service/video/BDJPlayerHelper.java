package com.drararel.www.service.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays one post video at a time, in place of the post's picture. The list says which rows are
 * on screen; a video whose row has left stops (checkPosition) or pauses (checkPositionForPause).
 */
public class BDJPlayerHelper {

    private static BDJPlayerHelper sInstance;

    public boolean mIsPlay;

    private VideoView mVideoView;
    private ViewGroup mContainer;
    private View mPlayBtn;
    private String mUrl;
    private int mPosition;

    private BDJPlayerHelper() {
    }

    public static synchronized BDJPlayerHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BDJPlayerHelper();
        }
        return sInstance;
    }

    /**
     * Plays url in container, over its picture, hiding playBtn; position is the row's place in the
     * adapter's data. The video paused in the same container goes on.
     */
    public void play(ViewGroup container, View playBtn, String url, int position) {
        if (mVideoView == null || container != mContainer || !url.equals(mUrl)) {
            clear();
            mContainer = container;
            mPlayBtn = playBtn;
            mUrl = url;
            mPosition = position;
            mVideoView = new VideoView(container.getContext());
            container.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    clear();
                }
            });
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    clear();
                    return true;
                }
            });
            mVideoView.setVideoURI(Uri.parse(url));
        }
        mVideoView.start();
        playBtn.setVisibility(View.GONE);
        mIsPlay = true;
    }

    /**
     * Stops the video and gives its row back its picture and play button.
     */
    public void clear() {
        if (mVideoView != null) {
            mVideoView.stopPlayback();
            mContainer.removeView(mVideoView);
            mPlayBtn.setVisibility(View.VISIBLE);
            mVideoView = null;
            mContainer = null;
            mPlayBtn = null;
            mUrl = null;
        }
        mIsPlay = false;
    }

    /**
     * Stops the video when its row is off screen. The list's visible positions count
     * headerViewsCount header rows before the data.
     */
    public void checkPosition(int firstVisible, int lastVisible, int headerViewsCount) {
        if (!isVisible(firstVisible, lastVisible, headerViewsCount)) {
            clear();
        }
    }

    /**
     * Pauses the video when its row is off screen, so its play button goes on with it.
     */
    public void checkPositionForPause(int firstVisible, int lastVisible, int headerViewsCount) {
        if (mVideoView != null && !isVisible(firstVisible, lastVisible, headerViewsCount)) {
            mVideoView.pause();
            mPlayBtn.setVisibility(View.VISIBLE);
            mIsPlay = false;
        }
    }

    private boolean isVisible(int firstVisible, int lastVisible, int headerViewsCount) {
        int position = mPosition + headerViewsCount;
        return position >= firstVisible && position <= lastVisible;
    }
}
