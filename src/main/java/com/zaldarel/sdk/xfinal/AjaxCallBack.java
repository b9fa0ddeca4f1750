package com.zaldarel.sdk.xfinal;

/**
 * Callbacks of one HTTP request. onStart runs when the request is sent, then onSuccess with the
 * body or onFailure, both on the main thread. Subclasses override what they need.
 */
public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    public void onSuccess(T t) {
    }

    /**
     * @param t the cause, if the request threw
     * @param errorNo the HTTP status, or 0 when no answer came
     * @param strMsg the error body or message
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
