/*
 * Each public method names an API path and its query parameters and delegates to get, which builds
 * the URL, wraps a blocking OkHttp call in an Observable and parses the JSON body into the
 * response class with Gson. Nothing is sent until something subscribes, and each subscription
 * sends the request again. The singleton shares one OkHttpClient and one Gson across all calls.
 */
package com.zaldarel.face.net;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zaldarel.face.module.Constants;
import com.zaldarel.face.net.resp.CategoryRespData;
import com.zaldarel.face.net.resp.EmojiRespData;
import com.zaldarel.face.net.resp.FindRespData;
import com.zaldarel.face.net.resp.ThemeRespData;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Client of the face API. Every call is a GET paged by np (the page, from 0) and pageSize; the
 * answer's info.np is the next page, or 0 when the page is empty. Results arrive on the main
 * thread, failures through onError.
 */
public class NetClient {
    private static NetClient instance;

    /**
     * Shared by every request, so connections can be reused.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    private NetClient() {
    }

    /**
     * synchronized keeps two threads from creating two instances on first use.
     */
    public static synchronized NetClient getInstance() {
        if (instance == null) {
            instance = new NetClient();
        }
        return instance;
    }

    public Observable<CategoryRespData> getCategoryList(String parentId, String token, int np, int pageSize) {
        return get(CategoryRespData.class, "category/list", np, pageSize, "parent_id", parentId, "token", token);
    }

    public Observable<CategoryRespData> getCategoryListBySearch(String name, String token, int np, int pageSize) {
        return get(CategoryRespData.class, "category/search", np, pageSize, "name", name, "token", token);
    }

    /**
     * The emoji packages; info.count is the number of packages.
     */
    public Observable<CategoryRespData> getSimiliesList(String token, int np, int pageSize) {
        return get(CategoryRespData.class, "package/list", np, pageSize, "token", token);
    }

    public Observable<EmojiRespData> getEmojiList(String topic, String token, int np, int pageSize) {
        return get(EmojiRespData.class, "emoji/list", np, pageSize, "topic", topic, "token", token);
    }

    public Observable<EmojiRespData> getEmojiListByCategory(String category, String tags, int np, int pageSize) {
        // Unlike the other calls no token is sent; tags takes its place.
        return get(EmojiRespData.class, "emoji/category", np, pageSize, "category", category, "tags", tags);
    }

    /**
     * name is the package id.
     */
    public Observable<EmojiRespData> getEmojiListByPackage(String name, String token, int np, int pageSize) {
        return get(EmojiRespData.class, "emoji/package", np, pageSize, "package", name, "token", token);
    }

    public Observable<EmojiRespData> getEmojiListBySearch(String keyword, String token, int np, int pageSize) {
        return get(EmojiRespData.class, "emoji/search", np, pageSize, "keyword", keyword, "token", token);
    }

    public Observable<EmojiRespData> getEmojiListByTheme(String topic, String theme, String token, int np, int pageSize) {
        return get(EmojiRespData.class, "emoji/theme", np, pageSize, "topic", topic, "theme", theme, "token", token);
    }

    public Observable<ThemeRespData> themeList(String token, int np, int pageSize) {
        return get(ThemeRespData.class, "theme/list", np, pageSize, "token", token);
    }

    /**
     * The links of the find page.
     */
    public Observable<FindRespData> getFindList(String token, int np, int pageSize) {
        return get(FindRespData.class, "find/list", np, pageSize, "token", token);
    }

    /**
     * params are name, value pairs; a null value is sent empty.
     */
    private <T> Observable<T> get(final Class<T> type, String path, int np, int pageSize, String... params) {
        // E.g. get(type, "theme/list", 2, 20, "token", "t") builds BASE_URL +
        // "theme/list?np=2&pagesize=20&token=t".
        StringBuilder url = new StringBuilder(Constants.BASE_URL).append(path)
                .append("?np=").append(np).append("&pagesize=").append(pageSize);
        try {
            // Steps over name, value pairs; names are appended as given and only values are
            // URL-encoded. An odd count reads past the end and throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < params.length; i += 2) {
                url.append('&').append(params[i]).append('=')
                        .append(params[i + 1] == null ? "" : URLEncoder.encode(params[i + 1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is required on every Java platform, so this does not happen.
            throw new AssertionError(e);
        }
        // Built once, outside the callable, so every subscription sends the same URL.
        final Request request = new Request.Builder().url(url.toString()).build();
        // fromCallable runs the call only on subscription and passes a thrown IOException to
        // onError.
        return Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws IOException {
                Response response = client.newCall(request).execute();
                try {
                    // A status outside 2xx becomes an IOException with the code and URL instead of
                    // a parse of the error body.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + request.urlString());
                    }
                    // Fields missing from the JSON stay null or 0; info is null when the answer
                    // has no info object.
                    return gson.fromJson(response.body().charStream(), type);
                } finally {
                    // The finally closes the body on both paths, a Gson parse exception included.
                    response.body().close();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
