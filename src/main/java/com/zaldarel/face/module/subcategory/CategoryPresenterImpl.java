/*
 * Fetches the children of one parent category in a single request for page 0 of up to 100 items
 * and hands the answer's list to the view. The constructor registers the presenter with the view.
 * A failure is only logged, so the view keeps whatever it showed before.
 */
package com.zaldarel.face.module.subcategory;

import com.zaldarel.face.data.source.category.CategoryRepository;
import com.zaldarel.face.net.resp.CategoryRespData;
import com.zaldarel.face.utils.Logger;

import rx.Subscriber;

/**
 * Loads the child categories of a category, one tab each.
 */
public class CategoryPresenterImpl implements CategoryContract.CategoryPresenter {
    private static final String TAG = CategoryPresenterImpl.class.getSimpleName();
    // all the children in one page
    private static final int PAGE_SIZE = 100;

    private CategoryContract.CategoryView view;

    public CategoryPresenterImpl(CategoryContract.CategoryView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void loadCategories(String parentId) {
        CategoryRepository.getInstance().categoryList(parentId, 0, PAGE_SIZE)
                .subscribe(new Subscriber<CategoryRespData>() {
                    @Override
                    public void onNext(CategoryRespData data) {
                        // The view gets the answer's list object itself, not a copy.
                        view.showCategories(data.list);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug(TAG, "load failed: " + e);
                    }
                });
    }
}
