package com.drararel.www.http;

import android.content.Context;

import com.zaldarel.sdk.xfinal.AjaxParams;

/**
 * The parameters of the feed API (api_open.php): which list to send and where a page starts.
 */
public class RequestParams extends AjaxParams {

    public RequestParams() {
    }

    /**
     * One page of the essence video list. An empty maxid asks for the newest posts; otherwise the
     * page holds the posts that come after maxid.
     */
    public AjaxParams getVideoParamsFromEssence(Context ctx, String maxid, int page) {
        RequestParams params = new RequestParams();
        params.put("page_type", "tag_essence");
        params.put("post_type", "post_video");
        params.put("maxid", maxid);
        params.put("page", String.valueOf(page));
        return params;
    }

    /**
     * The posts the detail page offers under "more": the first page of the essence video list.
     */
    public static AjaxParams getDetalMorePost() {
        return new RequestParams().getVideoParamsFromEssence(null, "", 1);
    }
}
