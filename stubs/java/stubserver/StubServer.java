/*
 * Stub server: a stand-in for the app's backends, which cannot be reached. It serves the seed data
 * in stubs/data (JSON) for the tests and the start command, computing every answer from the
 * request, and answers every image URL with a plain placeholder PNG. The hosts file stubs/hosts
 * points the backends' host names at it. Each endpoint is one createContext in start().
 *
 * Run alone: java -cp <classes and Gson> stubserver.StubServer
 * System properties: stubserver.port (default 80), stubserver.data (default stubs/data).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

public class StubServer {
    private static final String IMG = "http://api.face.example/img/";

    private static JsonArray categories;
    private static JsonArray packages;
    private static JsonArray themes;
    private static JsonArray emojis;
    private static JsonArray finds;

    public static void main(String[] args) {
        start();
        System.out.println("stub server on 127.0.0.1:" + port());
    }

    /**
     * Starts the server once per JVM; later calls do nothing. The flag is a system property, so it
     * also holds when the class is loaded twice (Robolectric loads it in its own class loader).
     */
    public static synchronized void start() {
        if (Boolean.getBoolean("stubserver.started")) {
            return;
        }
        HttpServer server;
        try {
            load(System.getProperty("stubserver.data", "stubs/data"));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 50);
            // feed API api_open.php and analytics collect (com.drararel.www)
            FeedHandlers.register(server);
            DetailHandlers.register(server); // emoji stat, report and pages (detail dialog, "more")
            PrinetixHandlers.register(server); // expression API of the older version (com.prinetix.www)
        } catch (BindException e) {
            // Another JVM (a parallel test run) serves the same data on this port.
            System.err.println("stub server: port " + port() + " taken, using the server already there");
            System.setProperty("stubserver.started", "true");
            return;
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start", e);
        }

        // face API (Constants.BASE_URL)
        list(server, "/category/list", categories, new Filter() {
            boolean match(JsonObject c, Map<String, String> q) {
                return text(c, "parent").equals(q.get("parent_id"));
            }
        });
        // the packages, which the search screen lists and opens
        list(server, "/category/search", packages, new Filter() {
            boolean match(JsonObject c, Map<String, String> q) {
                return !q.get("name").isEmpty() && contains(c, "name", q.get("name"));
            }
        });
        list(server, "/package/list", packages, new Filter());
        list(server, "/theme/list", themes, new Filter());
        list(server, "/find/list", finds, new Filter());
        list(server, "/emoji/list", emojis, new Filter() {
            boolean match(JsonObject e, Map<String, String> q) {
                return text(e, "topic").equals(q.get("topic"));
            }
        });
        list(server, "/emoji/category", emojis, new Filter() {
            boolean match(JsonObject e, Map<String, String> q) {
                return inCategory(e, q.get("category")) && contains(e, "body", q.get("tags"));
            }
        });
        list(server, "/emoji/package", emojis, new Filter() {
            boolean match(JsonObject e, Map<String, String> q) {
                return text(e.getAsJsonObject("package"), "id").equals(q.get("package"));
            }
        });
        list(server, "/emoji/search", emojis, new Filter() {
            boolean match(JsonObject e, Map<String, String> q) {
                String keyword = q.get("keyword");
                return !keyword.isEmpty() && (contains(e, "body", keyword)
                        || contains(e.getAsJsonObject("package"), "name", keyword));
            }
        });
        list(server, "/emoji/theme", emojis, new Filter() {
            boolean match(JsonObject e, Map<String, String> q) {
                String topic = q.get("topic");
                return (topic.isEmpty() || text(e, "topic").equals(topic))
                        && find(e.getAsJsonArray("theme"), q.get("theme")) != null;
            }
        });

        // images: any path under /img/ is a placeholder PNG coloured by its name
        server.createContext("/img/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                send(exchange, 200, "image/png", png(exchange.getRequestURI().getPath().hashCode()));
            }
        });

        server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        }));
        server.start();
        System.setProperty("stubserver.started", "true");
    }

    private static int port() {
        return Integer.getInteger("stubserver.port", 80);
    }

    /**
     * Which items of a list an endpoint answers with; the plain Filter takes all.
     */
    private static class Filter {
        boolean match(JsonObject item, Map<String, String> query) {
            return true;
        }
    }

    /**
     * Answers page np (from 0) of pagesize matching items as {info: {np, count}, list}, where np is
     * the next page, or 0 when the page is empty, and count the number of matches.
     */
    private static void list(HttpServer server, String path, final JsonArray items, final Filter filter) {
        server.createContext(path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
                int np = Math.max(0, number(q.get("np"), 0));
                int pageSize = Math.max(0, number(q.get("pagesize"), 20));
                JsonArray matches = new JsonArray();
                for (JsonElement item : items) {
                    if (filter.match(item.getAsJsonObject(), q)) {
                        matches.add(item);
                    }
                }
                JsonArray page = new JsonArray();
                for (int i = np * pageSize; i < Math.min(matches.size(), (np + 1) * pageSize); i++) {
                    page.add(matches.get(i));
                }
                JsonObject info = new JsonObject();
                info.addProperty("np", page.size() == 0 ? 0 : np + 1);
                info.addProperty("count", matches.size());
                JsonObject answer = new JsonObject();
                answer.add("info", info);
                answer.add("list", page);
                send(exchange, 200, "application/json; charset=utf-8",
                        answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    /**
     * Reads the seed files and fills in what the answers carry besides them: the topics (emoji
     * count) of categories, packages and themes, and on each emoji its picture or gif with
     * percent-encoded image URLs, its package object and its theme objects.
     */
    private static void load(String dir) throws IOException {
        categories = read(dir, "categories.json");
        packages = read(dir, "packages.json");
        themes = read(dir, "themes.json");
        emojis = read(dir, "emojis.json");
        finds = read(dir, "find.json");
        for (JsonElement element : emojis) {
            JsonObject e = element.getAsJsonObject();
            for (JsonElement c : categories) {
                if (inCategory(e, text(c.getAsJsonObject(), "id"))) {
                    count(c);
                }
            }
            count(find(packages, text(e, "package")));
            JsonArray ownThemes = new JsonArray();
            for (JsonElement id : e.getAsJsonArray("theme")) {
                ownThemes.add(count(find(themes, id.getAsString())));
            }
            e.add("theme", ownThemes);
        }
        for (JsonElement element : emojis) {
            JsonObject e = element.getAsJsonObject();
            e.add("package", find(packages, text(e, "package")));
            boolean gif = "gif".equals(text(e, "type"));
            JsonObject image = new JsonObject();
            image.addProperty("image", encode(IMG + "e" + text(e, "id") + (gif ? ".gif" : ".jpg")));
            image.addProperty("thumbnail", encode(IMG + "e" + text(e, "id") + "_s.jpg"));
            image.add("width", e.remove("width"));
            image.add("height", e.remove("height"));
            e.add(gif ? "gif" : "picture", image);
        }
    }

    static JsonArray read(String dir, String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dir, name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        }
    }

    private static JsonElement count(JsonElement item) {
        JsonObject o = item.getAsJsonObject();
        o.addProperty("topics", o.has("topics") ? o.get("topics").getAsInt() + 1 : 1);
        return item;
    }

    /**
     * The emoji is in the category or in one of its children.
     */
    private static boolean inCategory(JsonObject emoji, String categoryId) {
        JsonElement own = find(categories, text(emoji, "category"));
        return own != null && (text(own.getAsJsonObject(), "id").equals(categoryId)
                || text(own.getAsJsonObject(), "parent").equals(categoryId));
    }

    /**
     * The item of the array whose id is id, or null. The elements may be the items or their ids.
     */
    private static JsonElement find(JsonArray array, String id) {
        for (JsonElement item : array) {
            JsonElement key = item.isJsonObject() ? item.getAsJsonObject().get("id") : item;
            if (key.getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    static String text(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    private static boolean contains(JsonObject o, String name, String part) {
        return text(o, name).contains(part);
    }

    static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Decoded query parameters; a missing one reads as "".
     */
    static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                String value = super.get(key);
                return value == null ? "" : value;
            }
        };
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                q.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private static String encode(String url) throws IOException {
        return URLEncoder.encode(url, "UTF-8");
    }

    private static byte[] png(int seed) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((seed & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
