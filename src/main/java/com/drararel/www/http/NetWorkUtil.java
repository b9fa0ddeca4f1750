/*
 * Runs each request on a pooled worker thread with HttpURLConnection and hands the result back to
 * the main thread. The worker builds the address, sends the body for POST and reads the answer. It
 * then posts one onSuccess or onFailure to the main looper. Status codes below 400 count as
 * success.
 */
package com.drararel.www.http;

import android.os.Handler;
import android.os.Looper;

import com.zaldarel.sdk.xfinal.AjaxCallBack;
import com.zaldarel.sdk.xfinal.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests on worker threads and hands the answers to their callbacks on the main thread.
 */
public class NetWorkUtil {

    public enum RequstMethod {
        GET, POST
    }

    private static final int TIMEOUT = 15000;

    /**
     * A cached pool starts a thread when none is idle and reuses idle ones, so requests do not
     * wait on each other.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public void requestNetwork(final RequstMethod method, final String url, AjaxParams params,
                               final AjaxCallBack<String> callBack) {
        // The parameters are read now, so the caller may reuse its params object.
        final String query = params == null ? "" : params.getParamString();
        // onStart runs before the request is queued, on the thread that called requestNetwork.
        callBack.onStart();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    String target = url;
                    if (method == RequstMethod.GET && query.length() > 0) {
                        // An address a/b with query x=1 becomes a/b?x=1, and a/b?p=2 becomes
                        // a/b?p=2&x=1.
                        target += (url.contains("?") ? "&" : "?") + query;
                    }
                    connection = (HttpURLConnection) new URL(target).openConnection();
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    if (method == RequstMethod.POST) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = connection.getOutputStream();
                        // POST sends the same parameter string as a UTF-8 form body instead of in
                        // the address.
                        out.write(query.getBytes("UTF-8"));
                        out.close();
                    }
                    int code = connection.getResponseCode();
                    // At 400 and above the body is read from the error stream, which can be null,
                    // in which case an empty body is passed on.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    String body = in == null ? "" : read(in);
                    if (code < 400) {
                        success(callBack, body);
                    } else {
                        failure(callBack, null, code, body);
                    }
                } catch (Exception e) {
                    // A thrown error reaches onFailure with code 0 and its message text, or the
                    // word null when it has none.
                    failure(callBack, e, 0, String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The whole body is buffered and decoded as UTF-8 once, so multi-byte characters split
        // across reads stay whole.
        return out.toString("UTF-8");
    }

    private static void success(final AjaxCallBack<String> callBack, final String body) {
        // Posting to the main looper lets callbacks touch views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(body);
            }
        });
    }

    private static void failure(final AjaxCallBack<String> callBack, final Throwable t, final int code,
                                final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(t, code, message);
            }
        });
    }
}
