package com.zaldarel.face.module.subviews.facelist;

import android.content.Context;

import com.zaldarel.face.base.BaseView;
import com.zaldarel.face.data.bean.Emoji;

import java.util.List;

public interface FaceListContract {
    interface FaceView extends BaseView<FaceListPresenter> {
        void showEmojis(List<Emoji> emojis);

        void onLoadResult(boolean succeed);

        void showSearchResult(boolean isEmpty, String tagName);

        void notifyDataChanged();

        /**
         * No more pages.
         */
        void finishLoading();

        void refreshFromTop();

        void loadNextPage();

        void showLoading();

        void hideLoading();
    }

    interface FaceListPresenter {
        void refresh();

        void loadMore();

        boolean isLoaded();

        /**
         * Takes the request and loads its first page.
         */
        void load(FaceListRequest request);

        /**
         * Loads the first page of the request given at construction.
         */
        void start(boolean showLoading);

        void detachView(Context context);

        /**
         * What a list shows: its type ("category", "package", "search", "theme", "me", or else a
         * topic such as "essence"), the key (an id or a keyword) and the page that asked for it.
         */
        class FaceListRequest {
            public final String referer;
            public final String type;
            public final String key;

            public FaceListRequest(String type) {
                this(type, type, null);
            }

            public FaceListRequest(String referer, String type, String key) {
                this.referer = referer;
                this.type = type;
                this.key = key;
            }
        }
    }
}
