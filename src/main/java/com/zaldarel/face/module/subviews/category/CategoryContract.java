package com.zaldarel.face.module.subviews.category;

import android.content.Context;

import com.zaldarel.face.base.BaseView;
import com.zaldarel.face.data.bean.EmojiCategory;

import java.util.List;

public interface CategoryContract {
    interface CategoryView extends BaseView<CategoryPresenter> {
        void showCategories(List<EmojiCategory> categories);

        void showEmpty(boolean show, String message);

        void stopRefreshing(boolean firstPage);

        void notifyDataChanged();

        void onLoadMoreResult(boolean hasMore);

        void showLoading();

        void hideLoading();
    }

    interface CategoryPresenter {
        void refresh();

        void loadMore();

        /**
         * Loads the first page of the request given at construction.
         */
        void start(boolean showLoading);

        /**
         * Takes the request and loads its first page.
         */
        void load(CategoryRequest request);

        void release(Context context);
    }

    /**
     * What a list shows: its type ("category", "search", "me" or "emojiPackage") and the key (the
     * parent id or the keyword).
     */
    class CategoryRequest {
        public final String key;
        public final String type;

        public CategoryRequest(String type) {
            this(null, type);
        }

        public CategoryRequest(String key, String type) {
            this.key = key;
            this.type = type;
        }
    }
}
