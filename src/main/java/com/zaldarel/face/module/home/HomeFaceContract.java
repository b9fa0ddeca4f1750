/*
 * Pairs the home page's view, a BaseView, with an empty presenter.
 */
package com.zaldarel.face.module.home;

import com.zaldarel.face.base.BaseView;

public interface HomeFaceContract {
    interface HomeFaceView extends BaseView {
    }

    interface HomeFacePresenter {
    }
}
