/*
 * Fills a grid with one cell per expression package: the package's main picture over its title,
 * from the item_package layout. A row is inflated only when the grid has no recycled view to
 * offer, and its views are looked up by id on each bind.
 */
package com.prinetix.www.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prinetix.www.R;
import com.prinetix.www.bean.Article;
import com.prinetix.www.utils.FrescoManager;

import java.util.List;

/**
 * Grid cells of expression packages: the main picture over the title.
 */
public class PackageAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * The list is held as given, so each position maps straight to an Article in it.
     */
    private final List<Article> articles;

    public PackageAdapter(Activity activity, List<Article> articles) {
        this.activity = activity;
        this.articles = articles;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Article getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the package's server id rather than the position, so a row keeps its id
        // when the list is reordered.
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Passing the parent with false takes the grid's layout params without attaching the row;
        // the grid attaches it after getView returns.
        View view = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_package, parent, false);
        Article article = getItem(position);
        // An empty lowResUri means no low-resolution preview is shown while the main picture
        // loads.
        FrescoManager.displayImage(activity, article.getMainPicPath(), "",
                (SimpleDraweeView) view.findViewById(R.id.packageImage), 0, 0);
        ((TextView) view.findViewById(R.id.packageTitle)).setText(article.getTitle());
        return view;
    }
}
