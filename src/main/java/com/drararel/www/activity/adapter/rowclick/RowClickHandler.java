package com.drararel.www.activity.adapter.rowclick;

import android.view.View;

import com.drararel.www.activity.bean.ListItemObject;

/**
 * What a tap on a post row's text or hot comment does.
 */
public interface RowClickHandler {

    void onContentClick(View view, ListItemObject data);

    void onCommentClick(View view, ListItemObject data);
}
