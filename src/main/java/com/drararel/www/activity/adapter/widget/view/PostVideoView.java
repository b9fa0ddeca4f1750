/*
 * Adds the video area to a post row. Each bind sizes the frame and the picture to the video's
 * width and height, loads the picture and arms the play button. A tap hands the frame, the button,
 * the video address and the row position to BDJPlayerHelper.
 */
package com.drararel.www.activity.adapter.widget.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drararel.www.R;
import com.drararel.www.activity.adapter.itemtoolbox.ViewLayoutParamsTool;
import com.drararel.www.activity.adapter.widget.BaseView;
import com.drararel.www.activity.adapter.widget.PostArgumentsInfo;
import com.drararel.www.activity.bean.ListItemObject;
import com.drararel.www.service.video.BDJPlayerHelper;
import com.drararel.www.widget.AsyncImageView;

/**
 * A post's video: its picture, sized to the video, with a play button that plays it in place.
 */
public class PostVideoView extends BaseView<ListItemObject> {

    private ViewGroup mContainer;
    private AsyncImageView mImage;
    private View mPlayBtn;

    public PostVideoView(Context context, PostArgumentsInfo<ListItemObject> postArgumentsInfo) {
        super(context, postArgumentsInfo);
    }

    @Override
    public View inflateLayout(ViewGroup root) {
        View viewGroup = View.inflate(mContext, R.layout.bdj_post_video, root);
        mContainer = (ViewGroup) viewGroup.findViewById(R.id.video_container);
        mImage = (AsyncImageView) viewGroup.findViewById(R.id.video_image);
        mPlayBtn = viewGroup.findViewById(R.id.video_play_btn);
        // Unlike the other parts, this one returns the video frame rather than the whole row.
        return mContainer;
    }

    @Override
    public void requestLayout() {
        ViewLayoutParamsTool.setVideoPostVideoContinerParams(mContainer, mItemBean.getWidth(), mItemBean.getHeight());
        ViewLayoutParamsTool.setVideoPostImageParams(mImage, mItemBean.getWidth(), mItemBean.getHeight());
        mImage.setPostImage(mItemBean.getImgUrl());
        // onClick reads mItemBean at tap time, so a reused row plays the post it shows now.
        mPlayBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        BDJPlayerHelper.getInstance(mContext).play(mContainer, mPlayBtn, mItemBean.getVideouri(),
                mPostArgumentsInfo.mPosition);
    }
}
