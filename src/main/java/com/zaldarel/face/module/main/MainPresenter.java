package com.zaldarel.face.module.main;

/**
 * The main screen's presenter; the screen switches its tabs itself.
 */
public class MainPresenter implements MainContract.Presenter {

    public MainPresenter(MainContract.MainView view) {
        view.setPresenter(this);
    }
}
