package com.zaldarel.face.module.search;

/**
 * The search screen's presenter. The screen hands each query to the presenter of its tab itself,
 * so there is nothing for this one to do yet.
 */
public class SearchPresenter implements SearchContract.ISearchPresenter {

    public SearchPresenter(SearchContract.ISearchView view) {
        view.setPresenter(this);
    }
}
