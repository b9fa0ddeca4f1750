package com.drararel.www.http.interfaces;

/**
 * The answer to a data request, on the main thread. reId is the id the request was made with.
 */
public interface OnDataCallback {

    void onCallbackSuccessed(int reId, String strCallback);

    void onCallbackFailed(int reId);
}
