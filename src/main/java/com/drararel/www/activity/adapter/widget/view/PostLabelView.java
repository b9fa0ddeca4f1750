/*
 * Adds a label line to a post row and, on each bind, shows the current post's label.
 */
package com.drararel.www.activity.adapter.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drararel.www.R;
import com.drararel.www.activity.adapter.widget.BaseView;
import com.drararel.www.activity.adapter.widget.PostArgumentsInfo;
import com.drararel.www.activity.bean.ListItemObject;

/**
 * A post's label, hidden when it has none.
 */
public class PostLabelView extends BaseView<ListItemObject> {

    private TextView mLabel;

    public PostLabelView(Context context, PostArgumentsInfo<ListItemObject> postArgumentsInfo) {
        super(context, postArgumentsInfo);
    }

    @Override
    public View inflateLayout(ViewGroup root) {
        // With a root, View.inflate attaches the layout to the row and returns the row itself, so
        // the lookup runs over the whole row.
        View viewGroup = View.inflate(mContext, R.layout.bdj_post_label, root);
        mLabel = (TextView) viewGroup.findViewById(R.id.post_label);
        return viewGroup;
    }

    @Override
    public void requestLayout() {
        // A null or empty label hides the line, so a reused row does not keep another post's
        // label.
        mLabel.setVisibility(TextUtils.isEmpty(mItemBean.getLabel()) ? View.GONE : View.VISIBLE);
        mLabel.setText(mItemBean.getLabel());
    }
}
