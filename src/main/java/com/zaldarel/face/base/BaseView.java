package com.zaldarel.face.base;

import android.app.Application;
import android.content.Context;

/**
 * The view side of every presenter: presenters register themselves through setPresenter.
 */
public interface BaseView<T> {
    <APP extends Application> APP getCustomApplication();

    Context getViewContext();

    void setPresenter(T presenter);
}
