package com.drararel.www.activity.parsers;

import android.content.Context;

import com.drararel.www.activity.bean.CommentItem;
import com.drararel.www.activity.bean.ListItemObject;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads the feed API's answers, {"info": {"total": n, "maxid": m}, "list": [...]}: the post lists
 * and the comment pages.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * The server's post count ("total") and the id the next page starts after ("maxid"), or null
     * when the answer has no info with both.
     */
    public static HashMap<String, Integer> parseTotalAndMaxid(String json) {
        try {
            JsonObject info = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("info");
            if (info == null || !info.has("total") || !info.has("maxid")) {
                return null;
            }
            HashMap<String, Integer> result = new HashMap<String, Integer>();
            result.put("total", info.get("total").getAsInt());
            result.put("maxid", info.get("maxid").getAsInt());
            return result;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The posts of a list answer; empty when it has none. ctx is not needed and may be null. A
     * body that is not JSON throws.
     */
    public static ArrayList<ListItemObject> parseTagsDetail(Context ctx, String json) {
        ArrayList<ListItemObject> items = parseList(json, new TypeToken<ArrayList<ListItemObject>>() {});
        return items == null ? new ArrayList<ListItemObject>() : items;
    }

    /**
     * The comments of a comment page; empty when it has none, or when the body cannot be read.
     * isOverlay tells a first page, which replaces the list, from a later one; both have the same
     * shape, so it changes nothing here.
     */
    public static List<CommentItem> parseComments(String json, boolean isOverlay) {
        try {
            List<CommentItem> comments = parseList(json, new TypeToken<ArrayList<CommentItem>>() {});
            if (comments != null) {
                return comments;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return new ArrayList<CommentItem>();
    }

    private static <T> T parseList(String json, TypeToken<T> type) {
        JsonElement list = JsonParser.parseString(json).getAsJsonObject().get("list");
        return list == null || !list.isJsonArray() ? null : GSON.<T>fromJson(list, type.getType());
    }
}
