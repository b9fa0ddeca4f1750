package com.drararel.www.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drararel.www.R;

/**
 * A ListView with pull-to-refresh and load-more. Pulling the top of the list down opens a header
 * that refreshes when let go far enough; reaching the end of the list, or tapping the footer,
 * loads more. Both call the {@link IXListViewListener}, which ends them with stopRefresh and
 * stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    // A pull moves the header by a part of the finger's way.
    private static final float OFFSET_RADIO = 1.8f;

    private float mLastY = -1;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;

    private TextView mHeaderText;
    private TextView mFooterText;
    private int mRefreshHeight;
    private OnClickListener mFooterClickListener;

    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        super.setOnScrollListener(this);
        mRefreshHeight = getResources().getDimensionPixelSize(R.dimen.bdj_xlistview_refresh_height);

        // Each text sits in a wrapping layout, so a header of height 0 or a gone footer takes no room.
        LinearLayout header = new LinearLayout(context);
        mHeaderText = new TextView(context);
        mHeaderText.setGravity(Gravity.CENTER);
        header.addView(mHeaderText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);

        LinearLayout footer = new LinearLayout(context);
        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        mFooterText.setMinHeight(mRefreshHeight);
        mFooterText.setVisibility(GONE);
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFooterClickListener != null) {
                    mFooterClickListener.onClick(v);
                } else if (mEnablePullLoad) {
                    startLoadMore();
                }
            }
        });
        footer.addView(mFooterText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        addFooterView(footer, null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterClickListener = null;
        mFooterText.setText(R.string.bdj_xlistview_footer_normal);
        mFooterText.setVisibility(enable ? VISIBLE : GONE);
    }

    /**
     * Shows text in the footer instead of the load-more prompt (e.g. "no more"); a tap on it then
     * goes to listener, or, with none, loads more if loading is on.
     */
    public void setNoLoadFooterView(String text, OnClickListener listener) {
        mFooterClickListener = listener;
        mFooterText.setText(text);
        mFooterText.setVisibility(VISIBLE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * Opens the header and refreshes, as a pull does; nothing while a refresh runs.
     */
    public void startRefreshing() {
        if (mPullRefreshing) {
            return;
        }
        mPullRefreshing = true;
        setHeaderHeight(mRefreshHeight);
        mHeaderText.setText(R.string.bdj_xlistview_header_loading);
        setSelection(0);
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    public void stopRefresh() {
        mPullRefreshing = false;
        setHeaderHeight(0);
    }

    /**
     * Shows the loading footer and loads more; nothing while a load runs.
     */
    public void startLoadMore() {
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        mFooterClickListener = null;
        mFooterText.setText(R.string.bdj_xlistview_footer_loading);
        mFooterText.setVisibility(VISIBLE);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    public void stopLoadMore() {
        mPullLoading = false;
        mFooterText.setText(R.string.bdj_xlistview_footer_normal);
        mFooterText.setVisibility(mEnablePullLoad ? VISIBLE : GONE);
    }

    /**
     * Nothing is scrolled above the list's top; a closed header (height 0) may count as off screen.
     */
    private boolean isAtTop() {
        return getFirstVisiblePosition() <= 1 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
    }

    private int getHeaderHeight() {
        return mHeaderText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeaderText.getLayoutParams();
        params.height = Math.max(0, height);
        mHeaderText.setLayoutParams(params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A row that takes the touch keeps the down from onTouchEvent; the pull starts from it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getRawY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (mEnablePullRefresh && !mPullRefreshing && isAtTop()
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    setHeaderHeight((int) (getHeaderHeight() + deltaY / OFFSET_RADIO));
                    mHeaderText.setText(getHeaderHeight() >= mRefreshHeight
                            ? R.string.bdj_xlistview_header_ready : R.string.bdj_xlistview_header_normal);
                }
                break;
            default:
                // Let go: far enough refreshes, otherwise the header closes.
                if (!mPullRefreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() >= mRefreshHeight) {
                        startRefreshing();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Stopping at the end of the list loads more.
        if (scrollState == SCROLL_STATE_IDLE && mEnablePullLoad && !mPullLoading
                && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
