/*
 * Stub server, emoji detail part: the face API's counters and pages that the detail dialog and the
 * "more" screen call. emoji/stat (a view or download of an emoji) and emoji/report (a reason given
 * for an emoji) keep every call they get; page/<name> answers a small HTML page with that name.
 * StubServer.start() registers them.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetailHandlers {
    private static final String CALLS = "stubserver.detail";

    static void register(HttpServer server) {
        HttpHandler record = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String call = exchange.getRequestURI().getPath() + "?"
                        + URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
                synchronized (System.getProperties()) {
                    String before = System.getProperty(CALLS);
                    System.setProperty(CALLS, before == null ? call : before + "\n" + call);
                }
                send(exchange, "application/json; charset=utf-8", "{\"code\":0}");
            }
        };
        server.createContext("/emoji/stat", record);
        server.createContext("/emoji/report", record);
        server.createContext("/page/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring("/page/".length());
                send(exchange, "text/html; charset=utf-8",
                        "<html><body><h1>" + name.replaceAll("[^A-Za-z0-9_-]", "") + "</h1></body></html>");
            }
        });
    }

    /**
     * The calls of emoji/stat and emoji/report, oldest first, each as its path and decoded query
     * (for example "/emoji/stat?id=3&type=view"). They are kept in a system property, so every
     * class loader of this JVM sees the same ones.
     */
    public static List<String> calls() {
        String all = System.getProperty(CALLS);
        return all == null ? new ArrayList<String>() : Arrays.asList(all.split("\n"));
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        StubServer.send(exchange, 200, type, body.getBytes(StandardCharsets.UTF_8));
    }
}
