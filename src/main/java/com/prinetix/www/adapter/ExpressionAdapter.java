/*
 * Grid adapter showing one picture per ArticleItem. It reuses cells the grid hands back and loads
 * the item's picture into the cell on every getView call.
 */
package com.prinetix.www.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prinetix.www.bean.ArticleItem;
import com.prinetix.www.utils.FrescoManager;

import java.util.List;

/**
 * Grid cells of expressions: each one's picture, square.
 */
public class ExpressionAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<ArticleItem> items;

    public ExpressionAdapter(Activity activity, List<ArticleItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ArticleItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the item's own id, so ids follow the data rather than the position.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view can be cast back to SimpleDraweeView because every cell this adapter
        // returns comes from newCell. A fresh cell is built only when the grid offers none.
        SimpleDraweeView view = convertView != null ? (SimpleDraweeView) convertView : newCell(activity);
        FrescoManager.displayImage(activity, getItem(position).getPicPath(), "", view, 0, 0);
        return view;
    }

    /**
     * A square picture cell as wide as its column.
     */
    static SimpleDraweeView newCell(Context context) {
        SimpleDraweeView view = new SimpleDraweeView(context);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A ratio of 1 makes the height equal the width; a 120 px wide column gives a 120 px tall
        // cell.
        view.setAspectRatio(1);
        return view;
    }
}
