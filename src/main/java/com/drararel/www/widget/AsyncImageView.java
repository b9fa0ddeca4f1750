package com.drararel.www.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.drararel.www.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An ImageView that loads its picture from a URL with Universal Image Loader. A new load, or a
 * picture set from a resource, replaces the load still running for this view.
 */
public class AsyncImageView extends ImageView {

    private static final DisplayImageOptions OPTIONS = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.color.bdj_image_loading)
            .showImageForEmptyUri(R.color.bdj_image_loading)
            .showImageOnFail(R.color.bdj_image_loading)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPostImage(String url) {
        ImageLoader.getInstance().displayImage(url, this, OPTIONS);
    }

    @Override
    public void setImageResource(int resId) {
        ImageLoader.getInstance().cancelDisplayTask(this);
        super.setImageResource(resId);
    }
}
