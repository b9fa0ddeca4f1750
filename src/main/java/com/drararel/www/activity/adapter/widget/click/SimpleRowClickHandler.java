package com.drararel.www.activity.adapter.widget.click;

import android.app.Activity;
import android.view.View;

import com.drararel.www.activity.adapter.rowclick.RowClickHandler;
import com.drararel.www.activity.bean.ListItemObject;

/**
 * Row taps that do nothing, as on the detail page, which already shows the post; a list overrides
 * them to open the post.
 */
public class SimpleRowClickHandler implements RowClickHandler {

    protected final Activity mActivity;

    public SimpleRowClickHandler(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onContentClick(View view, ListItemObject data) {
    }

    @Override
    public void onCommentClick(View view, ListItemObject data) {
    }
}
