/*
 * Shows a text bar over the top of a list for a while, using two slides in one set: down at once,
 * then up after a pause, then the bar is hidden. The two public calls differ only in the pause,
 * 2000 or 5000 ms.
 */
package com.drararel.www.anim;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * The head toast: a bar that slides down from the top of the list with its text, stays a while,
 * slides back up and is hidden.
 */
public class AnimationTools {

    private static final long SLIDE = 300;
    private static final long SHOW = 2000;
    private static final long SHOW_LONG = 5000;

    public static void downAnimation(Activity activity, TextView view, String text) {
        slideDown(view, text, SHOW);
    }

    public static void downAnimationForLongTime(Activity activity, TextView view, String text) {
        slideDown(view, text, SHOW_LONG);
    }

    private static void slideDown(final TextView view, String text, long show) {
        view.setText(text);
        // The view must be visible before the set starts, or nothing would be seen sliding.
        view.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation down = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        down.setDuration(SLIDE);
        TranslateAnimation up = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        up.setDuration(SLIDE);
        // The up slide waits for the down slide and the pause, so with SHOW it runs from 2300 ms
        // to 2600 ms.
        up.setStartOffset(SLIDE + show);
        set.addAnimation(down);
        set.addAnimation(up);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Without fill after, the view returns to its laid-out place when the set ends, so
                // it is hidden to keep it out of sight.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(set);
    }
}
