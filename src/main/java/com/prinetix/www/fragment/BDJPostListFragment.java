/*
 * Shows a pull-to-refresh list of video posts, fetched page by page from a remote API and
 * displayed through a multi-row-type adapter. The list's refresh listener calls refreshData. Its
 * callback parses the response in a background AsyncTask, then on the UI thread replaces
 * mListData, updates the header toast and load-more state, and hands the items to the adapter.
 * Load-more sends the last received maxid and appends only items not already in mListData.
 * mPostCount and mTheLastPostId come from each response and steer both the next request and
 * whether load-more stays enabled.
 */
package com.prinetix.www.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinetix.www.R;
import com.drararel.www.activity.BDJPostDetailActivity;
import com.drararel.www.activity.adapter.multipleAdapterImpl.PostsListWithAdvMultipleRowTypesAdapter;
import com.drararel.www.activity.adapter.widget.PostArgumentsInfo;
import com.drararel.www.activity.adapter.widget.click.SimpleRowClickHandler;
import com.drararel.www.activity.bean.ListItemObject;
import com.drararel.www.activity.dialog.DownloadBDJDialog;
import com.drararel.www.activity.parsers.JsonUtils;
import com.drararel.www.anim.AnimationTools;
import com.drararel.www.comm.BDJGlobalConfig;
import com.drararel.www.http.NetWorkUtil;
import com.drararel.www.http.RequestParams;
import com.drararel.www.service.video.BDJPlayerHelper;
import com.drararel.www.toolbox.ReportTools;
import com.drararel.www.toolbox.SisterUtil;
import com.drararel.www.widget.xlistview.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zaldarel.sdk.xfinal.AjaxCallBack;
import com.zaldarel.sdk.xfinal.AjaxParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BDJPostListFragment extends Fragment implements View.OnClickListener {
    private final static String POST_TYPE_KEY = "post_type";
    private final static String PAGE_TYPE_KEY = "page_type";
    private final static String NO_TITLE = "no_title";

    private String mLocalPost;
    private String mCurrentPage;
    private boolean mNoTitle;

    private View mRootView;
    /**
     * True when onCreateView returned the retained mRootView instead of inflating a new one, so
     * onViewCreated skips the one-time setup.
     */
    private boolean mIsOnCreated;

    private PostsListWithAdvMultipleRowTypesAdapter mAdapter;
    private XListView mXListView;
    private Activity mActivity;
    private ImageView mRefreshBtn;
    private TextView mHeadToast;

    /**
     * Server-reported total from the latest response; compared with the adapter size to decide
     * whether load-more stays enabled.
     */
    private int mPostCount;
    /**
     * The maxid from the latest response, sent as the paging cursor by loadMoreData.
     */
    private long mTheLastPostId;
    /**
     * Total seen at the previous refresh; starts at 0, so the first non-zero total always counts
     * as new posts in showHeadToast.
     */
    private int mLastRefreshPostCount;
    private boolean mFirstUserVisible = true;
    private RequestParams mRequestParams;

    /**
     * Items of the most recent page. After a refresh it is the same list object as mListData;
     * after a load-more it is only the deduplicated new items.
     */
    private java.util.List<ListItemObject> mLastPageData = new ArrayList<ListItemObject>();
    private java.util.List<ListItemObject> mListData = new ArrayList<ListItemObject>();

    public BDJPostListFragment() {
        // Runs for every instance, including ones the system recreates, before any arguments are
        // attached.
        BDJGlobalConfig.getInstance().initDownLoadDialogParams();
    }

    public static BDJPostListFragment newInstance() {
        final Bundle bundle = new Bundle();
        bundle.putString(POST_TYPE_KEY, "post_video");
        bundle.putString(PAGE_TYPE_KEY, "tag_essence");
        final BDJPostListFragment postFragment = new BDJPostListFragment();
        postFragment.setArguments(bundle);
        return postFragment;
    }

    /**
     * Same arguments as newInstance plus NO_TITLE set to true, which makes onViewCreated hide the
     * title bar.
     */
    public static BDJPostListFragment newInstanceNoTitle() {
        final Bundle bundle = new Bundle();
        bundle.putString(POST_TYPE_KEY, "post_video");
        bundle.putString(PAGE_TYPE_KEY, "tag_essence");
        bundle.putBoolean(NO_TITLE, true);

        final BDJPostListFragment postFragment = new BDJPostListFragment();
        postFragment.setArguments(bundle);
        return postFragment;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        mActivity = activity;

        final Bundle bundle = getArguments();
        mLocalPost = bundle.getString(POST_TYPE_KEY);
        mCurrentPage = bundle.getString(PAGE_TYPE_KEY);
        // Bundle.getBoolean returns false when the key is absent, so instances from newInstance
        // keep the title.
        mNoTitle = bundle.getBoolean(NO_TITLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is created here rather than in onCreateView, so it survives view recreation
        // along with the retained root view.
        mRequestParams = new RequestParams();
        mAdapter = new PostsListWithAdvMultipleRowTypesAdapter(mActivity,
                new SimpleRowClickHandler(mActivity) {
                    @Override
                    public void onContentClick(View view, ListItemObject data) {
                        // Content and comment clicks both open the same detail screen, with the
                        // whole item passed as the "extra_post_data" extra.
                        view.getContext().startActivity(
                                new Intent(view.getContext(), BDJPostDetailActivity.class).putExtra("extra_post_data", data));
                    }

                    @Override
                    public void onCommentClick(View view, ListItemObject data) {
                        view.getContext().startActivity(
                                new Intent(view.getContext(), BDJPostDetailActivity.class).putExtra("extra_post_data", data));
                    }
                },
                PostArgumentsInfo.PageType.LIST);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onDestroyView and handed back on later calls, which
        // keeps the list and its scroll state.
        if (mRootView != null) {
            mIsOnCreated = true;
            return mRootView;
        } else {
            mRootView = inflater.inflate(R.layout.bdj_fragment_posts_layout, container, false);
            mIsOnCreated = false;
            return mRootView;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners, adapter and the auto-refresh are set up only for a freshly inflated view, so
        // reattaching never registers them twice or refetches.
        if (!mIsOnCreated) {
            if (mNoTitle) {
                view.findViewById(R.id.title).setVisibility(View.GONE);
            } else {
                view.findViewById(R.id.title).setBackgroundResource(R.color.bdj_top_navigation_bar);
                view.findViewById(R.id.title_left_btn).setVisibility(View.GONE);
                view.findViewById(R.id.top_navigation_middle).setVisibility(View.VISIBLE);
            }

            mRefreshBtn = (ImageView) view.findViewById(R.id.title_right_imgbtn);
            mRefreshBtn.setImageResource(R.drawable.bdj_top_refresh_btn);
            mRefreshBtn.setOnClickListener(this);

            mHeadToast = (TextView) view.findViewById(R.id.headToast);
            mHeadToast.setOnClickListener(this);

            mXListView = (XListView) view.findViewById(R.id.listview);
            mXListView.setAdapter(mAdapter);
            mXListView.setPullRefreshEnable(true);
            // Load-more stays off until the first refresh callback has compared the adapter size
            // with the server total.
            mXListView.setPullLoadEnable(false);
            // Universal Image Loader pauses loading during flings but not during normal scrolls,
            // and still forwards every scroll event to onScrollListener.
            mXListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, onScrollListener));
            mXListView.setXListViewListener(listener);

            // Delays the first refresh by 200 ms after the view is built rather than starting it
            // immediately.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mXListView.startRefreshing();
                }
            }, 200);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The enter-app event is reported only the first time this fragment becomes visible;
        // mFirstUserVisible is never reset.
        if (isVisibleToUser && mFirstUserVisible) {
            ReportTools.reportShareToGoogle(BDJGlobalConfig.getInstance().mContext.getString(R.string.bdj_event_enter_app), BDJGlobalConfig.getInstance().mContext.getString(R.string.bdj_event_enter_app_value));
            mFirstUserVisible = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops and hides the header toast and clears the shared player, so neither carries over
        // while the fragment is paused.
        clearHeadToashAnim();
        BDJPlayerHelper.getInstance(mActivity).clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) mRootView.getParent()).removeView(mRootView);
    }

    /**
     * 刷新<br>
     */
    private void refreshData() {
        BDJGlobalConfig.getInstance().sNetWorkUtil.requestNetwork(
                NetWorkUtil.RequstMethod.GET, "http://api.drararel.com/api/api_open.php",
                getParamsByType(mLocalPost, mCurrentPage, "", 1), onRefCallBack);
        onStartRefreshAnim();
    }

    /**
     * 加载更多 <br>
     */
    private void loadMoreData() {
        BDJGlobalConfig.getInstance().sNetWorkUtil.requestNetwork(NetWorkUtil.RequstMethod.GET,
                "http://api.drararel.com/api/api_open.php", getParamsByType(mLocalPost, mCurrentPage, String
                        .valueOf(mTheLastPostId), 1), onLoadCassBack);
    }

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {

            // While a video plays, the player is given the visible range and the header count so
            // it can react when its row scrolls out of view.
            if (BDJPlayerHelper.getInstance(mActivity).mIsPlay) {
                BDJPlayerHelper.getInstance(mActivity).checkPosition(view.getFirstVisiblePosition(), view.getLastVisiblePosition(),
                        ((ListView) view).getHeaderViewsCount());
            }
        }
    };

    private XListView.IXListViewListener listener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            // Without a network no request is made, and stopRefresh ends the pull state so the
            // header does not stay in refreshing mode.
            if (SisterUtil.isNetworkAvailable(mActivity)) {
                refreshData();
            } else {
                SisterUtil.getToastInstance(mActivity, mActivity.getString(R.string.bdj_nonet),
                        -1).show();
                mXListView.stopRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            if (SisterUtil.isNetworkAvailable(mActivity)) {
                loadMoreData();
            } else {
                SisterUtil.getToastInstance(mActivity, mActivity.getString(R.string.bdj_nonet),
                        -1).show();
                mXListView.stopLoadMore();
            }
        }
    };

    private AjaxCallBack<String> onRefCallBack = new AjaxCallBack<String>() {

        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            // Skips all view updates once the fragment is no longer added.
            if (isAdded()) {
                mXListView.stopRefresh();
                onStopRefreshAnim();
            }
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            if (isAdded()) {
                new AsyncTask<String, Void, ArrayList<ListItemObject>>() {

                    @Override
                    protected ArrayList<ListItemObject> doInBackground(String... params) {
                        final String t = params[0];

                        // Runs off the UI thread. When the totals cannot be read, mPostCount and
                        // mTheLastPostId keep their previous values.
                        final HashMap<String, Integer> info = JsonUtils.parseTotalAndMaxid(t);
                        if (info != null) {
                            mPostCount = info.get("total");
                            mTheLastPostId = info.get("maxid");
                        }

                        ArrayList<ListItemObject> datas = null;
                        try {
                            // A parse exception yields a null result. The UI thread then leaves
                            // the list data unchanged but still stops refreshing and reevaluates
                            // the toast and load-more state.
                            datas = (JsonUtils.parseTagsDetail(getActivity(), t));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return datas;
                    }

                    @Override
                    protected void onPostExecute(ArrayList<ListItemObject> result) {
                        try {
                            if (result != null) {
                                // editData runs first, on this thread, so mListData and
                                // mLastPageData are updated when showHeadToast and the load-more
                                // check read them.
                                editData(result);
                            }
                            // Any playing video is cleared because the rows it was attached to are
                            // about to be replaced.
                            BDJPlayerHelper.getInstance(mActivity).clear();
                            mXListView.stopRefresh();

                            showHeadToast(mPostCount);

                            // This check runs before setDatas, so the adapter count still reflects
                            // the previous contents. For example, total 40, 40 rows shown and an
                            // empty last page disables load-more; otherwise it is enabled.
                            if (mAdapter.getCount() >= mPostCount && isListEmpty(mLastPageData)) {
                                mXListView.setPullLoadEnable(false);
                            } else {
                                mXListView.setPullLoadEnable(true);
                            }

                            if (result != null) {
                                mAdapter.setDatas(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Kept outside the try so the refresh button stops spinning even if an
                        // update step throws.
                        onStopRefreshAnim();
                    }
                }

                        .execute(t);
            }
        }
    };

    //loadmore callback
    private AjaxCallBack<String> onLoadCassBack = new AjaxCallBack<String>() {

        @Override
        public void onStart() {

        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
            // Same guard as the refresh callback.
            if (isAdded())
                mXListView.stopLoadMore();
        }

        @Override
        public void onSuccess(String t) {
            super.onSuccess(t);
            if (isAdded()) {
                new AsyncTask<String, Void, ArrayList<ListItemObject>>() {
                    @Override
                    protected void onPostExecute(ArrayList<ListItemObject> result) {
                        try {
                            if (result != null) {
                                // editMoreData removes duplicates from result in place, so the
                                // adapter later receives only the items not already listed.
                                editMoreData(result);
                            }
                            mXListView.stopLoadMore();
                            // When every returned item was a duplicate, mLastPageData is empty, so
                            // with the adapter at the server total load-more is switched off.
                            if (mAdapter.getCount() >= mPostCount && isListEmpty(mLastPageData)) {
                                mXListView.setPullLoadEnable(false);
                            } else {
                                mXListView.setPullLoadEnable(true);
                            }

                            if (result != null) {
                                mAdapter.appentDatas(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected ArrayList<ListItemObject> doInBackground(String... params) {
                        final String t = params[0];
                        ArrayList<ListItemObject> appendDatas = null;


                        // Runs off the UI thread like the refresh parse, updating the total and
                        // the paging cursor for the next load-more.
                        final HashMap<String, Integer> info = JsonUtils.parseTotalAndMaxid(t);
                        if (info != null) {
                            mPostCount = info.get("total");
                            mTheLastPostId = info.get("maxid");
                        }

                        try {
                            appendDatas = JsonUtils.parseTagsDetail(getActivity(), t);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return appendDatas;
                    }
                }

                        .execute(t);
            }
        }
    };

    /**
     * Treats null the same as an empty list, so callers need no separate null check.
     */
    public boolean isListEmpty(List<ListItemObject> datas) {
        if (datas == null || datas.isEmpty()) {
            return true;
        }
        return false;
    }

    private void editData(ArrayList<ListItemObject> items) {

        Iterator<ListItemObject> iterator = items.iterator();
        while (iterator.hasNext()) {
            final ListItemObject obj = iterator.next();
            // Copies each item's passtime into its addtime before the items are stored.
            obj.setAddtime(obj.getPasstime());
        }

        mListData.clear();
        mListData.addAll(items);
        // After this assignment both fields refer to one list, so mLastPageData holds the full
        // refreshed page until the next load-more reassigns it.
        mLastPageData = mListData;
    }

    private void editMoreData(ArrayList<ListItemObject> items) {

        for (ListItemObject item : items) {
            item.setAddtime(item.getPasstime());
        }

        // Must run before addAll, otherwise every item would already be in mListData and would be
        // removed.
        listUniq(items);
        mListData.addAll(items);

        mLastPageData = items;
    }

    private void listUniq(ArrayList<ListItemObject> items) {
        ArrayList<ListItemObject> removeItems = new ArrayList<ListItemObject>();

        for (ListItemObject item : items) {
            // Membership relies on ListItemObject.equals; items already in mListData are collected
            // and then removed together, since removing during the for-each loop would throw.
            if (mListData.contains(item))
                removeItems.add(item);
        }
        if (removeItems.size() > 0) {
            items.removeAll(removeItems);
        }

    }

    private void showHeadToast(int total) {
        // A zero total, such as when totals could not be parsed, shows no toast and leaves
        // mLastRefreshPostCount unchanged.
        if (total == 0) {
            return;
        }
        String updateString = null;
        // Difference between this total and the previous one. For example, previous 0 and total
        // 150 gives 150, shown capped at 20 together with 150. An unchanged total gives 0 and the
        // "no new data" message.
        int updateTotal = total - mLastRefreshPostCount;
        mLastRefreshPostCount = total;
        if (updateTotal > 0) {
            final String str = mActivity.getString(R.string.bdj_f5_toast2);
            updateString = String.format(str, (updateTotal > 20) ? 20 : updateTotal, total);
            AnimationTools.downAnimation(mActivity, mHeadToast, updateString);

        } else if (updateTotal == 0) {
            updateString = mActivity.getString(R.string.bdj_not_new_data_click);
            AnimationTools.downAnimationForLongTime(mActivity, mHeadToast, updateString);

        } else if (mListData != null && !mLastPageData.isEmpty()) {
            final String str = mActivity.getString(R.string.bdj_f5_toast1);
            updateString = String.format(str, mLastPageData.size(), total);
            AnimationTools.downAnimation(mActivity, mHeadToast, updateString);
        }
    }

    private void clearHeadToashAnim() {
        // Clearing the animation alone would leave the toast on screen, so it is also hidden.
        mHeadToast.clearAnimation();
        mHeadToast.setVisibility(View.GONE);
    }

    private AjaxParams getParamsByType(String postType, String pageType, String maxid, int page) {
        // The query is built by mRequestParams from the activity, maxid and page.
        return mRequestParams.getVideoParamsFromEssence(mActivity, maxid, page);
    }

    /**
     * start animation
     */
    public void onStartRefreshAnim() {
        Animation anim = AnimationUtils.loadAnimation(mActivity,
                R.anim.bdj_refresh_button_rotating);
        LinearInterpolator lir = new LinearInterpolator();
        // A linear interpolator keeps the rotation at a constant speed, so repeated cycles show no
        // easing pause.
        anim.setInterpolator(lir);
        mRefreshBtn.startAnimation(anim);
    }

    /**
     * stop animation
     */
    public void onStopRefreshAnim() {
        mRefreshBtn.clearAnimation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right_imgbtn) {
            // The refresh button restarts the list's own refresh state, as the initial delayed
            // start does. Tapping the header toast opens the download dialog.
            mXListView.startRefreshing();
        } else if (v.getId() == R.id.headToast) {
            DownloadBDJDialog.showDialog(mActivity);
        }
    }
}
