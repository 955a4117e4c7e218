/*
 * Stand-in server for the maker's API and Baidu ERNIE-ViLG: one small HTTP server on 127.0.0.1,
 * started in-process. This file: start, routing, shared helpers (signed replies with XMBSign's
 * encoding, data files, form bodies) and the /data/ and /img/ endpoints. Endpoints: MakerApi,
 * BaiduApi.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valsavia.mta.util.XMBSign;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Function<Req, Reply>> ROUTES = new HashMap<>();
    private static final Pattern FIELD_NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static String base;

    /**
     * Starts the server once per JVM (free port, daemon threads), sets the system properties
     * sd.api.host and sd.baidu.host to its base URL "http://127.0.0.1:<port>" and returns it.
     */
    public static synchronized String start() {
        // Robolectric loads this class once per sandbox: the JVM-wide property keeps one server.
        base = System.getProperty("stubserver.base", base);
        if (base == null) {
            System.setProperty("java.awt.headless", "true");
            MakerApi.register(ROUTES);
            BaiduApi.register(ROUTES);
            final HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread takes the daemon flag of the thread that starts the server.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            System.setProperty("stubserver.base", base);
        }
        System.setProperty("sd.api.host", base);
        System.setProperty("sd.baidu.host", base);
        return base;
    }

    /** One request: path, query parameters, raw body. */
    static final class Req {
        final String path;
        final Map<String, String> query;
        final byte[] body;

        Req(String path, Map<String, String> query, byte[] body) {
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** The decoded data= parameter (empty when missing or not decodable). */
        Map<String, String> data() {
            String json = XMBSign.deSign(query.get("data"));
            Map<String, String> map = json == null ? null
                    : GSON.<Map<String, String>>fromJson(json, new TypeToken<Map<String, String>>() { }.getType());
            return map == null ? new HashMap<String, String>() : map;
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** One reply: status, content type, body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        /** A JSON reply: a String is sent as it is, anything else as its Gson JSON. */
        static Reply json(Object value) {
            String text = value instanceof String ? (String) value : GSON.toJson(value);
            return new Reply(200, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(new Req(ex.getRequestURI().getPath(), parseForm(ex.getRequestURI().getRawQuery()),
                    readAll(ex.getRequestBody())));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length);
        ex.getResponseBody().write(reply.body);
        ex.close();
    }

    private static Reply route(Req req) {
        Function<Req, Reply> endpoint = ROUTES.get(req.path);
        if (endpoint != null) {
            return endpoint.apply(req);
        }
        String text = req.path.startsWith("/data/") ? dataText(req.path.substring(6)) : null;
        if (text != null) {
            return Reply.json(text);
        } else if (req.path.startsWith("/img/") && req.path.endsWith(".png")) {
            return image(req.path.substring(5), req.query);
        }
        return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** A PNG of w x h (default 512) filled with one colour taken from the name. */
    private static Reply image(String name, Map<String, String> query) {
        int w = toInt(query.get("w"), 512);
        int h = toInt(query.get("h"), 512);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f)));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** A plain ResultBean reply. */
    static Reply plain(int code, String data) {
        return Reply.json(map("result_code", code, "result_data", data));
    }

    /** A signed reply: the JSON string literal of the encoded ResultBean JSON. */
    static Reply signed(int code, String data) {
        return Reply.json(GSON.toJson(XMBSign.encode(GSON.toJson(map("result_code", code, "result_data", data)))));
    }

    /** An ordered map of key, value, key, value... */
    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * A data file (folder: system property stub.data) without its leading '#' comment lines and
     * with ${base} filled in; null if there is no such file.
     */
    static String dataText(String name) {
        Path path = Paths.get(System.getProperty("stub.data", "stubs/data"), name);
        if (!Files.isRegularFile(path)) {
            return null;
        }
        try {
            String text = new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
            return text.replaceFirst("^(#.*\\n)*", "").replace("${base}", base);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject dataJson(String name) {
        return GSON.fromJson(dataText(name), JsonObject.class);
    }

    /** URL of a placeholder picture of the given {w, h}. */
    static String url(String imageName, int[] size) {
        return base + "/img/" + imageName + ".png?w=" + size[0] + "&h=" + size[1];
    }

    /** "W*H" as {W, H}; null unless two positive numbers. */
    static int[] size(String resolution) {
        String[] parts = String.valueOf(resolution).split("\\*");
        int w = parts.length == 2 ? toInt(parts[0], 0) : 0;
        int h = parts.length == 2 ? toInt(parts[1], 0) : 0;
        return w > 0 && h > 0 ? new int[]{w, h} : null;
    }

    /** The picture count of a request: num, at least 1. */
    static int num(String num) {
        return Math.max(1, toInt(num, 1));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** URL-encoded key=value&... as a map (query strings and form bodies). */
    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : isEmpty(raw) ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(urlDecode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : urlDecode(pair.substring(eq + 1)));
        }
        return map;
    }

    /**
     * Fields of a URL-encoded or a multipart/form-data body; a file part's value keeps its bytes
     * as ISO-8859-1 characters.
     */
    static Map<String, String> formFields(Req req) {
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        if (!body.startsWith("--") || !body.contains("\r\n")) {
            return parseForm(req.bodyText());
        }
        Map<String, String> map = new HashMap<>();
        for (String part : body.split(Pattern.quote(body.substring(0, body.indexOf("\r\n"))))) {
            int end = part.indexOf("\r\n\r\n");
            String headers = end < 0 ? "" : part.substring(0, end);
            Matcher name = FIELD_NAME.matcher(headers);
            if (name.find()) {
                String value = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
                map.put(name.group(1), headers.contains("filename=") ? value
                        : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n = in.read(buf); n > 0; n = in.read(buf)) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
