/*
 * Stub server, feed part: the backends of the video-post module (com.drararel.www). The feed API
 * api_open.php answers the essence video list, paged by maxid (the posts after that id, newest
 * first) and page, and a post's comments, paged by lastcid, from the seed files posts.json and
 * comments.json in stubs/data. The analytics endpoint collect keeps every hit it is sent.
 * StubServer.start() registers them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FeedHandlers {
    private static final String MEDIA = "http://api.example/";
    private static final String HITS = "stubserver.collect";

    static void register(HttpServer server) throws IOException {
        String dir = System.getProperty("stubserver.data", "stubs/data");
        final JsonArray posts = StubServer.read(dir, "posts.json");
        final JsonArray comments = StubServer.read(dir, "comments.json");
        prepare(posts, comments);

        server.createContext("/api/api_open.php", exchange -> {
            Map<String, String> q = StubServer.query(exchange.getRequestURI().getRawQuery());
            if ("comment".equals(q.get("page_type"))) {
                JsonObject post = find(posts, "wid", q.get("data_id"));
                if (post == null) {
                    send(exchange, 404, "{\"error\":\"no such post\"}");
                    return;
                }
                List<JsonObject> own = new ArrayList<>();
                for (JsonElement c : comments) {
                    if (StubServer.text(c.getAsJsonObject(), "post").equals(q.get("data_id"))) {
                        own.add(c.getAsJsonObject());
                    }
                }
                send(exchange, 200, page(own, "id", q.get("lastcid"), q.get("page"), q.get("per")).toString());
            } else {
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement p : posts) {
                    all.add(p.getAsJsonObject());
                }
                send(exchange, 200, page(all, "wid", q.get("maxid"), q.get("page"), "20").toString());
            }
        });

        server.createContext("/collect", exchange -> {
            String hit = exchange.getRequestURI().getRawQuery();
            if ("POST".equals(exchange.getRequestMethod())) {
                hit = read(exchange.getRequestBody());
            }
            synchronized (System.getProperties()) {
                String before = System.getProperty(HITS);
                System.setProperty(HITS, before == null ? hit : before + "\n" + hit);
            }
            send(exchange, 200, "");
        });
    }

    /**
     * The hits the collect endpoint got, oldest first, each its form. They are kept in a system
     * property, so every class loader of this JVM sees the same ones.
     */
    public static List<String> hits() {
        String all = System.getProperty(HITS);
        return all == null ? new ArrayList<String>() : Arrays.asList(all.split("\n"));
    }

    /**
     * Newest first: the items whose key is below the cursor (all when it is empty), page page of
     * per, as {info: {total, maxid}, list}, where maxid is the key of the page's last item, the
     * cursor to send for the next page (the same cursor again when the page is empty).
     */
    private static JsonObject page(List<JsonObject> items, String key, String cursor, String page, String per) {
        long below = cursor.isEmpty() ? Long.MAX_VALUE : Long.parseLong(cursor);
        int size = StubServer.number(per, 20);
        int skip = (Math.max(1, StubServer.number(page, 1)) - 1) * size;
        JsonArray list = new JsonArray();
        long maxid = cursor.isEmpty() ? 0 : below;
        for (int i = items.size() - 1; i >= 0 && list.size() < size; i--) {
            long id = items.get(i).get(key).getAsLong();
            if (id < below && skip-- <= 0) {
                list.add(items.get(i));
                maxid = id;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("total", items.size());
        info.addProperty("maxid", maxid);
        JsonObject answer = new JsonObject();
        answer.add("info", info);
        answer.add("list", list);
        return answer;
    }

    /**
     * Fills in what the answers carry besides the seed: each comment's user object and voice
     * URL, and on each post its type (41, video), picture and video URLs, comment count, hot
     * comment and the comment that one replied to.
     */
    private static void prepare(JsonArray posts, JsonArray comments) {
        for (JsonElement element : comments) {
            JsonObject c = element.getAsJsonObject();
            JsonObject user = new JsonObject();
            user.add("username", c.remove("user"));
            c.add("user", user);
            if (c.has("voicetime")) {
                c.addProperty("voiceuri", MEDIA + "voice/c" + StubServer.text(c, "id") + ".mp3");
            }
        }
        for (JsonElement element : posts) {
            JsonObject p = element.getAsJsonObject();
            String wid = StubServer.text(p, "wid");
            p.addProperty("type", "41");
            p.addProperty("imgUrl", MEDIA + "img/p" + wid + ".jpg");
            p.addProperty("videouri", MEDIA + "video/" + wid + ".mp4");
            int count = 0;
            for (JsonElement c : comments) {
                count += StubServer.text(c.getAsJsonObject(), "post").equals(wid) ? 1 : 0;
            }
            p.addProperty("comment", count);
            if (p.has("hotcmt")) {
                JsonObject hot = find(comments, "id", StubServer.text(p, "hotcmt"));
                p.add("hotcmt", hot);
                if (hot.has("reply")) {
                    p.add("precmt", find(comments, "id", StubServer.text(hot, "reply")));
                }
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement item : array) {
            if (StubServer.text(item.getAsJsonObject(), key).equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        StubServer.send(exchange, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
