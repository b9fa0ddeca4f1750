/*
 * Pager adapter for a banner: one picture page per article in the given list, built when the pager
 * asks for it and removed when the pager drops it.
 */
package com.prinetix.www.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prinetix.www.bean.Article;
import com.prinetix.www.utils.FrescoManager;

import java.util.List;

/**
 * Banner pages: each package's main picture across the width.
 */
public class BannerAdapter extends PagerAdapter {

    private final Activity activity;
    private final List<Article> articles;

    public BannerAdapter(Activity activity, List<Article> articles) {
        this.activity = activity;
        this.articles = articles;
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the page view itself, so comparing by identity finds it.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDraweeView view = new SimpleDraweeView(activity);
        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A ratio of 2.5 makes the height follow the width; a page 1000 px wide is 400 px tall.
        view.setAspectRatio(2.5F);
        FrescoManager.displayImage(activity, articles.get(position).getMainPicPath(), "", view, 0, 0);
        container.addView(view, params);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object removed is the view that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
