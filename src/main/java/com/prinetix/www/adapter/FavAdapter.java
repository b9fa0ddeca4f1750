/*
 * Shows one picture cell per file, in list order, for a grid. A recycled cell is reused when the
 * grid offers one; otherwise ExpressionAdapter.newCell makes one. Each file reaches FrescoManager
 * as a file URI.
 */
package com.prinetix.www.adapter;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prinetix.www.utils.FrescoManager;

import java.io.File;
import java.util.List;

/**
 * Grid cells of expression files: each file's picture, square.
 */
public class FavAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * The list is held as given, not copied, so the count and the cells follow whatever the owner
     * puts in it.
     */
    private final List<File> files;

    public FavAdapter(Activity activity, List<File> files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public File getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Files have no id of their own, so the position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only while this grid recycles cells that this adapter made.
        SimpleDraweeView view = convertView != null ? (SimpleDraweeView) convertView : ExpressionAdapter.newCell(activity);
        FrescoManager.displayImage(activity, Uri.fromFile(getItem(position)).toString(), "", view, 0, 0);
        return view;
    }
}
