/*
 * Builds a post row from parts chosen by its configuration and binds them to one post.
 * createConvertView picks the parts, has each add its views to the row layout in order, and keeps
 * the list in the view's tag. freshConvertView runs on each getView, gives every part this row's
 * arguments and then has it bind. A row's parts are fixed when its view is made, so a reused view
 * keeps those parts whatever configuration the new row has.
 */
package com.drararel.www.activity.adapter.rowImpl;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.drararel.www.R;
import com.drararel.www.activity.adapter.BaseRow;
import com.drararel.www.activity.adapter.BaseViewHandler;
import com.drararel.www.activity.adapter.widget.BaseView;
import com.drararel.www.activity.adapter.widget.PostArgumentsInfo;
import com.drararel.www.activity.adapter.widget.PostConfiguration;
import com.drararel.www.activity.adapter.widget.view.PostContentView;
import com.drararel.www.activity.adapter.widget.view.PostHotCommentView;
import com.drararel.www.activity.adapter.widget.view.PostLabelView;
import com.drararel.www.activity.adapter.widget.view.PostOperationBarView;
import com.drararel.www.activity.adapter.widget.view.PostTopView;
import com.drararel.www.activity.adapter.widget.view.PostVideoView;
import com.drararel.www.activity.bean.ListItemObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Row for one post, made of the parts its configuration asks for, top to bottom: the author bar
 * (top show type 1), the text, the video (content type 4), the label, the hot comment and the
 * operation bar.
 */
public class PostMultipleRow extends BaseRow {

    private final Activity mActivity;
    private final PostConfiguration mConfiguration;
    private final PostArgumentsInfo<ListItemObject> mPostArgumentsInfo;

    public PostMultipleRow(Activity activity, PostConfiguration configuration,
                           PostArgumentsInfo<ListItemObject> postArgumentsInfo) {
        mActivity = activity;
        mConfiguration = configuration;
        mPostArgumentsInfo = postArgumentsInfo;
    }

    @Override
    public View createConvertView() {
        ViewGroup rootLayout = (ViewGroup) View.inflate(mActivity, R.layout.bdj_post_row, null);
        List<BaseView> parts = new ArrayList<BaseView>();
        // Top show type 1 puts the author bar above the text; with any other value the row has no
        // author bar.
        if (mConfiguration.mTopShowType == 1) {
            parts.add(new PostTopView(mActivity, mPostArgumentsInfo));
        }
        // The text part is the one part that every row has.
        parts.add(new PostContentView(mActivity, mPostArgumentsInfo));
        if (mConfiguration.mContentType == 4) {
            parts.add(new PostVideoView(mActivity, mPostArgumentsInfo));
        }
        if (mConfiguration.showLabel) {
            parts.add(new PostLabelView(mActivity, mPostArgumentsInfo));
        }
        if (mConfiguration.showHotComment) {
            parts.add(new PostHotCommentView(mActivity, mPostArgumentsInfo));
        }
        if (mConfiguration.showOperationBar) {
            parts.add(new PostOperationBarView(mActivity, mPostArgumentsInfo));
        }
        // Each part adds its views to the row in this order.
        for (BaseView part : parts) {
            part.inflateLayout(rootLayout);
        }
        BaseViewHandler baseViewHandler = new BaseViewHandler();
        // The handler holds the parts, so a reused view is bound without inflating or looking up
        // views again.
        baseViewHandler.mBaseView = parts;
        rootLayout.setTag(baseViewHandler);
        return rootLayout;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void freshConvertView(BaseViewHandler baseViewHandler) {
        for (BaseView part : baseViewHandler.mBaseView) {
            // The arguments must be set before binding, or the part would draw the item of the row
            // that last used this view. This step also gives the operation bar the new row's
            // mPublicView to fill.
            part.setPostArgumentsInfo(mPostArgumentsInfo);
            part.requestLayout();
        }
    }

    @Override
    public int getViewType() {
        // The view type follows the row type only, so rows whose configurations differ need
        // different row types to avoid getting each other's views.
        return mPostArgumentsInfo.mRowType.ordinal();
    }

    @Override
    public ListItemObject getItem() {
        return mPostArgumentsInfo.mItemBean;
    }
}
