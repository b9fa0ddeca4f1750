/*
 * Ties a theme strip to its loader: the view, generic in its presenter type, takes themes through
 * setThemes or hides, and the presenter fills it in loadThemes from a ThemeRequest.
 */
package com.zaldarel.face.module.subviews.theme;

import com.zaldarel.face.base.BaseView;
import com.zaldarel.face.data.bean.EmojiTheme;

import java.util.List;

public interface ThemeContract {
    interface ThemeView<P> extends BaseView<P> {
        void setThemes(List<EmojiTheme> themes);

        void hide();
    }

    interface ThemePresenter {
        void loadThemes();
    }

    /**
     * Where the themes come from: "net" or "local".
     */
    class ThemeRequest {
        public final String referer;
        public final String source;

        public ThemeRequest(String referer, String source) {
            this.referer = referer;
            this.source = source;
        }
    }
}
