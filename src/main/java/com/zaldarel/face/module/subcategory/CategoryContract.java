/*
 * The presenter loads the categories under a parent id and passes them to the view's
 * showCategories; the view gets its presenter through setPresenter.
 */
package com.zaldarel.face.module.subcategory;

import com.zaldarel.face.data.bean.EmojiCategory;

import java.util.List;

public interface CategoryContract {
    interface CategoryView {
        void setPresenter(CategoryPresenter presenter);

        void showCategories(List<EmojiCategory> categories);
    }

    interface CategoryPresenter {
        void loadCategories(String parentId);
    }
}
