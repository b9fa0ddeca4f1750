package com.drararel.www.activity.adapter.widget;

import android.view.View;

import com.drararel.www.activity.adapter.RowType;
import com.drararel.www.activity.adapter.rowclick.RowClickHandler;

/**
 * What one row is built from: its item, its position in the adapter's data, its row type, the
 * page it is on and its tap handler, and the views its parts share (mPublicView).
 */
public class PostArgumentsInfo<T> {

    public enum PageType {
        LIST, DETAIL
    }

    public final RowClickHandler mRowClickHandler;
    public final T mItemBean;
    public final int mPosition;
    public final RowType mRowType;
    public final PageType mPageType;
    public final PublicView mPublicView = new PublicView();

    public PostArgumentsInfo(RowClickHandler rowClickHandler, T itemBean, int position, RowType rowType,
                             PageType pageType) {
        mRowClickHandler = rowClickHandler;
        mItemBean = itemBean;
        mPosition = position;
        mRowType = rowType;
        mPageType = pageType;
    }

    /**
     * Views of one part that another part clicks: the operation bar's like and forward buttons,
     * which the text clicks on a double tap or a long press. Null while the row has none.
     */
    public static class PublicView {
        public View tvLikeCount;
        public View tvForwardCount;
    }
}
