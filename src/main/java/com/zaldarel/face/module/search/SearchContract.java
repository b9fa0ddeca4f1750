/*
 * Pairs the search screen's view, a BaseView, with a presenter declaring no methods.
 */
package com.zaldarel.face.module.search;

import com.zaldarel.face.base.BaseView;

public interface SearchContract {
    interface ISearchView extends BaseView {
    }

    interface ISearchPresenter {
    }
}
