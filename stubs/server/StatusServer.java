/*
 * Stand-in for the app's status server: the PHP backend under
 * https://{status-server,status-host,status,captions}.example/statusfolder/viralStatus_Folder/php%20folder/
 * which is not in the project. It serves the endpoints the app calls, from one table of status
 * rows kept in memory (empty at start): id, name, category, status, like, phone, pass, datetime.
 * JDK only; run with the source launcher: java stubs/server/StatusServer.java <keystore> <port>
 * (keystore password "changeit"; stubs/server.sh makes it and starts this on 127.0.0.1:443).
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StatusServer {
    static final String PREFIX = "/statusfolder/viralStatus_Folder/php folder/";
    static final String[] KEYS = {"id", "name", "category", "status", "like", "phone", "pass", "datetime"};
    static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    final List<Map<String, String>> rows = new ArrayList<>(); // in insertion order, oldest first
    final Set<String> tokens = new LinkedHashSet<>();
    int nextId = 1;

    public static void main(String[] args) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(KeyStore.getInstance(new File(args[0]), password), password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        StatusServer state = new StatusServer();
        server.createContext("/", state::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("StatusServer listening on 127.0.0.1:" + args[1]);
    }

    void handle(HttpExchange ex) throws java.io.IOException {
        try {
            // getPath() is decoded, so "php%20folder" reads as "php folder".
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (!path.startsWith(PREFIX)) {
                send(ex, 404, "text/plain", "Not found: " + path);
                return;
            }
            String[] reply = answer(path.substring(PREFIX.length()), q);
            send(ex, Integer.parseInt(reply[0]), reply[1], reply[2]);
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", "Error: " + e);
        } finally {
            ex.close();
        }
    }

    synchronized String[] answer(String endpoint, Map<String, String> q) {
        switch (endpoint) {
            case "data.php": {
                Map<String, String> row = new HashMap<>();
                row.put("id", String.valueOf(nextId++));
                for (String key : new String[] {"name", "category", "status", "phone", "pass"}) {
                    row.put(key, q.getOrDefault(key, ""));
                }
                row.put("like", null);
                // Stored as a DATETIME column would: "2024-05-01T10:15" comes back as "2024-05-01T10:15:00".
                LocalDateTime at = q.containsKey("datetime") ? LocalDateTime.parse(q.get("datetime")) : LocalDateTime.now();
                row.put("datetime", at.truncatedTo(ChronoUnit.SECONDS).format(DATETIME));
                rows.add(row);
                return text("New record created successfully, id " + row.get("id"));
            }
            case "view.php":
                return json(select(r -> true), false);
            case "random.php": {
                List<Map<String, String>> all = select(r -> true);
                Collections.shuffle(all);
                return json(all, false);
            }
            case "name.php":
                return json(select(r -> r.get("phone").equals(q.get("phone"))), true);
            case "category.php":
                return json(select(r -> r.get("category").equals(q.get("category"))), false);
            case "name_search.php":
                return json(select(r -> r.get("name").equals(q.get("name"))), false);
            case "category_username.php":
                return distinct("category");
            case "just_name.php":
                return distinct("name");
            case "like.php":
                return text("Like updated: " + update(r -> r.get("id").equals(q.get("id")), Map.of("like", q.getOrDefault("like", ""))) + " row(s)");
            case "deleteStatus.php": {
                int before = rows.size();
                rows.removeIf(r -> r.get("id").equals(q.get("id")));
                return text("Status deleted: " + (before - rows.size()) + " row(s)");
            }
            case "login/updateinfo.php":
                return text("Account updated: " + update(r -> r.get("phone").equals(q.get("phone")),
                        Map.of("name", q.getOrDefault("new_name", ""), "pass", q.getOrDefault("new_pass", ""),
                                "phone", q.getOrDefault("new_phone", ""))) + " row(s)");
            case "login/deleteaccount.php": {
                boolean match = rows.stream().anyMatch(r -> r.get("phone").equals(q.get("phone")) && r.get("pass").equals(q.get("pass")));
                if (!match) {
                    return new String[] {"403", "text/plain", "No account with that phone and password"};
                }
                int before = rows.size();
                rows.removeIf(r -> r.get("phone").equals(q.get("phone")));
                return text("Account deleted: " + (before - rows.size()) + " row(s)");
            }
            case "token.php":
                tokens.add(q.getOrDefault("token", ""));
                return text("Token saved (" + tokens.size() + " kept)");
            case "privacy.html":
                return new String[] {"200", "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Privacy Policy</title></head>"
                        + "<body><h1>Privacy Policy</h1><p>This application does not collect user information. The statuses you post"
                        + " are kept with the name and phone number you gave, and remain the property of their author.</p></body></html>"};
            default:
                return new String[] {"404", "text/plain", "No such endpoint: " + endpoint};
        }
    }

    /** Matching rows, newest first. */
    List<Map<String, String>> select(Predicate<Map<String, String>> which) {
        List<Map<String, String>> out = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (which.test(rows.get(i))) {
                out.add(rows.get(i));
            }
        }
        return out;
    }

    int update(Predicate<Map<String, String>> which, Map<String, String> values) {
        List<Map<String, String>> hit = select(which);
        hit.forEach(r -> r.putAll(values));
        return hit.size();
    }

    String[] distinct(String key) {
        Set<String> seen = new LinkedHashSet<>();
        select(r -> true).forEach(r -> seen.add(r.get(key)));
        StringBuilder sb = new StringBuilder("[");
        for (String value : seen) {
            sb.append(sb.length() > 1 ? "," : "").append("{").append(quote(key)).append(":").append(quote(value)).append("}");
        }
        return new String[] {"200", "application/json", sb.append("]").toString()};
    }

    /** A JSON array of rows, every value a string (or null); "pass" only where the caller reads it. */
    static String[] json(List<Map<String, String>> list, boolean withPass) {
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, String> row : list) {
            sb.append(sb.length() > 1 ? ",{" : "{");
            boolean first = true;
            for (String key : KEYS) {
                if (key.equals("pass") && !withPass) {
                    continue;
                }
                sb.append(first ? "" : ",").append(quote(key)).append(":").append(quote(row.get(key)));
                first = false;
            }
            sb.append("}");
        }
        return new String[] {"200", "application/json", sb.append("]").toString()};
    }

    static String[] text(String body) {
        return new String[] {"200", "text/plain", body};
    }

    static String quote(String s) {
        if (s == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default: sb.append(c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return sb.append("\"").toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                q.putIfAbsent(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return q;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static void send(HttpExchange ex, int code, String type, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
