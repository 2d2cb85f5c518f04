// Stand-in for the app's two servers, on 127.0.0.1: the app server (the /Boxmus/* endpoints of
// com.music.four.MusicApi) and the music site (the /site/* URLs com.ss.four.SiteRequests builds
// from ApiConstants), in the JSON shapes the app parses: the answer types MusicApi declares and the
// response models (com.music.four) of SiteRequests's requests. It serves a small catalogue
// (stubs/server/catalogue.json: songs, singers, song lists, genres, hot keywords and the app
// settings) and each song's audio: a short WAV tone made at run time, at /audio/<song id>.wav, with
// solid-colour PNG covers at /img/<name>.png. /ip is a network-location page: the caller's address
// looked up in the catalogue's geo table, as an address-lookup site's HTML shows it.
//
// Start: StandInServer.start(port) (0 = any free port; returns the port) and stop(), or
// `java standin.StandInServer [port]` (default 8088). Point the app at it with the system property
// server.base.url = StandInServer.baseUrl(). The catalogue is read from the system property
// standin.catalogue if set, else from stubs/server/catalogue.json in the working directory or one
// of its parents.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInServer {
    public static final int DEFAULT_PORT = 8088;
    public static final String CATALOGUE_PROPERTY = "standin.catalogue";
    public static final String CATALOGUE_PATH = "stubs/server/catalogue.json";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final int SAMPLE_RATE = 8000;

    private static HttpServer server;
    private static ExecutorService executor;
    private static int port;
    private static Catalogue catalogue;
    private static final List<JsonObject> FEEDBACK = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, byte[]> AUDIO = new ConcurrentHashMap<>();
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();

    private StandInServer() {
    }

    public static void main(String[] args) throws IOException {
        int p = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(p);
        System.out.println("Stand-in server on " + baseUrl() + " (catalogue: " + catalogue.songs.size() + " songs)");
    }

    /** Starts the server on 127.0.0.1 (port 0 = any free port) and returns its port. */
    public static synchronized int start(int requestedPort) throws IOException {
        stop();
        catalogue = Catalogue.load();
        FEEDBACK.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", StandInServer::handle);
        server.start();
        port = server.getAddress().getPort();
        return port;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public static int port() {
        return port;
    }

    /** The base URL the app takes as server.base.url, ending in '/'. */
    public static String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The settings /Boxmus/init answers with; a test may change them while the server runs. */
    public static JsonObject settings() {
        return catalogue.settings;
    }

    /** The feedback received by /Boxmus/feedback: {"content","contact"} objects, oldest first. */
    public static List<JsonObject> feedback() {
        synchronized (FEEDBACK) {
            return new ArrayList<>(FEEDBACK);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private static final class HttpError extends Exception {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> query = parseUrlEncoded(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/Boxmus/")) {
                boxmus(ex, path.substring("/Boxmus/".length()), body);
            } else if (path.startsWith("/site/")) {
                site(ex, path.substring("/site/".length()), query, body);
            } else if (path.startsWith("/audio/")) {
                audio(ex, path.substring("/audio/".length()));
            } else if (path.startsWith("/img/")) {
                image(ex, path.substring("/img/".length()));
            } else if (path.equals("/ip")) {
                send(ex, 200, "text/html; charset=utf-8", catalogue.geoPage(ex.getRemoteAddress().getAddress().getHostAddress()));
            } else {
                throw new HttpError(404, "no such endpoint: " + path);
            }
        } catch (HttpError e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", e.getMessage());
            send(ex, e.status, "application/json; charset=utf-8", GSON.toJson(error).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e));
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(error).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, JsonElement json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : (bytes.length == 0 ? -1 : bytes.length));
        if (!head && bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static Map<String, String> parseUrlEncoded(String raw) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return fields;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** The fields of a form body: url-encoded or multipart (each part's text). */
    private static Map<String, String> formFields(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            return m.find() ? parseMultipart(body, m.group(1)) : new LinkedHashMap<>();
        }
        return parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
    }

    private static Map<String, String> parseMultipart(byte[] body, String boundary) {
        Map<String, String> fields = new LinkedHashMap<>();
        // ISO-8859-1 keeps one char per byte, so the part bodies can be turned back into bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part.substring(0, headerEnd));
            if (!name.find()) {
                continue;
            }
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static JsonObject jsonBody(byte[] body) throws HttpError {
        if (body.length == 0) {
            return new JsonObject();
        }
        return parseObject(new String(body, StandardCharsets.UTF_8), "body");
    }

    private static JsonObject parseObject(String text, String what) throws HttpError {
        try {
            JsonElement element = JsonParser.parseString(text);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
        }
        throw new HttpError(400, what + " is not a JSON object");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int integer(JsonObject o, String key, int fallback) {
        try {
            String s = str(o, key);
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- /Boxmus

    private static void boxmus(HttpExchange ex, String endpoint, byte[] body) throws IOException, HttpError {
        Map<String, String> fields = formFields(ex, body);
        Catalogue c = catalogue;
        switch (endpoint) {
            case "init":
                msg(fields);
                sendJson(ex, c.settings.deepCopy());
                return;
            case "page":
                msg(fields);
                sendJson(ex, c.findData());
                return;
            case "songCollection": {
                JsonObject msg = msg(fields);
                Item list = c.lists.get(str(msg, "id"));
                List<Item> songs = list == null ? new ArrayList<>() : c.songsOf(list);
                sendJson(ex, c.songEntities(page(songs, integer(msg, "page", 1), c.pageSize)));
                return;
            }
            case "songLists": {
                JsonObject msg = msg(fields);
                List<Item> lists = new ArrayList<>();
                for (Item list : c.lists.values()) {
                    if ("playlist".equals(list.get("kind"))) {
                        lists.add(list);
                    }
                }
                sendJson(ex, c.listEntities(page(lists, integer(msg, "page", 1), c.pageSize), false));
                return;
            }
            case "search": {
                JsonObject msg = msg(fields);
                sendJson(ex, c.songEntities(c.findSongs(str(msg, "keyword"))));
                return;
            }
            case "freesong": {
                JsonObject msg = msg(fields);
                List<Item> songs = new ArrayList<>(c.songs.values());
                songs.sort(Comparator.comparingInt((Item s) -> s.getInt("plays")).reversed());
                sendJson(ex, c.songEntities(page(songs, integer(msg, "page", 1), c.pageSize)));
                return;
            }
            case "newsongList": {
                JsonObject msg = msg(fields);
                List<Item> songs = new ArrayList<>(c.songs.values());
                songs.sort(Comparator.comparing((Item s) -> String.valueOf(s.get("date"))).reversed());
                sendJson(ex, c.songEntities(page(songs, integer(msg, "page", 1), c.pageSize)));
                return;
            }
            case "singerSong": {
                JsonObject msg = msg(fields);
                sendJson(ex, c.songEntities(page(c.songsOfSinger(str(msg, "artistId")), integer(msg, "page", 1), c.pageSize)));
                return;
            }
            case "singerList": {
                JsonObject msg = msg(fields);
                sendJson(ex, c.singerInfos(page(new ArrayList<>(c.singers.values()), integer(msg, "page", 1), c.pageSize)));
                return;
            }
            case "genreList": {
                // {"page": n} is the index of the genre (0 = the first), whose lists come in one batch.
                JsonObject msg = msg(fields);
                int index = integer(msg, "page", 0);
                List<Item> lists = new ArrayList<>();
                if (index >= 0 && index < c.genres.size()) {
                    for (String id : c.genres.get(index).ids("lists")) {
                        if (c.lists.containsKey(id)) {
                            lists.add(c.lists.get(id));
                        }
                    }
                }
                sendJson(ex, c.listEntities(lists, false));
                return;
            }
            case "hotList": {
                JsonObject msg = msg(fields);
                sendJson(ex, c.hotItems(page(c.byIds(c.hot, c.lists), integer(msg, "page", 1), c.pageSize)));
                return;
            }
            case "keyword":
                msg(fields);
                sendJson(ex, GSON.toJsonTree(c.keywords));
                return;
            case "feedback": {
                JsonObject msg = msg(fields);
                if (str(msg, "content") == null || str(msg, "content").trim().isEmpty()) {
                    throw new HttpError(400, "feedback without content");
                }
                FEEDBACK.add(msg);
                send(ex, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "uapp": {
                String cipher = fields.get("cipher");
                if (cipher == null) {
                    throw new HttpError(400, "missing part cipher");
                }
                parseObject(cipher, "cipher");
                send(ex, 200, "text/plain; charset=utf-8", "ok".getBytes(StandardCharsets.UTF_8));
                return;
            }
            default:
                throw new HttpError(404, "no such endpoint: /Boxmus/" + endpoint);
        }
    }

    private static JsonObject msg(Map<String, String> fields) throws HttpError {
        String msg = fields.get("msg");
        if (msg == null) {
            throw new HttpError(400, "missing field msg");
        }
        return parseObject(msg, "msg");
    }

    /** Page n (from 1) of the items; past the end it is empty. */
    private static <T> List<T> page(List<T> items, int n, int size) {
        int from = (Math.max(n, 1) - 1) * size;
        if (from >= items.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    // ---------------------------------------------------------------- /site

    /** A continuation token: what is being paged, its key (query or id) and the next offset. */
    private static String token(String kind, String key, int offset) {
        String raw = kind + "\n" + (key == null ? "" : key) + "\n" + offset;
        return Base64.getUrlEncoder().withoutPadding().encodeToString(raw.getBytes(StandardCharsets.UTF_8));
    }

    private static String[] readToken(String token) throws HttpError {
        try {
            String[] parts = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8).split("\n", -1);
            if (parts.length == 3) {
                Integer.parseInt(parts[2]);
                return parts;
            }
        } catch (IllegalArgumentException ignored) {
        }
        throw new HttpError(400, "bad continuation token");
    }

    private static void site(HttpExchange ex, String endpoint, Map<String, String> query, byte[] body)
            throws IOException, HttpError {
        Catalogue c = catalogue;
        switch (endpoint) {
            case "browse":
            case "web/browse": {
                JsonObject json = jsonBody(body);
                String token = firstNonEmpty(query.get("ctoken"), query.get("continuation"), str(json, "continuation"));
                if (token != null) {
                    String[] t = readToken(token);
                    sendJson(ex, c.browsePage(t[0], t[1], Integer.parseInt(t[2])));
                    return;
                }
                sendJson(ex, c.browse(str(json, "browseId")));
                return;
            }
            case "search":
            case "web/search": {
                JsonObject json = jsonBody(body);
                String token = firstNonEmpty(query.get("ctoken"), query.get("continuation"), str(json, "continuation"));
                if (token != null) {
                    String[] t = readToken(token);
                    sendJson(ex, c.searchPage(t[0], t[1], Integer.parseInt(t[2]), endpoint.equals("web/search"), true));
                    return;
                }
                String q = str(json, "query");
                String params = str(json, "params");
                String kind = params == null ? null : c.searchFilters.getOrDefault(params, params);
                if (kind == null && endpoint.equals("web/search")) {
                    kind = "songs";
                }
                sendJson(ex, kind == null ? c.overview(q) : c.searchPage(kind, q, 0, endpoint.equals("web/search"), false));
                return;
            }
            case "suggest": {
                JsonObject result = new JsonObject();
                result.add("data", GSON.toJsonTree(c.suggestions(str(jsonBody(body), "input"))));
                sendJson(ex, result);
                return;
            }
            case "player": {
                String id = str(jsonBody(body), "videoId");
                c.song(id);
                JsonObject result = new JsonObject();
                result.addProperty("urlSuffix", "?id=" + id);
                sendJson(ex, result);
                return;
            }
            case "player/info": {
                JsonObject result = new JsonObject();
                result.addProperty("url", c.audioUrl(c.song(query.get("id"))));
                sendJson(ex, result);
                return;
            }
            case "config": {
                JsonObject result = new JsonObject();
                result.addProperty("type", c.converterType);
                result.addProperty("url", baseUrl() + "site/convert");
                result.addProperty("token", "local");
                sendJson(ex, result);
                return;
            }
            case "embed": {
                JsonObject result = new JsonObject();
                result.addProperty("type", 4);
                result.addProperty("url", baseUrl() + "site/mp3");
                sendJson(ex, result);
                return;
            }
            case "convert": {
                // The converter of types 0/2/3: parts vid (the song id) and k (the config token).
                Item song = c.song(formFields(ex, body).get("vid"));
                send(ex, 200, "text/html; charset=utf-8", converterPage(c, song));
                return;
            }
            case "mp3": {
                // The mp3 converter: part query is the watch URL ending in v=<song id>, vt=mp3.
                String watch = formFields(ex, body).get("query");
                Matcher m = Pattern.compile("[?&]v=([^&]+)").matcher(watch == null ? "" : watch);
                Item song = c.song(m.find() ? m.group(1) : null);
                send(ex, 200, "text/html; charset=utf-8", converterPage(c, song));
                return;
            }
            case "account":
            case "web/page":
            case "web/home":
                sendJson(ex, new JsonObject());
                return;
            default:
                throw new HttpError(404, "no such endpoint: /site/" + endpoint);
        }
    }

    private static String firstNonEmpty(String... values) {
        for (String v : values) {
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    /** The converter's answer: the song's audio as download options (the 128 kbps one is taken). */
    private static byte[] converterPage(Catalogue c, Item song) {
        String url = c.audioUrl(song);
        int kb = (44 + song.getInt("seconds") * SAMPLE_RATE * 2) / 1024;
        String html = "<html><body><select id=\"formats\">\n"
                + "<option data-size=\"" + kb + " KB\" data-link=\"" + url + "\">mp3;64kbps</option>\n"
                + "<option data-size=\"" + kb + " KB\" data-link=\"" + url + "\">mp3;128kbps</option>\n"
                + "</select></body></html>\n";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- audio and images

    private static void audio(HttpExchange ex, String name) throws IOException, HttpError {
        String id = name.endsWith(".wav") ? name.substring(0, name.length() - 4) : name;
        Item song = catalogue.song(id);
        byte[] wav = AUDIO.computeIfAbsent(id, k -> tone(song.getInt("seconds"), song.getInt("tone")));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range == null ? "" : range.trim());
        if (!m.matches() || (m.group(1).isEmpty() && m.group(2).isEmpty())) {
            send(ex, 200, "audio/wav", wav);
            return;
        }
        int start;
        int end;
        if (m.group(1).isEmpty()) {
            start = Math.max(0, wav.length - Integer.parseInt(m.group(2)));
            end = wav.length - 1;
        } else {
            start = Integer.parseInt(m.group(1));
            end = m.group(2).isEmpty() ? wav.length - 1 : Math.min(Integer.parseInt(m.group(2)), wav.length - 1);
        }
        if (start >= wav.length || start > end) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + wav.length);
            send(ex, 416, "audio/wav", new byte[0]);
            return;
        }
        byte[] part = new byte[end - start + 1];
        System.arraycopy(wav, start, part, 0, part.length);
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + wav.length);
        send(ex, 206, "audio/wav", part);
    }

    /** A 16-bit mono PCM WAV of a sine tone (hz) lasting the given seconds, with soft ends. */
    static byte[] tone(int seconds, int hz) {
        int samples = Math.max(1, seconds) * SAMPLE_RATE;
        int dataSize = samples * 2;
        byte[] wav = new byte[44 + dataSize];
        writeAscii(wav, 0, "RIFF");
        writeInt(wav, 4, 36 + dataSize);
        writeAscii(wav, 8, "WAVE");
        writeAscii(wav, 12, "fmt ");
        writeInt(wav, 16, 16);
        writeShort(wav, 20, 1);
        writeShort(wav, 22, 1);
        writeInt(wav, 24, SAMPLE_RATE);
        writeInt(wav, 28, SAMPLE_RATE * 2);
        writeShort(wav, 32, 2);
        writeShort(wav, 34, 16);
        writeAscii(wav, 36, "data");
        writeInt(wav, 40, dataSize);
        int fade = SAMPLE_RATE / 20;
        for (int i = 0; i < samples; i++) {
            double gain = Math.min(1.0, Math.min(i, samples - 1 - i) / (double) fade);
            int v = (int) Math.round(Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE) * 12000 * gain);
            writeShort(wav, 44 + i * 2, v);
        }
        return wav;
    }

    private static void writeAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void writeInt(byte[] b, int at, int v) {
        writeShort(b, at, v);
        writeShort(b, at + 2, v >> 16);
    }

    private static void writeShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }

    private static void image(HttpExchange ex, String name) throws IOException {
        String key = name.endsWith(".png") ? name.substring(0, name.length() - 4) : name;
        byte[] png = IMAGES.computeIfAbsent(key, k -> k.endsWith("_wide") ? png(480, 200, colour(k)) : png(160, 160, colour(k)));
        send(ex, 200, "image/png", png);
    }

    /** A soft colour picked by the name (hue from its hash; saturation 0.45, brightness 0.85). */
    private static int colour(String key) {
        double h = (key.hashCode() & 0xffff) / 65536.0 * 6;
        int sector = (int) h;
        double f = h - sector;
        double v = 0.85;
        double p = v * (1 - 0.45);
        double q = v * (1 - 0.45 * f);
        double t = v * (1 - 0.45 * (1 - f));
        double[][] rgb = {{v, t, p}, {q, v, p}, {p, v, t}, {p, q, v}, {t, p, v}, {v, p, q}};
        double[] c = rgb[Math.min(sector, 5)];
        return ((int) (c[0] * 255) << 16) | ((int) (c[1] * 255) << 8) | (int) (c[2] * 255);
    }

    /** A PNG of one colour (0xRRGGBB). */
    static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[height * (1 + width * 3)];
        for (int y = 0; y < height; y++) {
            int row = y * (1 + width * 3);
            for (int x = 0; x < width; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            idat.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        byte[] ihdr = new byte[13];
        writeIntBig(ihdr, 0, width);
        writeIntBig(ihdr, 4, height);
        ihdr[8] = 8;
        ihdr[9] = 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] head = new byte[8];
        writeIntBig(head, 0, data.length);
        writeAscii(head, 4, type);
        out.writeBytes(head);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(head, 4, 4);
        crc.update(data);
        byte[] tail = new byte[4];
        writeIntBig(tail, 0, (int) crc.getValue());
        out.writeBytes(tail);
    }

    private static void writeIntBig(byte[] b, int at, int v) {
        b[at] = (byte) (v >> 24);
        b[at + 1] = (byte) (v >> 16);
        b[at + 2] = (byte) (v >> 8);
        b[at + 3] = (byte) v;
    }

    // ---------------------------------------------------------------- catalogue

    /** One catalogue entry (song, singer, list or genre) as read from the file. */
    private static final class Item {
        final JsonObject json;

        Item(JsonObject json) {
            this.json = json;
        }

        String get(String key) {
            return str(json, key);
        }

        int getInt(String key) {
            return integer(json, key, 0);
        }

        List<String> ids(String key) {
            List<String> ids = new ArrayList<>();
            JsonElement e = json.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement id : e.getAsJsonArray()) {
                    ids.add(id.getAsString());
                }
            }
            return ids;
        }
    }

    private static final class Catalogue {
        int pageSize;
        int sitePageSize;
        int converterType;
        JsonObject settings;
        JsonObject page;
        JsonObject geo;
        List<String> keywords = new ArrayList<>();
        List<String> hot = new ArrayList<>();
        Map<String, String> searchFilters = new LinkedHashMap<>();
        Map<String, Item> songs = new LinkedHashMap<>();
        Map<String, Item> singers = new LinkedHashMap<>();
        Map<String, Item> lists = new LinkedHashMap<>();
        List<Item> genres = new ArrayList<>();

        static Catalogue load() throws IOException {
            File file = findFile();
            JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            Catalogue c = new Catalogue();
            c.pageSize = integer(json, "pageSize", 10);
            c.sitePageSize = integer(json, "sitePageSize", c.pageSize);
            c.converterType = integer(json, "converterType", 0);
            c.settings = json.has("settings") ? json.getAsJsonObject("settings") : new JsonObject();
            c.page = json.has("page") ? json.getAsJsonObject("page") : new JsonObject();
            c.geo = json.has("geo") ? json.getAsJsonObject("geo") : new JsonObject();
            for (JsonElement e : array(json, "keywords")) {
                c.keywords.add(e.getAsString());
            }
            for (JsonElement e : array(json, "hot")) {
                c.hot.add(e.getAsString());
            }
            if (json.has("searchFilters")) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("searchFilters").entrySet()) {
                    c.searchFilters.put(e.getKey(), e.getValue().getAsString());
                }
            }
            int index = 0;
            for (JsonElement e : array(json, "songs")) {
                Item song = new Item(e.getAsJsonObject());
                if (!song.json.has("tone")) {
                    // Each song gets its own note, a semitone apart, from A3 up.
                    song.json.addProperty("tone", (int) Math.round(220 * Math.pow(2, (index % 24) / 12.0)));
                }
                if (!song.json.has("seconds")) {
                    song.json.addProperty("seconds", 5);
                }
                c.songs.put(song.get("id"), song);
                index++;
            }
            for (JsonElement e : array(json, "singers")) {
                Item singer = new Item(e.getAsJsonObject());
                c.singers.put(singer.get("id"), singer);
            }
            for (JsonElement e : array(json, "lists")) {
                Item list = new Item(e.getAsJsonObject());
                c.lists.put(list.get("id"), list);
            }
            for (JsonElement e : array(json, "genres")) {
                c.genres.add(new Item(e.getAsJsonObject()));
            }
            return c;
        }

        static File findFile() throws IOException {
            String configured = System.getProperty(CATALOGUE_PROPERTY);
            if (configured != null && !configured.isEmpty()) {
                return new File(configured);
            }
            for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
                File candidate = new File(dir, CATALOGUE_PATH);
                if (candidate.isFile()) {
                    return candidate;
                }
            }
            throw new IOException("catalogue not found: set -D" + CATALOGUE_PROPERTY + " or run from the project");
        }

        static JsonArray array(JsonObject json, String key) {
            return json.has(key) && json.get(key).isJsonArray() ? json.getAsJsonArray(key) : new JsonArray();
        }

        Item song(String id) throws HttpError {
            Item song = id == null ? null : songs.get(id);
            if (song == null) {
                throw new HttpError(404, "no such song: " + id);
            }
            return song;
        }

        List<Item> byIds(List<String> ids, Map<String, Item> from) {
            List<Item> items = new ArrayList<>();
            for (String id : ids) {
                if (from.containsKey(id)) {
                    items.add(from.get(id));
                }
            }
            return items;
        }

        List<Item> songsOf(Item list) {
            return byIds(list.ids("songs"), songs);
        }

        List<Item> songsOfSinger(String singerId) {
            List<Item> result = new ArrayList<>();
            for (Item song : songs.values()) {
                if (song.get("singer") != null && song.get("singer").equals(singerId)) {
                    result.add(song);
                }
            }
            return result;
        }

        List<Item> listsOfSinger(String singerId) {
            List<Item> result = new ArrayList<>();
            for (Item list : lists.values()) {
                if (singerId.equals(list.get("singer"))) {
                    result.add(list);
                } else if (list.get("singer") == null) {
                    for (Item song : songsOf(list)) {
                        if (singerId.equals(song.get("singer"))) {
                            result.add(list);
                            break;
                        }
                    }
                }
            }
            return result;
        }

        String singerName(String singerId) {
            Item singer = singerId == null ? null : singers.get(singerId);
            return singer == null ? "" : singer.get("name");
        }

        String audioUrl(Item song) {
            return baseUrl() + "audio/" + song.get("id") + ".wav";
        }

        String pic(String id) {
            return baseUrl() + "img/" + id + ".png";
        }

        String widePic(String id) {
            return baseUrl() + "img/" + id + "_wide.png";
        }

        static String time(int seconds) {
            return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
        }

        // Matching: every word of the query must start a word of the item's text, ignoring case
        // ("rain" finds "Summer Rain", not "Night Train").

        static boolean matches(String query, String... texts) {
            if (query == null || query.trim().isEmpty()) {
                return false;
            }
            StringBuilder all = new StringBuilder(" ");
            for (String t : texts) {
                if (t != null) {
                    all.append(t.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ")).append(' ');
                }
            }
            int words = 0;
            for (String word : query.toLowerCase(Locale.ROOT).trim().split("[^\\p{L}\\p{N}]+")) {
                if (!word.isEmpty()) {
                    words++;
                    if (all.indexOf(" " + word) < 0) {
                        return false;
                    }
                }
            }
            return words > 0;
        }

        List<Item> findSongs(String query) {
            List<Item> result = new ArrayList<>();
            for (Item song : songs.values()) {
                Item album = lists.get(song.get("album"));
                if (matches(query, song.get("title"), singerName(song.get("singer")), album == null ? null : album.get("name"))) {
                    result.add(song);
                }
            }
            return result;
        }

        List<Item> findLists(String query, String kind) {
            List<Item> result = new ArrayList<>();
            for (Item list : lists.values()) {
                if ((kind == null || kind.equals(list.get("kind")))
                        && matches(query, list.get("name"), list.get("desc"), singerName(list.get("singer")))) {
                    result.add(list);
                }
            }
            return result;
        }

        List<Item> findSingers(String query) {
            List<Item> result = new ArrayList<>();
            for (Item singer : singers.values()) {
                if (matches(query, singer.get("name"))) {
                    result.add(singer);
                }
            }
            return result;
        }

        List<String> suggestions(String input) {
            Set<String> result = new LinkedHashSet<>();
            if (input == null || input.trim().isEmpty()) {
                return new ArrayList<>();
            }
            String needle = input.trim().toLowerCase(Locale.ROOT);
            List<String> texts = new ArrayList<>(keywords);
            for (Item song : songs.values()) {
                texts.add(song.get("title"));
            }
            for (Item singer : singers.values()) {
                texts.add(singer.get("name"));
            }
            for (Item list : lists.values()) {
                texts.add(list.get("name"));
            }
            for (String text : texts) {
                if (text != null && text.toLowerCase(Locale.ROOT).contains(needle) && result.size() < 10) {
                    result.add(text.toLowerCase(Locale.ROOT));
                }
            }
            return new ArrayList<>(result);
        }

        // /Boxmus shapes (MusicEntity, SongListEntity, SingerInfo, HotListItem, FindData)

        JsonObject songEntity(Item song) {
            JsonObject o = new JsonObject();
            Item album = lists.get(song.get("album"));
            o.addProperty("id", song.get("id"));
            o.addProperty("title", song.get("title"));
            o.addProperty("author", singerName(song.get("singer")));
            o.addProperty("authorId", song.get("singer"));
            o.addProperty("pic", pic(song.get("album") != null ? song.get("album") : song.get("id")));
            o.addProperty("url", audioUrl(song));
            o.addProperty("time", time(song.getInt("seconds")));
            o.addProperty("album", album == null ? null : album.get("name"));
            o.addProperty("duration", song.getInt("seconds"));
            o.addProperty("is_mv", 0);
            return o;
        }

        JsonArray songEntities(List<Item> items) {
            return each(items, this::songEntity);
        }

        JsonObject listEntity(Item list, boolean banner) {
            JsonObject o = new JsonObject();
            o.addProperty("id", list.get("id"));
            o.addProperty("name", list.get("name"));
            o.addProperty("pic", pic(list.get("id")));
            if (banner) {
                o.addProperty("long_pic", widePic(list.get("id")));
            }
            o.addProperty("artist", list.get("singer") != null ? singerName(list.get("singer")) : list.get("desc"));
            o.addProperty("artistid", list.get("singer"));
            o.addProperty("date", list.get("date"));
            o.addProperty("len", list.ids("songs").size());
            o.addProperty("is_mv", 0);
            return o;
        }

        JsonArray listEntities(List<Item> items, boolean banner) {
            return each(items, list -> listEntity(list, banner));
        }

        /** SingerInfo; a site singer (type "site") opens by browse id, the others by /Boxmus/singerSong. */
        JsonObject singerInfo(Item singer, boolean site) {
            JsonObject o = new JsonObject();
            o.addProperty("id", singer.get("id"));
            o.addProperty("name", singer.get("name"));
            o.addProperty("avatar", pic(singer.get("id")));
            o.addProperty("type", site ? "site" : (singer.get("type") == null ? "" : singer.get("type")));
            o.addProperty("pageType", "MUSIC_PAGE_TYPE_ARTIST");
            o.addProperty("songCount", songsOfSinger(singer.get("id")).size());
            return o;
        }

        JsonArray singerInfos(List<Item> items) {
            return each(items, singer -> singerInfo(singer, false));
        }

        JsonArray hotItems(List<Item> items) {
            return each(items, this::hotItem);
        }

        JsonObject hotItem(Item list) {
            JsonObject o = new JsonObject();
            List<Item> listSongs = songsOf(list);
            o.addProperty("name", list.get("name"));
            o.addProperty("pic", pic(list.get("id")));
            o.addProperty("id", list.get("id"));
            o.addProperty("long_pic", widePic(list.get("id")));
            o.addProperty("desc", list.get("desc"));
            o.addProperty("artist", listSongs.isEmpty() ? "" : singerName(listSongs.get(0).get("singer")));
            o.addProperty("date", list.get("date"));
            o.addProperty("is_mv", 0);
            o.addProperty("len", listSongs.size());
            o.addProperty("resType", 0);
            o.add("data", songEntities(listSongs.subList(0, Math.min(3, listSongs.size()))));
            return o;
        }

        JsonObject findData() {
            JsonObject o = new JsonObject();
            o.add("albums", songEntities(byIds(pageIds("albums"), songs)));
            o.add("songs", songEntities(byIds(pageIds("songs"), songs)));
            o.add("singers", singerInfos(byIds(pageIds("singers"), singers)));
            o.add("recommend", hotItems(byIds(pageIds("recommend"), lists)));
            o.add("playlists", listEntities(byIds(pageIds("playlists"), lists), false));
            o.add("banners", listEntities(byIds(pageIds("banners"), lists), true));
            return o;
        }

        List<String> pageIds(String key) {
            return new Item(page).ids(key);
        }

        // Site shapes (MusicItem, SongListItem, SingerInfo, GenreCategory, pages)

        JsonObject musicItem(Item song) {
            JsonObject o = new JsonObject();
            o.addProperty("id", song.get("id"));
            o.addProperty("name", song.get("title"));
            o.addProperty("pic", pic(song.get("album") != null ? song.get("album") : song.get("id")));
            o.addProperty("len", song.getInt("seconds"));
            o.addProperty("artist", singerName(song.get("singer")));
            o.addProperty("artistId", song.get("singer"));
            o.addProperty("artistType", "MUSIC_PAGE_TYPE_ARTIST");
            o.addProperty("type", "MUSIC_VIDEO_TYPE_ATV");
            // Site songs carry no url: the app resolves their audio through /site/player or a converter.
            o.addProperty("isMv", 1);
            o.addProperty("time", time(song.getInt("seconds")));
            return o;
        }

        JsonObject songListItem(Item list) {
            JsonObject o = new JsonObject();
            o.addProperty("id", list.get("id"));
            o.addProperty("name", list.get("name"));
            o.addProperty("pic", pic(list.get("id")));
            o.addProperty("len", list.ids("songs").size());
            o.addProperty("artist", list.get("singer") != null ? singerName(list.get("singer")) : list.get("desc"));
            o.addProperty("artistId", list.get("singer"));
            o.addProperty("artistType", "MUSIC_PAGE_TYPE_ARTIST");
            o.addProperty("type", "album".equals(list.get("kind")) ? "MUSIC_PAGE_TYPE_ALBUM" : "YT_PAGE_TYPE_PLAYLIST");
            return o;
        }

        JsonArray items(List<Item> items, String shape) {
            return each(items, item -> shape.equals("song") ? musicItem(item) : shape.equals("list") ? songListItem(item) : singerInfo(item, true));
        }

        static JsonObject category(String id, String title, String type, String params, String browseId, String token) {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.addProperty("title", title);
            o.addProperty("type", type);
            o.addProperty("params", params);
            o.addProperty("browseId", browseId);
            o.addProperty("token", token);
            return o;
        }

        /** Search kinds: songs, playlists, albums, artists. */
        List<Item> searchItems(String kind, String query) throws HttpError {
            switch (kind) {
                case "songs":
                    // A list or singer id as the query gives its songs (a channel list's songs).
                    if (query != null && lists.containsKey(query)) {
                        return songsOf(lists.get(query));
                    }
                    if (query != null && singers.containsKey(query)) {
                        return songsOfSinger(query);
                    }
                    return findSongs(query);
                case "playlists":
                    return findLists(query, "playlist");
                case "albums":
                    return findLists(query, "album");
                case "artists":
                    return findSingers(query);
                default:
                    throw new HttpError(400, "unknown search params: " + kind);
            }
        }

        /**
         * One page of a search kind from offset: songs -> {"songs","nextPageToken"}; lists and
         * artists in the site's own layout (see shelfPage / webPage), continued is a token's page.
         */
        JsonObject searchPage(String kind, String query, int offset, boolean web, boolean continued) throws HttpError {
            List<Item> all = searchItems(kind, query);
            List<Item> slice = slice(all, offset);
            String shape = kind.equals("songs") ? "song" : kind.equals("artists") ? "singer" : "list";
            String next = offset + sitePageSize < all.size() ? token(kind, query, offset + sitePageSize) : null;
            if (shape.equals("song")) {
                JsonObject o = new JsonObject();
                o.add("songs", items(slice, shape));
                if (next != null) {
                    o.addProperty("nextPageToken", next);
                }
                return o;
            }
            return web && shape.equals("list") ? webPage(items(slice, shape), next, continued) : shelfPage(items(slice, shape), next, continued);
        }

        /** A JSON object of key, value pairs (values: JsonElement or String). */
        static JsonObject obj(Object... kv) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < kv.length; i += 2) {
                o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
            }
            return o;
        }

        /** The items, each in the given JSON shape. */
        static <T> JsonArray each(List<T> items, Function<T, JsonElement> shape) {
            JsonArray array = new JsonArray();
            for (T item : items) {
                array.add(shape.apply(item));
            }
            return array;
        }

        static JsonArray arr(JsonElement... elements) {
            JsonArray a = new JsonArray();
            for (JsonElement e : elements) {
                a.add(e);
            }
            return a;
        }

        static JsonObject thumbnails(String url) {
            return obj("thumbnail", obj("thumbnails", arr(obj("url", url))));
        }

        static JsonObject musicEndpoint(String browseId, String pageType) {
            return obj("browseEndpoint", obj("browseId", browseId, "browseEndpointContextSupportedConfigs",
                    obj("browseEndpointContextMusicConfig", obj("pageType", pageType))));
        }

        /**
         * Lists or singers as the music search lays them out: a shelf of rows in the first tab, or
         * (continued) the shelf's continuation; the next token in the shelf's continuations.
         */
        static JsonObject shelfPage(JsonArray found, String next, boolean continued) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : found) {
                JsonObject item = e.getAsJsonObject();
                JsonArray byline = new JsonArray();
                if (str(item, "artistId") != null) {
                    byline.add(obj("text", str(item, "artist"), "navigationEndpoint", musicEndpoint(str(item, "artistId"), "MUSIC_PAGE_TYPE_ARTIST")));
                } else if (str(item, "artist") != null) {
                    byline.add(obj("text", str(item, "artist")));
                }
                rows.add(obj("musicResponsiveListItemRenderer", obj(
                        "navigationEndpoint", musicEndpoint(str(item, "id"), item.has("pageType") ? str(item, "pageType") : str(item, "type")),
                        "flexColumns", arr(obj("musicResponsiveListItemFlexColumnRenderer", obj("text", obj("runs", arr(obj("text", str(item, "name")))))),
                                obj("musicResponsiveListItemFlexColumnRenderer", obj("text", obj("runs", byline)))),
                        "thumbnail", obj("musicThumbnailRenderer", thumbnails(item.has("avatar") ? str(item, "avatar") : str(item, "pic"))))));
            }
            JsonObject shelf = obj("contents", rows);
            if (next != null) {
                shelf.add("continuations", arr(obj("nextContinuationData", obj("continuation", next))));
            }
            if (continued) {
                return obj("continuationContents", obj("musicShelfContinuation", shelf));
            }
            return obj("contents", obj("tabbedSearchResultsRenderer", obj("tabs", arr(obj("tabRenderer", obj("content",
                    obj("sectionListRenderer", obj("contents", arr(obj("musicShelfRenderer", shelf))))))))));
        }

        /**
         * Lists as the web search lays them out: an item section of playlist entries and a
         * continuation item with the next token, in the two-column page or (continued) in the
         * append command.
         */
        static JsonObject webPage(JsonArray found, String next, boolean continued) {
            JsonArray rows = new JsonArray();
            for (JsonElement e : found) {
                JsonObject list = e.getAsJsonObject();
                JsonArray byline = new JsonArray();
                if (str(list, "artistId") != null) {
                    byline.add(obj("text", str(list, "artist"), "navigationEndpoint", obj("browseEndpoint",
                            obj("browseId", str(list, "artistId"), "canonicalBaseUrl", "/channel/" + str(list, "artistId")))));
                }
                rows.add(obj("playlistRenderer", obj("title", obj("simpleText", str(list, "name")),
                        "viewPlaylistText", obj("runs", arr(obj("text", "View full playlist", "navigationEndpoint", obj("browseEndpoint", obj("browseId", str(list, "id")))))),
                        "shortBylineText", obj("runs", byline),
                        "thumbnail", obj("playlistVideoThumbnailRenderer", thumbnails(str(list, "pic"))),
                        "videoCount", str(list, "len"))));
            }
            JsonArray sections = arr(obj("itemSectionRenderer", obj("contents", rows)));
            if (next != null) {
                sections.add(obj("continuationItemRenderer", obj("continuationEndpoint", obj("continuationCommand", obj("token", next)))));
            }
            if (continued) {
                return obj("onResponseReceivedCommands", arr(obj("appendContinuationItemsAction", obj("continuationItems", sections))));
            }
            return obj("contents", obj("twoColumnSearchResultsRenderer", obj("primaryContents", obj("sectionListRenderer", obj("contents", sections)))));
        }

        /** The site's start page (PlaylistInfo): the Discover songs, the albums, the Discover singers as one category. */
        JsonObject home() {
            return obj("tracks", items(byIds(pageIds("songs"), songs), "song"), "albums", items(albums(), "list"),
                    "artistMap", pairs(category("home/artists", "Artists", "MUSIC_PAGE_TYPE_ARTIST", null, null, null),
                            items(byIds(pageIds("singers"), singers), "singer")));
        }

        /** The genres page (GenreData): the genres as one category of {title, browseId}, with the albums, songs and singers. */
        JsonObject genrePage() {
            JsonArray genreItems = new JsonArray();
            for (Item genre : genres) {
                genreItems.add(obj("title", genre.get("title"), "browseId", genre.get("id")));
            }
            return obj("albums", items(albums(), "list"), "tracks", items(byIds(pageIds("songs"), songs), "song"),
                    "artists", items(new ArrayList<>(singers.values()), "singer"),
                    "genreMap", pairs(category("genres", "Genres", null, null, null, null), genreItems));
        }

        List<Item> albums() {
            List<Item> result = new ArrayList<>();
            for (Item list : lists.values()) {
                if ("album".equals(list.get("kind"))) {
                    result.add(list);
                }
            }
            return result;
        }

        /** What the geo table knows of the address, as label/value lines of an HTML page (none if unknown). */
        byte[] geoPage(String address) {
            StringBuilder html = new StringBuilder("<html><body><h1>" + address + "</h1>\n<div class=\"inner\">\n");
            JsonObject known = geo.has(address) ? geo.getAsJsonObject(address) : new JsonObject();
            for (String label : new String[] {"ASN", "ISP", "Country", "Region"}) {
                if (str(known, label.toLowerCase(Locale.ROOT)) != null) {
                    html.append("<p class=\"information\"><span>").append(label).append(":</span> <span>")
                            .append(str(known, label.toLowerCase(Locale.ROOT))).append("</span></p>\n");
                }
            }
            return html.append("</div>\n</body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
        }

        /** The overview of a search: one section per kind that has a match, its first items shown. */
        JsonObject overview(String query) throws HttpError {
            JsonObject o = new JsonObject();
            o.addProperty("query", query);
            JsonArray sections = new JsonArray();
            String[][] kinds = {
                    {"songs", "Songs", "MUSIC_VIDEO_TYPE_ATV", "songs", "song"},
                    {"playlists", "Playlists", "MUSIC_PAGE_TYPE_PLAYLIST", "playlists", "list"},
                    {"albums", "Albums", "MUSIC_PAGE_TYPE_ALBUM", "playlists", "list"},
                    {"artists", "Artists", "MUSIC_PAGE_TYPE_ARTIST", "singers", "singer"},
            };
            int shown = 4;
            for (String[] k : kinds) {
                List<Item> found = searchItems(k[0], query);
                if (found.isEmpty()) {
                    continue;
                }
                JsonObject section = new JsonObject();
                String more = found.size() > shown ? token(k[0], query, 0) : null;
                section.add("category", category(k[0], k[1], k[2], k[0], null, more));
                section.add(k[3], items(found.subList(0, Math.min(shown, found.size())), k[4]));
                sections.add(section);
            }
            o.add("sections", sections);
            return o;
        }

        /**
         * A browse id: a singer id gives the singer page; "home" the start page, "genres" the genres
         * page; "<singer>/songs", a list id or a genre id give the first page of their songs or lists.
         */
        JsonObject browse(String browseId) throws HttpError {
            if (browseId == null) {
                throw new HttpError(400, "missing browseId");
            }
            if (singers.containsKey(browseId)) {
                return singerPage(singers.get(browseId));
            }
            if (browseId.equals("home")) {
                return home();
            }
            if (browseId.equals("genres")) {
                return genrePage();
            }
            return browsePage("browse", browseId, 0);
        }

        List<Item> browseSongs(String browseId) throws HttpError {
            if (browseId.endsWith("/songs") && singers.containsKey(stem(browseId))) {
                return songsOfSinger(stem(browseId));
            }
            if (lists.containsKey(browseId)) {
                return songsOf(lists.get(browseId));
            }
            if (browseId.endsWith("/lists") && singers.containsKey(stem(browseId))) {
                return new ArrayList<>();
            }
            for (Item genre : genres) {
                if (browseId.equals(genre.get("id"))) {
                    return new ArrayList<>();
                }
            }
            throw new HttpError(404, "no such browseId: " + browseId);
        }

        List<Item> browseLists(String browseId) {
            if (browseId.endsWith("/lists") && singers.containsKey(stem(browseId))) {
                return listsOfSinger(stem(browseId));
            }
            for (Item genre : genres) {
                if (browseId.equals(genre.get("id"))) {
                    return byIds(genre.ids("lists"), lists);
                }
            }
            return new ArrayList<>();
        }

        static String stem(String browseId) {
            return browseId.substring(0, browseId.lastIndexOf('/'));
        }

        /** BrowseContinuationResponse: {"items": lists, "songs": songs, "nextPageToken"}. */
        JsonObject browsePage(String kind, String browseId, int offset) throws HttpError {
            if (!kind.equals("browse")) {
                throw new HttpError(400, "not a browse token");
            }
            List<Item> songsFound = browseSongs(browseId);
            List<Item> listsFound = browseLists(browseId);
            int total = Math.max(songsFound.size(), listsFound.size());
            JsonObject o = new JsonObject();
            o.add("items", items(slice(listsFound, offset), "list"));
            o.add("songs", items(slice(songsFound, offset), "song"));
            if (offset + sitePageSize < total) {
                o.addProperty("nextPageToken", token(kind, browseId, offset + sitePageSize));
            }
            return o;
        }

        List<Item> slice(List<Item> all, int offset) {
            return offset >= all.size() ? new ArrayList<>() : all.subList(offset, Math.min(all.size(), offset + sitePageSize));
        }

        /** BrowseResponse of a singer: maps as arrays of [category, items] pairs. */
        JsonObject singerPage(Item singer) {
            String id = singer.get("id");
            List<Item> singerSongs = songsOfSinger(id);
            List<Item> singerLists = listsOfSinger(id);
            List<Item> related = new ArrayList<>();
            for (Item other : singers.values()) {
                if (!other.get("id").equals(id) && related.size() < 4) {
                    related.add(other);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("avatar", pic(id));
            o.addProperty("label", singerSongs.size() + " songs");
            o.add("songs", pairs(category(id + "/songs", "Songs", "MUSIC_VIDEO_TYPE_ATV", null, id + "/songs", null),
                    items(singerSongs.subList(0, Math.min(5, singerSongs.size())), "song")));
            o.add("songLists", pairs(category(id + "/lists", "Albums and playlists", "MUSIC_PAGE_TYPE_ALBUM", null, id + "/lists", null),
                    items(singerLists, "list")));
            o.add("relatedSingers", pairs(category(id + "/related", "Fans might also like", "MUSIC_PAGE_TYPE_ARTIST", null, null, null),
                    items(related, "singer")));
            return o;
        }

        static JsonArray pairs(JsonObject key, JsonArray value) {
            JsonArray pair = new JsonArray();
            pair.add(key);
            pair.add(value);
            JsonArray map = new JsonArray();
            if (value.size() > 0) {
                map.add(pair);
            }
            return map;
        }
    }
}
