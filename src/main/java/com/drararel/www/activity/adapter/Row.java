package com.drararel.www.activity.adapter;

import android.view.View;

/**
 * One row of a {@link MultipleRowTypesAdapter}: its view type (below RowType.values().length), its
 * data item and its view.
 */
public interface Row {

    int getViewType();

    Object getItem();

    View getView(View convertView);
}
