package com.prinetix.www.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Asynchronous HTTP over one client. Every callback runs on the main thread: onBefore when the
 * request is sent, then onError or onResponse, then onAfter.
 */
public class OkHttpClientManager {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();
    private static final DownloadDelegate downloadDelegate = new DownloadDelegate();

    public static <T> void getAsyn(String url, ResultCallback<T> callback) {
        getAsyn(url, callback, null);
    }

    /**
     * GETs the url and hands the body to the callback as its type argument T: the text itself for
     * String, else T read from JSON. A failed request, a status other than 2xx or a body that is
     * no T goes to onError with the request, which carries the tag.
     */
    public static <T> void getAsyn(String url, final ResultCallback<T> callback, Object tag) {
        final Request request = new Request.Builder().url(url).tag(tag).build();
        callback.onBefore(request);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                sendError(request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException(request.urlString() + ": " + response.code());
                    }
                    String body = response.body().string();
                    sendResponse(callback.type == String.class ? (T) body : gson.<T>fromJson(body, callback.type), callback);
                } catch (Exception e) {
                    sendError(request, e, callback);
                }
            }
        });
    }

    public static DownloadDelegate getDownloadDelegate() {
        return downloadDelegate;
    }

    /**
     * The last segment of the url's path, e.g. "p12.zip" for http://host/zip/p12.zip.
     */
    public static String getFileName(String url) {
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileNameWithoutSuffix(String url) {
        String name = getFileName(url);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private static <T> void sendResponse(final T result, final ResultCallback<T> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
                callback.onAfter();
            }
        });
    }

    private static void sendError(final Request request, final Exception e, final ResultCallback<?> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }

    public static class DownloadDelegate {

        /**
         * Saves the url's body as destDir/getFileName(url), reporting progress with update, and
         * hands the file's path to onResponse. A failed download leaves no file.
         */
        public void downloadAsyn(final String url, final String destDir, final ResultCallback<String> callback) {
            final Request request = new Request.Builder().url(url).build();
            callback.onBefore(request);
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request failed, IOException e) {
                    sendError(request, e, callback);
                }

                @Override
                public void onResponse(Response response) {
                    File file = new File(destDir, getFileName(url));
                    try {
                        if (!response.isSuccessful()) {
                            response.body().close();
                            throw new IOException(url + ": " + response.code());
                        }
                        file.getParentFile().mkdirs();
                        final long total = response.body().contentLength();
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            long current = 0;
                            long percent = -1;
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                current += n;
                                // sent when the whole percent changes; an unknown length sends none
                                if (total > 0 && current * 100 / total != percent) {
                                    percent = current * 100 / total;
                                    sendProgress(total, current, callback);
                                }
                            }
                        }
                        sendResponse(file.getAbsolutePath(), callback);
                    } catch (IOException e) {
                        file.delete();
                        sendError(request, e, callback);
                    }
                }
            });
        }

        private void sendProgress(final long total, final long current, final ResultCallback<String> callback) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.update(total, current, current < total);
                }
            });
        }
    }

    /**
     * The answer to one request, as the callback's type argument T.
     */
    public static abstract class ResultCallback<T> {

        final Type type;

        public ResultCallback() {
            Type superclass = getClass().getGenericSuperclass();
            type = superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
        }

        public void onBefore(Request request) {
        }

        public void onAfter() {
        }

        /**
         * Download progress: total and current bytes; isDownloading is false at the last part.
         */
        public void update(long total, long current, boolean isDownloading) {
        }

        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
