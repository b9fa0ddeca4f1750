/*
 * Adds the operation bar to a post row and binds its four counts on each bind. The like and
 * dislike counts add one when FavourManager holds that vote for the post's wid. A tap on either
 * button records a vote only while the post has none, then binds again to show it. Forward shares
 * the post, and comment goes to the row's tap handler.
 */
package com.drararel.www.activity.adapter.widget.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drararel.www.R;
import com.drararel.www.activity.adapter.widget.BaseView;
import com.drararel.www.activity.adapter.widget.PostArgumentsInfo;
import com.drararel.www.activity.bean.ListItemObject;
import com.drararel.www.activity.share.BDJShareTool;
import com.drararel.www.db.FavourManager;

/**
 * The bar under a post: like and dislike (one vote per post, kept by {@link FavourManager} and
 * counted on top of the server's numbers), forward (share) and comment, each with its count.
 */
public class PostOperationBarView extends BaseView<ListItemObject> {

    private TextView mLike;
    private TextView mHate;
    private TextView mForward;
    private TextView mComment;

    public PostOperationBarView(Context context, PostArgumentsInfo<ListItemObject> postArgumentsInfo) {
        super(context, postArgumentsInfo);
    }

    @Override
    public View inflateLayout(ViewGroup root) {
        View viewGroup = View.inflate(mContext, R.layout.bdj_post_operation_bar, root);
        mLike = (TextView) viewGroup.findViewById(R.id.tv_like_count);
        mHate = (TextView) viewGroup.findViewById(R.id.tv_hate_count);
        mForward = (TextView) viewGroup.findViewById(R.id.tv_forward_count);
        mComment = (TextView) viewGroup.findViewById(R.id.tv_comment_count);
        return viewGroup;
    }

    @Override
    public void requestLayout() {
        FavourManager.TopDownState state = FavourManager.getInstance().checkTopDownState(mItemBean.getWid());
        mLike.setSelected(state == FavourManager.TopDownState.TOP);
        // A liked post with 10 likes from the server shows 11: the local vote on top of the server
        // count.
        mLike.setText(mContext.getString(R.string.bdj_op_like, mItemBean.getLove() + (mLike.isSelected() ? 1 : 0)));
        mHate.setSelected(state == FavourManager.TopDownState.DOWN);
        mHate.setText(mContext.getString(R.string.bdj_op_hate, mItemBean.getHate() + (mHate.isSelected() ? 1 : 0)));
        mForward.setText(mContext.getString(R.string.bdj_op_forward, mItemBean.getRepost()));
        mComment.setText(mContext.getString(R.string.bdj_op_comment, mItemBean.getComment()));
        // The listeners are set again on each bind. This part is the listener, and it acts on the
        // item it was last given.
        mLike.setOnClickListener(this);
        mHate.setOnClickListener(this);
        mForward.setOnClickListener(this);
        mComment.setOnClickListener(this);
        // The text part clicks these on a double tap and a long press.
        mPostArgumentsInfo.mPublicView.tvLikeCount = mLike;
        mPostArgumentsInfo.mPublicView.tvForwardCount = mForward;
    }

    @Override
    public void onClick(View v) {
        FavourManager favourManager = FavourManager.getInstance();
        // Any state, TOP or DOWN, counts as voted, so a second tap on either button does nothing.
        boolean voted = favourManager.checkTopDownState(mItemBean.getWid()) != null;
        if (v == mLike && !voted) {
            favourManager.addTop(mItemBean.getWid());
            // Binding again reads the new state, which selects the button and adds one to its
            // count.
            requestLayout();
        } else if (v == mHate && !voted) {
            favourManager.addDown(mItemBean.getWid());
            requestLayout();
        } else if (v == mForward) {
            // mContext is the Activity the row was built with, which the share chooser needs in
            // order to start.
            BDJShareTool.share((Activity) mContext, mItemBean);
        } else if (v == mComment) {
            mPostArgumentsInfo.mRowClickHandler.onCommentClick(v, mItemBean);
        }
    }
}
