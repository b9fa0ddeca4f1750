/*
 * Pairs the main screen's view, which takes bottom-tab and theme clicks by extending both
 * listeners, with an empty presenter.
 */
package com.zaldarel.face.module.main;

import com.zaldarel.face.module.subviews.BottomLayout;
import com.zaldarel.face.module.subviews.theme.ThemeListLayout;

public interface MainContract {
    interface MainView extends BottomLayout.TabClickListener, ThemeListLayout.OnThemeClickListener {
    }

    interface Presenter {
    }
}
