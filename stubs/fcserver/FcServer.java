/*
 * Stand-in for the salon chain's HTTP server, which can't be had. It answers every endpoint of
 * global.U (path "/<CONSTANT_NAME>", form-encoded POST of the caller's map) from an in-memory
 * state seeded from stubs/fcserver/seed.json, so writes are seen by the reads that follow them.
 * Any GET under /img/ gets a small placeholder PNG; pages named in the data live under /page/.
 * It binds to 127.0.0.1 only.
 */
package fcserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class FcServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final File seed;
    private final Api api;
    private final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private FcServer(HttpServer http, ExecutorService pool, File seed) {
        this.http = http;
        this.pool = pool;
        this.seed = seed;
        this.api = new Api(load(seed));
    }

    /** Starts on 127.0.0.1 at the given port (0 = any free port). */
    public static FcServer start(int port) {
        try {
            HttpServer h = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "fcserver");
                t.setDaemon(true);
                return t;
            });
            FcServer s = new FcServer(h, pool, seedFile());
            h.createContext("/", s::handle);
            h.setExecutor(pool);
            h.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Drops every change and reloads the seed. */
    public void reset() {
        api.reset(load(seed));
        failing.clear();
    }

    /** Until the next reset, each call of these endpoints fails with a server error (HTTP 500), as a dropped request does. */
    public void fail(String... endpoints) {
        failing.addAll(java.util.Arrays.asList(endpoints));
    }

    /** Answers an endpoint as an HTTP request with these name/value pairs would, e.g. to read back a change. */
    public JSONObject query(String endpoint, String... nameValues) throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < nameValues.length; i += 2) params.put(nameValues[i], nameValues[i + 1]);
        return (JSONObject) api.call(endpoint, new Api.P(params, "http://127.0.0.1:" + port() + "/"));
    }

    /** The salon releases a new app version: the update check offers it from now on. */
    public void publish(String version) {
        api.publish(version);
    }

    /** The last code the SMS endpoint sent to a phone: what the user reads on that phone. */
    public String lastSmsCode(String phone) {
        return api.lastSmsCode(phone);
    }

    public static void main(String[] args) {
        FcServer s = start(Integer.getInteger("fc.port", 8080));
        System.out.println("fcserver listening on http://127.0.0.1:" + s.port() + "/");
    }

    /** System property fc.seed, else stubs/fcserver/seed.json found from the working directory upwards. */
    static File seedFile() {
        String p = System.getProperty("fc.seed");
        if (p != null) return new File(p);
        File d = new File(System.getProperty("user.dir")).getAbsoluteFile();
        for (int i = 0; i < 6 && d != null; i++, d = d.getParentFile()) {
            File f = new File(d, "stubs/fcserver/seed.json");
            if (f.isFile()) return f;
            f = new File(d, "main/stubs/fcserver/seed.json");
            if (f.isFile()) return f;
        }
        return new File("stubs/fcserver/seed.json");
    }

    /** Reads the seed, writing {today}, {today+N} and {today-N} as dates. */
    static JSONObject load(File f) {
        try {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("\\{today([+-]\\d+)?\\}").matcher(text);
            StringBuffer out = new StringBuffer();
            SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            while (m.find()) {
                Calendar c = Calendar.getInstance();
                if (m.group(1) != null) c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(m.group(1).replace("+", "")));
                m.appendReplacement(out, ymd.format(c.getTime()));
            }
            m.appendTail(out);
            return new JSONObject(out.toString());
        } catch (Exception e) {
            throw new IllegalStateException("fcserver: cannot read seed " + f.getAbsolutePath(), e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (path.startsWith("/page/")) {
                send(ex, 200, "text/html; charset=utf-8",
                        ("<html><body><h3>" + path.substring(6) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (failing.contains(path.substring(1))) {
                send(ex, 500, "application/json; charset=utf-8", "{\"Success\":false}".getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> params = new LinkedHashMap<>();
                parse(ex.getRequestURI().getRawQuery(), params);
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
                String host = ex.getRequestHeaders().getFirst("Host");
                String base = "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/";
                Object out = api.call(path.substring(1), new Api.P(params, base));
                if (out == null) {
                    send(ex, 404, "application/json; charset=utf-8",
                            "{\"Success\":false,\"Message\":\"no such endpoint\"}".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            String msg = JSONObject.quote(String.valueOf(e));
            send(ex, 500, "application/json; charset=utf-8",
                    ("{\"Success\":false,\"Message\":" + msg + "}").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Form-encoded pairs, or a JSON object body. */
    private static void parse(String text, Map<String, String> into) throws Exception {
        if (text == null || text.trim().isEmpty()) return;
        if (text.trim().startsWith("{")) {
            JSONObject o = new JSONObject(text.trim());
            for (Iterator<String> it = o.keys(); it.hasNext(); ) {
                String k = it.next();
                into.put(k, o.isNull(k) ? "null" : String.valueOf(o.get(k)));
            }
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** A 32x32 square in a colour taken from the image's name. */
    static byte[] png(String name) throws IOException {
        int c = name.hashCode();
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(0x40 + (c >>> 16 & 0xFF) % 0xA0, 0x40 + (c >>> 8 & 0xFF) % 0xA0, 0x40 + (c & 0xFF) % 0xA0).getRGB();
        for (int y = 0; y < 32; y++) for (int x = 0; x < 32; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
