package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's weather servers (weather, air quality, alarms, life indices, minute rain,
 * radar, typhoon and city search) and its user server's sign-in: an HTTP server on 127.0.0.1 that answers each request from the
 * files under its root folders (the first that answers), picked by the request's path and parameters:
 * ROOT/PATH (the file itself, e.g. a radar frame), else ROOT/PATH.json, else the file ROOT/PATH/NAME.json
 * whose NAME, "k=v" or "k1=v1&k2=v2", has all its pairs among the request's parameters (the one
 * with most pairs). The top-level plain fields of a JSON object body (the ad server's POSTs name their
 * ad spot there) count as parameters beside the query's. Anything else, such as an unknown city, answers 404.
 * In a .json file {{host}} stands for this server's address and {{now}}, {{epoch}}, {{date+N}},
 * {{hour+N}} for the time it is served ("yyyy-MM-dd HH:mm", seconds, the day N days on
 * "yyyy-MM-dd", the whole hour N hours on "yyyy-MM-dd HH:mm"): the app takes weather stamped
 * more than an hour before its clock for stale, and looks up today's entry by its date.
 */
public class LocalServer {
    private static final Pattern TOKEN = Pattern.compile("\\{\\{(host|now|epoch|date|hour)([+-]\\d+)?}}");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final File[] roots;
    private final Map<String, String> bodies = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Integer> requests = new java.util.concurrent.ConcurrentHashMap<>();
    private HttpServer server;

    /** The roots are searched in turn: a test's own server data before the common one. */
    public LocalServer(File... roots) {
        this.roots = roots;
    }

    /** Binds 127.0.0.1:port (0 takes a free port) and returns the port bound. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The body of the last request with one (a POST, such as a feedback) sent to the path, or null. */
    public String lastBody(String path) {
        return bodies.get(path);
    }

    /** How many requests the path has had. */
    public int requests(String path) {
        return requests.getOrDefault(path, 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        requests.merge(exchange.getRequestURI().getPath(), 1, Integer::sum);
        String sent = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!sent.isEmpty()) {
            bodies.put(exchange.getRequestURI().getPath(), sent);
        }
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        bodyFields(sent, query);
        File file = find(exchange.getRequestURI().getPath(), query);
        byte[] body = file == null ? new byte[0] : Files.readAllBytes(file.toPath());
        if (file != null && file.getName().endsWith(".json")) {
            body = fill(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(file == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private File find(String path, Map<String, String> query) {
        for (File root : path.contains("..") ? new File[0] : roots) {
            File found = find(root, path, query);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static File find(File root, String path, Map<String, String> query) {
        File file = new File(root, path);
        if (file.isFile()) {
            return file;
        }
        File json = new File(root, path + ".json");
        if (json.isFile()) {
            return json;
        }
        File best = null;
        int most = 0;
        File[] files = file.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName();
            if (name.endsWith(".json")) {
                Map<String, String> pairs = params(name.substring(0, name.length() - 5));
                if (pairs.size() > most && query.entrySet().containsAll(pairs.entrySet())) {
                    best = files[i];
                    most = pairs.size();
                }
            }
        }
        return best;
    }

    private static Map<String, String> params(String query) {
        Map<String, String> map = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static void bodyFields(String sent, Map<String, String> map) {
        try {
            JsonObject body = JsonParser.parseString(sent).getAsJsonObject();
            for (Map.Entry<String, JsonElement> field : body.entrySet()) {
                if (field.getValue().isJsonPrimitive()) {
                    map.putIfAbsent(field.getKey(), field.getValue().getAsString());
                }
            }
        } catch (RuntimeException notJsonObject) {
            // no body, or not a JSON object: the query's parameters alone
        }
    }

    private String fill(String text) {
        LocalDateTime now = LocalDateTime.now();
        Matcher m = TOKEN.matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            String value;
            switch (m.group(1)) {
                case "host":
                    value = "http://127.0.0.1:" + server.getAddress().getPort();
                    break;
                case "now":
                    value = now.format(MINUTE);
                    break;
                case "epoch":
                    value = String.valueOf(System.currentTimeMillis() / 1000);
                    break;
                case "date":
                    value = now.toLocalDate().plusDays(n).toString();
                    break;
                default:
                    value = now.truncatedTo(ChronoUnit.HOURS).plusHours(n).format(MINUTE);
            }
            m.appendReplacement(out, value);
        }
        m.appendTail(out);
        return out.toString();
    }
}
