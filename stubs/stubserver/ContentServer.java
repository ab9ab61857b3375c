/*
 * Stand-in for the app's content server (an outside service): a small HTTP server on 127.0.0.1
 * port 80 that serves the pickers' categories and items (stubs/stubserver/content.txt), their
 * images (stubs/stubserver/images/) and counts installs per package.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Reads tab-separated records from content.txt, skipping blank and # lines, then answers HTTP
 * requests from them. /categories/<type> returns a JSON array of the names of category records
 * whose second field is <type>. /items filters item records by the posted form's type and
 * category, where category "List" matches every category, and gives the same image URL as both
 * thumbnail and imageUrl. /images/<name> sends that file from the images folder, /installs adds
 * one to the posted package's count and returns the new total, and any other path gets 404.
 * start() builds the server only once, and useForNativeSettings points the settings' system
 * properties at these paths.
 */
public class ContentServer {
    /** Image URLs need a dotted host and no port (BackgroundVideoAdapter's web-address pattern). */
    public static final String BASE = "http://127.0.0.1";
    /** The folder of content.txt and images/, relative to the project folder (the working dir). */
    public static final File DIR = new File(System.getProperty("stubserver.dir", "stubs/stubserver"));
    private static ContentServer running;

    public final HttpServer server;
    public final List<String[]> records = new ArrayList<>();
    public final Map<String, Integer> installCounts = new ConcurrentHashMap<>();

    private ContentServer() throws IOException {
        for (String line : Files.readAllLines(new File(DIR, "content.txt").toPath())) {
            if (!line.isEmpty() && !line.startsWith("#")) records.add(line.split("\t"));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
    }

    /** Starts the server once (later calls return the running one). */
    public static synchronized ContentServer start() {
        if (running == null) {
            try {
                ContentServer s = new ContentServer();
                // The dispatcher thread takes the starting thread's daemon flag: a daemon one lets
                // the JVM exit.
                Thread starter = new Thread(s.server::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                running = s;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return running;
    }

    /** Points the native library's settings (system properties) at this server. */
    public static void useForNativeSettings() {
        System.setProperty("stringFromUpdateCount", BASE + "/installs");
        System.setProperty("stringFromGetBackCategory", BASE + "/categories/background");
        System.setProperty("stringFromGetFrameCategory", BASE + "/categories/frame");
        System.setProperty("stringFromURL", BASE + "/items");
        System.setProperty("stringFromGetFrame", BASE + "/items");
        System.setProperty("stringFromFirstPara", "category");
        System.setProperty("stringFromGetCategory", "category");
        System.setProperty("stringFromSecondPara", "type");
        System.setProperty("stringFromGetType", "type");
    }

    /** How many installs of the package were posted to the running server. */
    public static int installs(String packageName) {
        return start().installCounts.getOrDefault(packageName, 0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        StringBuilder json = new StringBuilder("[");
        if (path.startsWith("/categories/")) {
            for (String[] r : records) {
                if (r[0].equals("category") && r[1].equals(path.substring(12))) {
                    json.append(json.length() > 1 ? "," : "").append("{\"name\":").append(quote(r[2])).append('}');
                }
            }
        } else if (path.equals("/items")) {
            String category = form.getOrDefault("category", "");
            for (String[] r : records) {
                if (r[0].equals("item") && r[1].equals(form.get("type"))
                        && (category.equals("List") || r[2].equalsIgnoreCase(category))) {
                    String url = BASE + "/images/" + r[5];
                    json.append(json.length() > 1 ? "," : "").append("{\"id\":").append(quote(r[3]))
                            .append(",\"title\":").append(quote(r[4])).append(",\"thumbnail\":").append(quote(url))
                            .append(",\"imageUrl\":").append(quote(url)).append(",\"category\":").append(quote(r[2])).append('}');
                }
            }
        } else if (path.startsWith("/images/") && path.indexOf('/', 8) < 0 && !path.contains("..")
                && new File(DIR, "images/" + path.substring(8)).isFile()) {
            send(ex, 200, "image/png", Files.readAllBytes(new File(DIR, "images/" + path.substring(8)).toPath()));
            return;
        } else if (path.equals("/installs") && form.containsKey("packagename")) {
            int count = installCounts.merge(form.get("packagename"), 1, Integer::sum);
            send(ex, 200, "text/plain; charset=utf-8", String.valueOf(count).getBytes(StandardCharsets.UTF_8));
            return;
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
