/*
 * Stand-in for the app's prank-sound server (the API of api.ApiService), which is not reachable here.
 * A small HTTP server on a loopback port that serves the categories and sounds of stubs/server/data.json,
 * computes paging, search, like counts and per-user like status, and serves each sound's image (PNG) and
 * audio (a short WAV tone), both made at start. API requests must carry the headers the app sends
 * (PrankSoundModule): ADMIN, unittime and token = MD5 hex of (unittime + secret); others get 401.
 * Settings (the same ones the JNI stand-in stubs/jni/prank-native.c returns to the app):
 *   prank.baseUrl / PRANK_BASE_URL  its port is the port to listen on (default http://127.0.0.1:8765/)
 *   prank.admin   / PRANK_ADMIN     (default stand-in-admin)
 *   prank.secret  / PRANK_SECRET    (default stand-in-secret)
 *   prank.data    / PRANK_DATA      data file (default stubs/server/data.json)
 * Start: main(args) (optional first argument: port), or PrankServer.start(port) from a test (port 0 = any free
 * port; then set the system property prank.baseUrl to baseUrl() before the app builds its ApiService).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class PrankServer {
    private final HttpServer http;
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> sounds = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** sound id -> users who like it */
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    /** Test hook: while set, every API request answers 500. */
    public static volatile boolean failRequests;
    private final String admin = setting("prank.admin", "PRANK_ADMIN", "stand-in-admin");
    private final String secret = setting("prank.secret", "PRANK_SECRET", "stand-in-secret");

    public static String setting(String property, String variable, String fallback) {
        String env = System.getenv(variable);
        return System.getProperty(property, env != null && !env.isEmpty() ? env : fallback);
    }

    /** The port of the base-URL setting. */
    public static int configuredPort() {
        return URI.create(setting("prank.baseUrl", "PRANK_BASE_URL", "http://127.0.0.1:8765/")).getPort();
    }

    public static PrankServer start(int port) throws IOException {
        PrankServer server = new PrankServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        PrankServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort());
        System.out.println("Prank server stand-in at " + server.baseUrl());
    }

    private PrankServer(int port) throws IOException {
        String data = new String(Files.readAllBytes(Paths.get(setting("prank.data", "PRANK_DATA", "stubs/server/data.json"))),
                StandardCharsets.UTF_8);
        JsonObject root = JsonParser.parseString(data).getAsJsonObject();
        for (JsonElement e : root.getAsJsonArray("categories")) categories.add(e.getAsJsonObject());
        for (JsonElement e : root.getAsJsonArray("sounds")) sounds.add(e.getAsJsonObject());
        files.put("files/sounds/tone.wav", tone());
        int shade = 0;
        for (JsonObject c : categories) files.put(c.get("image").getAsString(), png(Color.getHSBColor(shade++ / 5f, 0.6f, 0.9f)));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/files/", this::file);
        http.createContext("/api/", this::api);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void file(HttpExchange ex) throws IOException {
        byte[] body = files.get(ex.getRequestURI().getPath().substring(1));
        if (body == null) {
            send(ex, 404, "not found".getBytes(StandardCharsets.UTF_8), "text/plain");
            return;
        }
        send(ex, 200, body, body[0] == 'R' ? "audio/wav" : "image/png");
    }

    private void api(HttpExchange ex) throws IOException {
        try {
            String time = ex.getRequestHeaders().getFirst("unittime");
            if (!admin.equals(ex.getRequestHeaders().getFirst("ADMIN")) || time == null
                    || !md5(time + secret).equals(ex.getRequestHeaders().getFirst("token"))) {
                send(ex, 401, "{\"message\":\"unauthorized\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            if (failRequests) {
                send(ex, 500, "{\"message\":\"server error\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            JsonElement posted = JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
            JsonObject body = posted.isJsonObject() ? posted.getAsJsonObject() : new JsonObject();
            JsonObject answer = new JsonObject();
            switch (ex.getRequestURI().getPath()) {
                case "/api/categories": {
                    JsonArray list = new JsonArray();
                    for (JsonObject c : categories) list.add(withUrl(c, "image"));
                    answer.add("data", list);
                    break;
                }
                case "/api/sounds": {
                    List<JsonObject> found = new ArrayList<>();
                    String category = body.has("category") ? body.get("category").getAsString() : null;
                    for (JsonObject s : sounds) if (category == null || category.equals(s.get("category").getAsString())) found.add(s);
                    answer.add("data", page(found, body));
                    break;
                }
                case "/api/sounds/latest": {
                    List<JsonObject> found = new ArrayList<>(sounds);
                    // sort 2: most downloaded first
                    if (body.has("sort") && body.get("sort").getAsInt() == 2)
                        found.sort(Comparator.comparingInt((JsonObject s) -> s.get("downloads").getAsInt()).reversed());
                    answer.add("data", page(found, body));
                    break;
                }
                case "/api/sounds/search": {
                    String word = body.get("number").getAsString().toLowerCase(Locale.ROOT).trim();
                    List<JsonObject> found = new ArrayList<>();
                    for (JsonObject s : sounds) if (s.get("name").getAsString().toLowerCase(Locale.ROOT).contains(word)) found.add(s);
                    answer.add("data", page(found, body));
                    break;
                }
                case "/api/sounds/like-status":
                    answer.add("data", status(query.get("sound_id"), query.get("user")));
                    break;
                case "/api/sounds/like": {
                    String id = query.get("sound_id");
                    Set<String> users = likes.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
                    if ("1".equals(query.get("like"))) users.add(query.get("user"));
                    else users.remove(query.get("user"));
                    answer.add("data", status(id, query.get("user")));
                    break;
                }
                default:
                    send(ex, 404, "{\"message\":\"no such call\"}".getBytes(StandardCharsets.UTF_8), "application/json");
                    return;
            }
            send(ex, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (RuntimeException e) {
            send(ex, 400, ("{\"message\":\"" + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    /** The page ApiRequestParam or ApiSearchParam asks for (page from 1, numberItem per page). */
    private JsonArray page(List<JsonObject> found, JsonObject param) {
        int size = param.has("numberItem") ? param.get("numberItem").getAsInt() : 24;
        int page = param.has("page") ? param.get("page").getAsInt() : 1;
        int from = Math.min(found.size(), Math.max(0, (page - 1) * size));
        return list(found.subList(from, Math.min(found.size(), from + size)));
    }

    private JsonArray list(List<JsonObject> found) {
        JsonArray list = new JsonArray();
        for (JsonObject s : found) {
            JsonObject sound = withUrl(withUrl(s, "url"), "image");
            sound.addProperty("like_count", likeCount(s.get("_id").getAsString()));
            list.add(sound);
        }
        return list;
    }

    private JsonObject status(String id, String user) {
        if (id == null || user == null || findSound(id) == null) throw new IllegalArgumentException();
        JsonObject status = new JsonObject();
        status.addProperty("id", id);
        status.addProperty("like_cound", likeCount(id));
        status.addProperty("is_liked", likes.getOrDefault(id, new HashSet<>()).contains(user) ? 1 : 0);
        return status;
    }

    private int likeCount(String id) {
        return findSound(id).get("like_count").getAsInt() + likes.getOrDefault(id, new HashSet<>()).size();
    }

    private JsonObject findSound(String id) {
        for (JsonObject s : sounds) if (s.get("_id").getAsString().equals(id)) return s;
        return null;
    }

    private JsonObject withUrl(JsonObject item, String field) {
        JsonObject copy = item.deepCopy();
        copy.addProperty(field, baseUrl() + item.get(field).getAsString());
        return copy;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            String hex = new BigInteger(1, digest).toString(16);
            while (hex.length() < 32) hex = "0" + hex;
            return hex;
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** One second of a 440 Hz tone, 16-bit mono PCM WAV at 22050 Hz. */
    private static byte[] tone() {
        int rate = 22050, samples = rate, bytes = samples * 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeAscii(out, "RIFF"); writeInt(out, 36 + bytes, 4); writeAscii(out, "WAVE");
        writeAscii(out, "fmt "); writeInt(out, 16, 4); writeInt(out, 1, 2); writeInt(out, 1, 2);
        writeInt(out, rate, 4); writeInt(out, rate * 2, 4); writeInt(out, 2, 2); writeInt(out, 16, 2);
        writeAscii(out, "data"); writeInt(out, bytes, 4);
        for (int i = 0; i < samples; i++) writeInt(out, (int) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000), 2);
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String s) {
        out.write(s.getBytes(StandardCharsets.US_ASCII), 0, s.length());
    }

    private static void writeInt(ByteArrayOutputStream out, int value, int size) {
        for (int i = 0; i < size; i++) out.write((value >> (8 * i)) & 0xff);
    }

    /** A 64x64 PNG of one colour. */
    private static byte[] png(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
