/*
 * Shows emojis in a three-column staggered vertical grid with pull-to-refresh, a load-more footer
 * and an optional theme header row. It is the view half of a presenter contract: the presenter
 * pushes data and state through showEmojis, notifyDataChanged, onLoadResult, finishLoading and
 * showLoading/hideLoading. In the other direction, a swipe or a scroll near the end reaches
 * onRefresh or onLoadMore, which call presenter.refresh or presenter.loadMore and send an
 * analytics event. Fields are created in initViews, so every other method expects it to have run.
 */
package com.zaldarel.face.module.subviews.facelist;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.analytics.HitBuilders;
import com.zaldarel.face.R;
import com.zaldarel.face.base.BaseRelativeLayout;
import com.zaldarel.face.data.bean.Emoji;
import com.zaldarel.face.module.SEApp;
import com.zaldarel.face.module.subviews.theme.ThemeListLayout;
import com.zaldarel.face.utils.Logger;
import com.zaldarel.face.widget.recyclerview.FootView;
import com.zaldarel.face.widget.recyclerview.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

public class FaceListLayout extends BaseRelativeLayout<FaceListLayout.OnEmojiClickListener>
        implements SwipeRefreshLayout.OnRefreshListener, FaceListContract.FaceView,
        RecyclerViewUtil.OnLoadMoreListener {
    private static final String TAG = FaceListLayout.class.getSimpleName();
    /**
     * Stays null until setPresenter; refresh and load-more skip the presenter call while it is
     * null.
     */
    private FaceListContract.FaceListPresenter presenter;

    private View emptyView;
    private View loadingView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private FaceAdapter adapter;
    private RecyclerViewUtil loadMoreUtil;
    private ThemeListLayout themeHeader;
    /**
     * Set by refreshFromTop and cleared by FaceScrollListener once scrolling goes idle.
     */
    private boolean refreshPending = false;
    private OnEmojiClickListener listener;


    public FaceListLayout(Context context) {
        super(context);
    }

    public FaceListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FaceListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // findViewById returns null when the inflated layout lacks one of these ids, and the casts
        // and calls below would then fail.
        emptyView = findViewById(R.id.emptyView);
        loadingView = findViewById(R.id.loadingView);
        progressBar = (ProgressBar) findViewById(R.id.loadProgressBar);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.faceListView);
        // Three columns, so items of different heights pack into the shortest column.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new com.zaldarel.face.listener.ListScrollListener());
        // Both scroll listeners get every scroll event, in the order they were added.
        recyclerView.addOnScrollListener(new FaceScrollListener());

        adapter = new FaceAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // The helper draws the footer, holds header rows and calls onLoadMore; it needs the
        // recycler set before it can watch scrolling.
        loadMoreUtil = new RecyclerViewUtil();
        loadMoreUtil.setFootView(new FootView(getContext(), recyclerView));
        loadMoreUtil.setRecyclerView(recyclerView);
        loadMoreUtil.setOnLoadMoreListener(this);

    }

    public void setListener(OnEmojiClickListener listener, String referrer) {
        super.setReferrer(referrer);
        this.listener = listener;

    }

    @Override
    public void showEmojis(List<Emoji> emojis) {
        // Only a non-empty page turns load-more back on. A null or empty page keeps the flags as
        // they were, so after finishLoading the footer stays disabled.
        if (emojis != null && !emojis.isEmpty()) {
            loadMoreUtil.setHasMore(true);
            loadMoreUtil.setLoadMoreEnabled(true);
        }
        // Jumps to the top before swapping data so the new list is shown from its first row.
        recyclerView.scrollToPosition(0);
        // The adapter keeps this exact list instance, and a null one as an empty list. Later edits
        // to it appear after notifyDataChanged.
        adapter.setEmojis(emojis != null ? emojis : new ArrayList<Emoji>());

    }


    @Override
    public void onLoadResult(boolean succeed) {
        // Success clears the helper's loading state so the next load-more can fire. The spinner is
        // stopped either way, so a failed refresh still ends its animation.
        if (succeed) {
            resetLoadState();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showSearchResult(boolean isEmpty, String tagName) {
        if (isEmpty) {
            emptyView.setVisibility(VISIBLE);
        } else {
            emptyView.setVisibility(GONE);
        }
    }


    @Override
    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }


    @Override
    public void finishLoading() {
        // Ends the current load, shows the no-more footer and turns load-more off until showEmojis
        // gets a non-empty page.
        loadMoreUtil.completeLoading();
        loadMoreUtil.showNoMore();
        loadMoreUtil.setLoadMoreEnabled(false);
    }


    @Override
    public void refreshFromTop() {
        // Runs the same path as a swipe gesture, but the swipe spinner is not switched on here.
        refreshPending = true;
        recyclerView.scrollToPosition(0);
        onRefresh();
    }


    @Override
    public void loadNextPage() {
        if (presenter != null) {
            presenter.loadMore();
        }

        // Build and send an Event.
        ((SEApp) getCustomApplication()).getDefaultTracker()
                .send(new HitBuilders.EventBuilder()
                .setCategory("加载下一页")
                .setAction("加载下一页")
                .build());
    }

    @Override
    public void showLoading() {
        // The full-screen loading view appears only over an empty list, so a reload keeps existing
        // items visible.
        if (adapter.getItemCount() == 0) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(GONE);
    }


    @Override
    public <APP extends Application> APP getCustomApplication() {
        // Works only when the view's own context is an Activity; any other context makes this cast
        // throw. The caller's APP type must match the real application class.
        return (APP) ((Activity) this.getContext()).getApplication();
    }

    @Override
    public Context getViewContext() {
        return getContext();
    }


    @Override
    public int getViewLayout() {
        return R.layout.view_face_list_layout;
    }

    /**
     * Clears only the loading flag; the has-more and enabled flags stay as they are.
     */
    public void resetLoadState() {
        loadMoreUtil.completeLoading();
    }

    public void setThemeHeader(ThemeListLayout themeHeader) {
        // The header becomes an extra row before the emojis, which is why tap positions subtract
        // getHeaderCount; it is also reloaded on each refresh.
        this.themeHeader = themeHeader;
        loadMoreUtil.addHeaderView(themeHeader);
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    @Override
    public void onRefresh() {
        // The theme header reloads first, then the emoji list, on every pull.
        if (themeHeader != null) {
            themeHeader.reloadThemes();
        }
        if (presenter != null) {
            presenter.refresh();
        }

        // Build and send an Event.
        ((SEApp) getCustomApplication()).getDefaultTracker()
                .send(new HitBuilders.EventBuilder()
                .setCategory("下拉刷新")
                .setAction("下拉刷新")
                .build());
    }

    @Override
    public void setPresenter(FaceListContract.FaceListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Receives the tapped emoji and the adapter's own list instance, not a copy.
     */
    public interface OnEmojiClickListener {
        void onEmojiClick(Emoji emoji, List<Emoji> emojis);
    }


    private class FaceViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView faceImage;

        public FaceViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // adapter position includes header rows; a tap between a new list and its
                    // layout has none
                    int position = getAdapterPosition() - loadMoreUtil.getHeaderCount();
                    if (position < 0) {
                        return;
                    }
                    // With one header row, a tap at adapter position 3 reads index 2.
                    Emoji emoji = adapter.emojis.get(position);
                    Logger.debug(TAG, "onClick emoji=" + emoji);
                    listener.onEmojiClick(emoji, adapter.emojis);
                }
            });

            faceImage = (SimpleDraweeView) itemView.findViewById(R.id.faceImage);

        }
    }

    /**
     * Counts and binds emojis only; header rows are offset in the tap handler.
     */
    private class FaceAdapter extends RecyclerView.Adapter {
        LayoutInflater inflater;
        /**
         * Starts empty so getItemCount works before the first showEmojis.
         */
        List<Emoji> emojis = new ArrayList<>();

        FaceAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        public FaceViewHolder createHolder(ViewGroup parent, int viewType) {
            return new FaceViewHolder(inflater.inflate(R.layout.view_face_item,
                    parent, false));
        }

        public void bindHolder(FaceViewHolder holder, int position) {
            // Both the full image and the thumbnail addresses are decoded before ImageLoader gets
            // them.
            String targetUrl = com.zaldarel.face.net.UrlDecoder.decode(emojis.get(position).getImage());
            String thumbUrl = com.zaldarel.face.net.UrlDecoder.decode(emojis.get(position).getThumb());
            Logger.debug(TAG, "decode image url is " + targetUrl);
            com.zaldarel.face.utils.ImageLoader.load(holder.faceImage, targetUrl, thumbUrl);
        }

        public void setEmojis(List<Emoji> emojis) {
            this.emojis = emojis;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because createHolder makes only FaceViewHolder instances.
            bindHolder((FaceViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }
    }

    private class FaceScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state has an effect; dragging and settling do nothing.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (refreshPending) {
                        refreshPending = false;
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }

}
