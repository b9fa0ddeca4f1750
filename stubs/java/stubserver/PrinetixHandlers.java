/*
 * Stub server, older version part: the expression API that com.prinetix.www calls. The index page
 * answers the banner packages (those marked banner), the hottest packages (by clicks), the newest
 * expressions (by time) and the hottest ones (by likes) from bq_articles.json and bq_items.json;
 * advertise/get answers the ad booked for the slot code, from bq_ads.json, or 404 when none is.
 * StubServer.start() registers them.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class PrinetixHandlers {
    private static final String IMG = "http://api.bq.example/img/";

    static void register(HttpServer server) throws IOException {
        String dir = System.getProperty("stubserver.data", "stubs/data");
        final JsonArray articles = StubServer.read(dir, "bq_articles.json");
        final JsonArray items = StubServer.read(dir, "bq_items.json");
        final JsonArray ads = StubServer.read(dir, "bq_ads.json");
        for (JsonElement a : articles) {
            JsonObject article = a.getAsJsonObject();
            article.addProperty("mainPicPath", IMG + "a" + StubServer.text(article, "id") + ".png");
            article.addProperty("url", "http://api.bq.example/api/bq/article/detail.html?id=" + StubServer.text(article, "id"));
        }
        for (JsonElement i : items) {
            i.getAsJsonObject().addProperty("picPath", IMG + "i" + StubServer.text(i.getAsJsonObject(), "id") + ".png");
        }
        for (JsonElement a : ads) {
            a.getAsJsonObject().addProperty("filePath", IMG + "ad" + StubServer.text(a.getAsJsonObject(), "id") + ".png");
        }

        server.createContext("/api/bq/article/index.html", exchange -> {
            JsonArray banner = new JsonArray();
            for (JsonElement a : articles) {
                if (a.getAsJsonObject().get("banner").getAsBoolean()) {
                    banner.add(a);
                }
            }
            JsonObject data = new JsonObject();
            data.add("adArticles", banner);
            data.add("newItems", top(items, "time"));
            data.add("hotItems", top(items, "likes"));
            data.add("hotArticles", top(articles, "clicks"));
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "0");
            answer.add("data", data);
            send(exchange, 200, answer);
        });

        server.createContext("/api/bq/advertise/get.html", exchange -> {
            String code = StubServer.query(exchange.getRequestURI().getRawQuery()).get("code");
            JsonObject answer = new JsonObject();
            for (JsonElement a : ads) {
                if (StubServer.text(a.getAsJsonObject(), "code").equals(code)) {
                    answer.addProperty("code", "0");
                    answer.add("data", a);
                    send(exchange, 200, answer);
                    return;
                }
            }
            answer.addProperty("code", "404");
            send(exchange, 404, answer);
        });
    }

    /**
     * The four with the highest value of key, highest first.
     */
    private static JsonArray top(JsonArray all, String key) {
        List<JsonElement> sorted = new ArrayList<>();
        all.forEach(sorted::add);
        sorted.sort(Comparator.comparingLong((JsonElement e) -> e.getAsJsonObject().get(key).getAsLong()).reversed());
        JsonArray top = new JsonArray();
        sorted.stream().limit(4).forEach(top::add);
        return top;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        StubServer.send(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }
}
