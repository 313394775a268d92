// Stand-in for the app's web service: HTTP server, function registry, in-memory store, seed loader, form and JSON helpers.
package webservice;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * POST &lt;any path&gt;/&lt;FunctionName&gt; with a UTF-8 form body; replies {"respMessage":…,"respResult0":[…]}.
 * GET &lt;any path&gt;/img/&lt;name&gt;.png: the picture img/&lt;name&gt;.png beside the seed file. GET &lt;any path&gt;/&lt;name&gt;: the
 * stored picture of that name (a forum picture's File, the last segment of a tip photo's Path), else the seeded
 * placeholder img/&lt;name&gt;.jpg. Else 404. Sent through it as a proxy, a GET for another host is answered the same way.
 * System properties: webservice.seed (seed file, default stubs/webservice/seed.txt), webservice.public
 * (base of image URLs in replies, default http://127.0.0.1:&lt;port&gt;/), webservice.bind (default 127.0.0.1).
 */
public final class WebService {
    /** A function: the running service and the form fields (keys case-insensitive, "" when absent) → JSON body. */
    public interface Fn { String call(WebService s, Map<String, String> p); }

    /** Function name → handler. Each group file registers itself here, one call per group. */
    static final Map<String, Fn> FNS = new HashMap<>();
    static {
        Account.register(FNS);
        Cards.register(FNS);
        Points.register(FNS);
        Offers.register(FNS);
        Forum.register(FNS);
    }

    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final HttpServer server;
    private final Path images;

    private WebService(int port) throws IOException {
        Path seed = Path.of(System.getProperty("webservice.seed", "stubs/webservice/seed.txt"));
        seed(seed);
        images = seed.toAbsolutePath().resolveSibling("img");
        server = HttpServer.create(new InetSocketAddress(System.getProperty("webservice.bind", "127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    /** Starts a server seeded afresh; port 0 takes a free port. */
    public static WebService start(int port) throws IOException {
        WebService s = new WebService(port);
        s.server.start();
        return s;
    }

    public int port() { return server.getAddress().getPort(); }

    public String address() { return "http://127.0.0.1:" + port() + "/WebService/WebService.asmx"; }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).address());
    }

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        Fn fn = FNS.get(path.substring(path.lastIndexOf('/') + 1));
        try {
            if (x.getRequestMethod().equals("GET")) image(x, path);
            else if (fn == null || !x.getRequestMethod().equals("POST")) send(x, 404, "text/plain", "no such function".getBytes(UTF_8));
            else send(x, 200, "application/json; charset=utf-8",
                    fn.call(this, bind(form(new String(x.getRequestBody().readAllBytes(), UTF_8)))).getBytes(UTF_8));
        } catch (RuntimeException e) {
            send(x, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(UTF_8));
        }
    }

    /** The picture that the path's last segment names: a stored one, else a plain placeholder from the image folder. */
    private void image(HttpExchange x, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] stored = picture(name);
        boolean placeholder = name.matches(path.endsWith("/img/" + name) ? "\\w+\\.png" : "\\w+\\.jpg")
                && Files.isRegularFile(images.resolve(name));
        if (stored != null) send(x, 200, "image/jpeg", stored);
        else if (placeholder) send(x, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", Files.readAllBytes(images.resolve(name)));
        else send(x, 404, "text/plain", "no such image".getBytes(UTF_8));
    }

    /** The JPEG of a forum picture (TopicImage's File) or a tip photo (Photo's Path ends in /name), else null. */
    private byte[] picture(String name) {
        for (Map<String, String> r : find("TopicImage", r -> name.equals(r.get("File"))))
            return Base64.getMimeDecoder().decode(r.get("Jpeg"));
        for (Map<String, String> r : find("Photo", r -> r.get("Path").endsWith("/" + name)))
            return Base64.getMimeDecoder().decode(r.get("Data"));
        return null;
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length);
        x.getResponseBody().write(body);
        x.close();
    }

    /** Form fields; a bare key, a missing key and an empty value all read as "". */
    static Map<String, String> form(String body) {
        Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER) {
            @Override public String get(Object k) {
                String v = super.get(k);
                return v == null ? "" : v;
            }
        };
        for (String kv : body.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
                    i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return p;
    }

    /** Binds each @name of strSearch (an SQL fragment, never executed) to the form field of that name, in the form
     *  that the functions read: '%'+@name+'%' becomes '%value%', @name becomes 'value'. */
    static Map<String, String> bind(Map<String, String> p) {
        Matcher m = Pattern.compile("'%'\\+@(\\w+)\\+'%'|@(\\w+)").matcher(p.get("strSearch"));
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(m.group(1) != null ? "'%" + p.get(m.group(1)) + "%'" : "'" + p.get(m.group(2)) + "'"));
        p.put("strSearch", m.appendTail(b).toString());
        return p;
    }

    // ---- seed: "@Table Col1|Col2|…" starts a table, each following line is a row "v1|v2|…"; "#" comments ----
    private void seed(Path file) throws IOException {
        String table = null;
        String[] cols = {};
        for (String line : Files.readAllLines(file, UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            if (line.startsWith("@")) {
                String[] h = line.substring(1).trim().split("\\s+", 2);
                table = h[0];
                cols = h[1].split("\\|");
                continue;
            }
            String[] v = line.split("\\|", -1);
            Map<String, String> r = new LinkedHashMap<>();
            for (int i = 0; i < cols.length; i++) r.put(cols[i].trim(), i < v.length ? v[i].trim() : "");
            rows(table).add(r);
        }
    }

    // ---- store: named tables of rows; reads return copies ----
    private List<Map<String, String>> rows(String table) { return tables.computeIfAbsent(table, k -> new ArrayList<>()); }

    public synchronized List<Map<String, String>> find(String table, Predicate<Map<String, String>> q) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows(table)) if (q.test(r)) out.add(new LinkedHashMap<>(r));
        return out;
    }

    public List<Map<String, String>> all(String table) { return find(table, r -> true); }

    /** The first row whose column equals the value, or null. */
    public Map<String, String> first(String table, String col, String value) {
        List<Map<String, String>> l = find(table, r -> value.equals(r.get(col)));
        return l.isEmpty() ? null : l.get(0);
    }

    public synchronized Map<String, String> insert(String table, Map<String, String> row) {
        rows(table).add(new LinkedHashMap<>(row));
        return row;
    }

    public synchronized int update(String table, Predicate<Map<String, String>> q, Consumer<Map<String, String>> change) {
        int n = 0;
        for (Map<String, String> r : rows(table)) if (q.test(r)) { change.accept(r); n++; }
        return n;
    }

    public synchronized int delete(String table, Predicate<Map<String, String>> q) {
        List<Map<String, String>> l = rows(table);
        int n = l.size();
        l.removeIf(q);
        return n - l.size();
    }

    public static String newId() { return UUID.randomUUID().toString().toUpperCase(); }

    public static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    /** Absolute image URL for a stored path ("" stays "", absolute URLs stay as they are). */
    public String img(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) return path == null ? "" : path;
        String base = System.getProperty("webservice.public", "http://127.0.0.1:" + port() + "/");
        return (base.endsWith("/") ? base : base + "/") + path;
    }

    /** Value of col = '…' in an SQL fragment (never executed), or "". */
    public static String where(String sql, String col) { return match(sql, "(?i)\\b" + col + "\\s*=\\s*'([^']*)'"); }

    /** Group 1 of the first match of regex in text, or "". */
    public static String match(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text == null ? "" : text);
        return m.find() ? m.group(1) : "";
    }

    // ---- replies ----
    public static Map<String, String> row(String... kv) {
        Map<String, String> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) r.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return r;
    }

    /** A row with exactly these keys, taken from r ("" where missing). */
    public static Map<String, String> pick(Map<String, String> r, String... keys) {
        Map<String, String> o = new LinkedHashMap<>();
        for (String k : keys) o.put(k, Objects.toString(r.get(k), ""));
        return o;
    }

    public static String list(List<Map<String, String>> rows) { return list("成功", rows); }

    public static String list(String message, List<Map<String, String>> rows) {
        StringBuilder b = new StringBuilder("{\"respMessage\":").append(q(message)).append(",\"respResult0\":[");
        for (int i = 0; i < rows.size(); i++) {
            b.append(i > 0 ? ",{" : "{");
            String sep = "";
            for (Map.Entry<String, String> e : rows.get(i).entrySet()) {
                b.append(sep).append(q(e.getKey())).append(':').append(q(e.getValue()));
                sep = ",";
            }
            b.append('}');
        }
        return b.append("]}").toString();
    }

    public static String ok(String message) { return list(List.of(row("Code", "1", "Message", message))); }

    public static String fail(String message) { return list(List.of(row("Code", "0", "Message", message))); }

    /** JSON string; brackets/braces escaped too, since the app slices replies at the first/last bracket. */
    static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : Objects.toString(s, "").toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20 || "[]{}".indexOf(c) >= 0) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }
}
