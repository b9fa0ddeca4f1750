package com.zaldarel.face.module.home;

/**
 * The presenter of a home page of one source ("essence"); the page's lists have presenters of
 * their own.
 */
public class HomeFacePresenterImpl implements HomeFaceContract.HomeFacePresenter {

    public HomeFacePresenterImpl(HomeFaceContract.HomeFaceView view, String source) {
        view.setPresenter(this);
    }
}
