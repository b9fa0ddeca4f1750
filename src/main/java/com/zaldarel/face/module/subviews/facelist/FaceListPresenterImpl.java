/*
 * Drives one emoji list: each load first cancels the request in flight, asks EmojiRepository for
 * page np of PAGE_SIZE items chosen by the request's type, then replaces the list on page 0 or
 * appends to it. On page 0 the new list object itself goes to the view through showEmojis, and
 * later pages are added to that same object before notifyDataChanged, so the view must keep that
 * reference. nextPage from each answer feeds loadMore, and loaded turns true after the first
 * answer. Failures are logged and reported through onLoadResult(false).
 */
package com.zaldarel.face.module.subviews.facelist;

import android.content.Context;
import android.text.TextUtils;

import com.zaldarel.face.data.bean.Emoji;
import com.zaldarel.face.data.source.emoji.EmojiRepository;
import com.zaldarel.face.net.resp.EmojiRespData;
import com.zaldarel.face.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Loads the emojis of a request page by page into a FaceView. Page 0 replaces the list; later
 * pages are appended to the same list.
 */
public class FaceListPresenterImpl implements FaceListContract.FaceListPresenter {
    private static final String TAG = FaceListPresenterImpl.class.getSimpleName();
    /**
     * 18 emojis per page, sent as the page size with every query.
     */
    private static final int PAGE_SIZE = 18;

    private FaceListContract.FaceView view;
    private FaceListRequest request;
    /**
     * Replaced by a new ArrayList on each page-0 answer; later pages are added to it in place.
     */
    private List<Emoji> emojis = new ArrayList<>();
    /**
     * The next page to ask for, as the last answer gave it.
     */
    private int nextPage;
    /**
     * False until the first answer arrives; a failed load leaves it as it is, and nothing sets it
     * back to false.
     */
    private boolean loaded;
    private Subscription subscription;

    public FaceListPresenterImpl(FaceListContract.FaceView view, FaceListRequest request) {
        this.view = view;
        this.request = request;
        view.setPresenter(this);
    }

    @Override
    public void load(FaceListRequest request) {
        // The new request is used by every later refresh and loadMore as well.
        this.request = request;
        loadPage(0);
    }

    @Override
    public void start(boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        loadPage(0);
    }

    @Override
    public void refresh() {
        loadPage(0);
    }

    @Override
    public void loadMore() {
        // When nextPage is 0, as after the last page, this loads page 0 again and replaces the
        // list; finishLoading is how the view learns there is nothing more.
        loadPage(nextPage);
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void detachView(Context context) {
        // Cancels only the request in flight; the view and the list stay, which is why loadPage
        // calls this with null to drop a stale answer before starting a new one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * The request's type picks the source; any other type is a topic such as "essence".
     */
    private Observable<EmojiRespData> query(int np) {
        EmojiRepository repository = EmojiRepository.getInstance();
        String key = request.key;
        switch (request.type) {
            case "category":
                // The empty string is sent as an empty tags parameter.
                return repository.emojiListByCategory(key, "", np, PAGE_SIZE);
            case "package":
                return repository.emojiListByPackage(key, np, PAGE_SIZE);
            case "search":
                return repository.emojiListBySearch(key, np, PAGE_SIZE);
            case "theme":
                // the referer is the topic of the list the theme was picked from
                return repository.emojiListByTheme(request.referer, key, np, PAGE_SIZE);
            case "me":
                // Key "me" lists all local emojis; any other key must be a decimal theme id, or
                // Integer.parseInt throws NumberFormatException before any query starts.
                return "me".equals(key) ? repository.emojiListByLocal(np, PAGE_SIZE)
                        : repository.emojiListByThemeFromLocal(Integer.parseInt(key), np, PAGE_SIZE);
            default:
                // The type itself is passed as the topic, e.g. a request of type "essence" asks
                // for the essence topic.
                return repository.emojiList(request.type, np, PAGE_SIZE);
        }
    }

    private void loadPage(final int np) {
        // Cancelling first keeps an older answer from landing after this one and mixing pages.
        detachView(null);
        // a search without a keyword has nothing to find
        if ("search".equals(request.type) && TextUtils.isEmpty(request.key)) {
            view.hideLoading();
            // The view is told the load succeeded while the list is left as it was.
            view.onLoadResult(true);
            return;
        }
        subscription = query(np).subscribe(new Subscriber<EmojiRespData>() {
            @Override
            public void onNext(EmojiRespData data) {
                // A null list counts as an empty page.
                List<Emoji> page = data.list == null ? new ArrayList<Emoji>() : data.list;
                if (np == 0) {
                    emojis = new ArrayList<>(page);
                    view.showEmojis(emojis);
                    // request.key, the keyword for a search, lets the view name what was not
                    // found.
                    view.showSearchResult(emojis.isEmpty(), request.key);
                } else {
                    emojis.addAll(page);
                    view.notifyDataChanged();
                }
                loaded = true;
                // Missing info counts as no next page; an answer with np 3 makes the next loadMore
                // ask for page 3.
                nextPage = data.info == null ? 0 : data.info.np;
                view.onLoadResult(true);
                // Either a next page of 0 or an empty page ends the list.
                if (nextPage == 0 || page.isEmpty()) {
                    view.finishLoading();
                }
                view.hideLoading();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Logger.debug(TAG, "load failed: " + e);
                // The list and nextPage are untouched, so a retried loadMore asks for the same
                // page.
                view.onLoadResult(false);
                view.hideLoading();
            }
        });
    }
}
