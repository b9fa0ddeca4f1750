package com.qq.e.ads.nativ;

import android.view.View;

/**
 * Stand-in for one ad of the GDT native-ad SDK (see NativeAD): a title and an image URL. A click
 * handed to onClicked is only counted, since there is no ad service to report it to.
 */
public class NativeADDataRef {

    private final String title;
    private final String imgUrl;
    private int clicks;

    NativeADDataRef(String title, String imgUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void onClicked(View view) {
        clicks++;
    }

    /** Clicks handed over so far (the stand-in's record of what it would have reported). */
    public int getClicks() {
        return clicks;
    }
}
