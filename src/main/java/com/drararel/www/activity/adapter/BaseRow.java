package com.drararel.www.activity.adapter;

import android.view.View;

/**
 * A row whose view keeps a {@link BaseViewHandler} as its tag: createConvertView makes the view
 * and sets the tag, freshConvertView binds it to this row's data. A recycled view is only bound
 * again.
 */
public abstract class BaseRow implements Row {

    public abstract View createConvertView();

    public abstract void freshConvertView(BaseViewHandler baseViewHandler);

    @Override
    public abstract int getViewType();

    @Override
    public abstract Object getItem();

    @Override
    public View getView(View convertView) {
        View view = convertView == null ? createConvertView() : convertView;
        freshConvertView((BaseViewHandler) view.getTag());
        return view;
    }
}
