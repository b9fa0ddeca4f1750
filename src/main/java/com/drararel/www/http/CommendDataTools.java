package com.drararel.www.http;

import android.app.Activity;

import com.drararel.www.comm.BDJGlobalConfig;
import com.drararel.www.http.interfaces.OnDataCallback;
import com.zaldarel.sdk.xfinal.AjaxCallBack;

/**
 * Fetches a post's comments from the feed API, a page at a time.
 */
public class CommendDataTools {

    private static final String URL = "http://api.example/api/api_open.php";

    private final Activity mActivity;
    private final OnDataCallback mCallback;

    public CommendDataTools(Activity activity, OnDataCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Asks for pageSize comments of the post postId, after the comment maxCid (empty for the first
     * page). userId may be null; page is the page number the API is sent.
     */
    public void requestCommentData(String postId, String pageSize, String userId, String page,
                                   final int reqId, String maxCid) {
        RequestParams params = new RequestParams();
        params.put("page_type", "comment");
        params.put("data_id", postId);
        params.put("per", pageSize);
        params.put("user_id", userId);
        params.put("page", page);
        params.put("lastcid", maxCid);
        BDJGlobalConfig.getInstance().sNetWorkUtil.requestNetwork(NetWorkUtil.RequstMethod.GET, URL, params,
                new AjaxCallBack<String>() {
                    @Override
                    public void onSuccess(String t) {
                        if (!mActivity.isFinishing()) {
                            mCallback.onCallbackSuccessed(reqId, t);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t, int errorNo, String strMsg) {
                        if (!mActivity.isFinishing()) {
                            mCallback.onCallbackFailed(reqId);
                        }
                    }
                });
    }
}
