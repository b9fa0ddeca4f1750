/*
 * Adds the author bar to a post row and, on each bind, fills in the post's author name and pass
 * time.
 */
package com.drararel.www.activity.adapter.widget.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drararel.www.R;
import com.drararel.www.activity.adapter.widget.BaseView;
import com.drararel.www.activity.adapter.widget.PostArgumentsInfo;
import com.drararel.www.activity.bean.ListItemObject;

/**
 * The bar above a post: its author and when it was passed.
 */
public class PostTopView extends BaseView<ListItemObject> {

    private TextView mUserName;
    private TextView mTime;

    public PostTopView(Context context, PostArgumentsInfo<ListItemObject> postArgumentsInfo) {
        super(context, postArgumentsInfo);
    }

    @Override
    public View inflateLayout(ViewGroup root) {
        // View.inflate with a root returns the row, so both lookups search the whole row.
        View viewGroup = View.inflate(mContext, R.layout.bdj_post_top, root);
        mUserName = (TextView) viewGroup.findViewById(R.id.post_user_name);
        mTime = (TextView) viewGroup.findViewById(R.id.post_time);
        return viewGroup;
    }

    @Override
    public void requestLayout() {
        // Both texts are set on every bind, because a reused row still shows the previous post.
        mUserName.setText(mItemBean.getName());
        mTime.setText(mItemBean.getPasstime());
    }
}
