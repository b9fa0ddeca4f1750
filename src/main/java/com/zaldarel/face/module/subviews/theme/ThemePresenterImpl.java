/*
 * Each loadThemes call cancels the previous subscription, picks the source from request.source and
 * asks for page 0 of 20 themes. A non-empty list goes to setThemes and a null or empty one to
 * hide; a failure is only logged.
 */
package com.zaldarel.face.module.subviews.theme;

import com.zaldarel.face.data.source.theme.ThemeRepository;
import com.zaldarel.face.net.resp.ThemeRespData;
import com.zaldarel.face.utils.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Loads the first page of themes, from the server ("net") or from the collected emojis ("local"),
 * into a theme strip; an empty page hides the strip.
 */
public class ThemePresenterImpl implements ThemeContract.ThemePresenter {
    private static final String TAG = ThemePresenterImpl.class.getSimpleName();
    private static final int PAGE_SIZE = 20;

    private final ThemeContract.ThemeView<ThemeContract.ThemePresenter> view;
    private final ThemeContract.ThemeRequest request;
    private Subscription subscription;

    public ThemePresenterImpl(ThemeContract.ThemeView<ThemeContract.ThemePresenter> view,
                              ThemeContract.ThemeRequest request) {
        this.view = view;
        this.request = request;
        view.setPresenter(this);
    }

    @Override
    public void loadThemes() {
        // Unsubscribing first keeps a slower earlier answer from overwriting the newer one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Only the exact string "local" reads local themes; any other source, null included, goes
        // to the network.
        Observable<ThemeRespData> themes = "local".equals(request.source)
                ? ThemeRepository.getInstance().themeListFromLocal(0, PAGE_SIZE)
                : ThemeRepository.getInstance().themeListFromNet(0, PAGE_SIZE);
        subscription = themes.subscribe(new Subscriber<ThemeRespData>() {
            @Override
            public void onNext(ThemeRespData data) {
                if (data.list == null || data.list.isEmpty()) {
                    view.hide();
                } else {
                    view.setThemes(data.list);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The view is not called here, so a failed load neither hides nor fills the strip.
                Logger.debug(TAG, "load failed: " + e);
            }
        });
    }
}
