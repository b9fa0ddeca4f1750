package com.zaldarel.face.module.subviews.category;

import android.content.Context;
import android.text.TextUtils;

import com.zaldarel.face.data.bean.EmojiCategory;
import com.zaldarel.face.data.source.category.CategoryRepository;
import com.zaldarel.face.data.source.emojipackage.EmojiPackageRepository;
import com.zaldarel.face.net.resp.CategoryRespData;
import com.zaldarel.face.utils.Logger;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Loads the list of a CategoryRequest page by page into a CategoryView: the categories under a
 * parent ("category"), the packages found by a keyword ("search"), the collected packages ("me")
 * or all packages ("emojiPackage"). Page 0 replaces the list; later pages are appended to it.
 */
public class CategoryListPresenter implements CategoryContract.CategoryPresenter {
    private static final String TAG = CategoryListPresenter.class.getSimpleName();
    private static final int PAGE_SIZE = 20;

    private CategoryContract.CategoryView view;
    private CategoryContract.CategoryRequest request;
    private List<EmojiCategory> categories;
    /**
     * The next page to ask for, as the last answer gave it: 0 once a page came back empty.
     */
    private int nextPage;
    private Subscription subscription;

    public CategoryListPresenter(CategoryContract.CategoryView view, CategoryContract.CategoryRequest request) {
        this.view = view;
        this.request = request;
        view.setPresenter(this);
    }

    @Override
    public void start(boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        loadPage(0);
    }

    @Override
    public void load(CategoryContract.CategoryRequest request) {
        this.request = request;
        start(true);
    }

    @Override
    public void refresh() {
        loadPage(0);
    }

    @Override
    public void loadMore() {
        // after the last page the list stays as it is until a refresh
        if (nextPage != 0) {
            loadPage(nextPage);
        }
    }

    @Override
    public void release(Context context) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    private Observable<CategoryRespData> query(int np) {
        switch (request.type) {
            case "search":
                return CategoryRepository.getInstance().categoryListBySearch(request.key, np, PAGE_SIZE);
            case "me":
                return EmojiPackageRepository.getInstance().emojiPackageList(np, PAGE_SIZE);
            case "emojiPackage":
                return CategoryRepository.getInstance().similiesList(np, PAGE_SIZE);
            default:
                return CategoryRepository.getInstance().categoryList(request.key, np, PAGE_SIZE);
        }
    }

    private void loadPage(final int np) {
        release(null);
        // a search without a keyword has nothing to find
        if ("search".equals(request.type) && TextUtils.isEmpty(request.key)) {
            view.hideLoading();
            view.stopRefreshing(true);
            return;
        }
        subscription = query(np).subscribe(new Subscriber<CategoryRespData>() {
            @Override
            public void onNext(CategoryRespData data) {
                nextPage = data.info.np;
                if (np == 0) {
                    categories = data.list;
                    view.showCategories(categories);
                    view.showEmpty(categories.isEmpty(), request.key);
                } else {
                    categories.addAll(data.list);
                    view.notifyDataChanged();
                    view.onLoadMoreResult(nextPage != 0);
                }
                view.stopRefreshing(np == 0);
                view.hideLoading();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.debug(TAG, "load failed: " + e);
                if (np != 0) {
                    view.onLoadMoreResult(true);
                }
                view.stopRefreshing(np == 0);
                view.hideLoading();
            }
        });
    }
}
