package com.drararel.www.activity.adapter.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One part of a post row (text, video, hot comment, ...). inflateLayout adds its views to the
 * row; requestLayout binds them to the current item. A recycled row keeps its parts and gives
 * them the new row's arguments with setPostArgumentsInfo before binding.
 */
public abstract class BaseView<T> implements View.OnClickListener {

    protected Context mContext;
    protected T mItemBean;
    protected PostArgumentsInfo<T> mPostArgumentsInfo;

    public BaseView(Context context, PostArgumentsInfo<T> postArgumentsInfo) {
        mContext = context;
        setPostArgumentsInfo(postArgumentsInfo);
    }

    public void setPostArgumentsInfo(PostArgumentsInfo<T> postArgumentsInfo) {
        mPostArgumentsInfo = postArgumentsInfo;
        mItemBean = postArgumentsInfo.mItemBean;
    }

    public abstract View inflateLayout(ViewGroup root);

    public abstract void requestLayout();

    @Override
    public void onClick(View v) {
    }
}
