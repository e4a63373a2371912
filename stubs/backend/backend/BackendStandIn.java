// Stands in for the app's own backend (https://api.service.example for the Retrofit calls of
// RequestServerApiInterface, https://api.chatservice.example for the chat stream), which can't be
// had here. It speaks the app's wire format: every answer but the chat stream is the APIResponse
// wrapper {Result (1 = ok), ErrCode, Reason, data}. Themes, products and the config come from JSON
// files in stubs/data (system property backend.data names another folder); "{base}" in them becomes
// this server's own address, which also serves the pictures (/files/NAME.png) and songs
// (/files/NAME.wav?seconds=N) those files and the music node point at.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendStandIn {

    /** What ChattingMessageApi.kt appends to the request JSON before hashing it into artSign (as the code has it). */
    static final String SIGN_SALT = "<SIGN_SALT>";
    /** aiartOrderStatus of an order nobody paid for; 8 would mean delivered. */
    static final int ORDER_UNPAID = 1;
    static final long CHUNK_DELAY_MS = 60;

    /** One request as it arrived; header names are matched ignoring case. */
    public record Received(String method, String path, Map<String, List<String>> headers, String body) {
        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final JsonObject themes;
    private final JsonObject config;
    private final JsonObject products;
    private final List<Received> requests = new CopyOnWriteArrayList<>();
    private final List<String> adReports = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final Map<String, String> deviceUsers = new ConcurrentHashMap<>();
    private final Map<String, Integer> orders = new ConcurrentHashMap<>();
    private final Map<String, AtomicBoolean> streams = new ConcurrentHashMap<>();
    private final Map<String, Integer> sessionTurns = new ConcurrentHashMap<>();
    private final AtomicLong nextUserId = new AtomicLong(100001);
    private final AtomicInteger nextSongId = new AtomicInteger(1);
    private final AtomicInteger nextErrorCode = new AtomicInteger(0);
    private final Set<String> failingPaths = ConcurrentHashMap.newKeySet();
    private HttpServer server;
    private ExecutorService executor;

    public BackendStandIn() throws IOException {
        this(Path.of(System.getProperty("backend.data", "stubs/data")));
    }

    public BackendStandIn(Path dataDir) throws IOException {
        themes = gson.fromJson(Files.readString(dataDir.resolve("themes.json")), JsonObject.class);
        config = gson.fromJson(Files.readString(dataDir.resolve("config.json")), JsonObject.class);
        products = gson.fromJson(Files.readString(dataDir.resolve("products.json")), JsonObject.class);
    }

    public static void main(String[] args) throws IOException {
        BackendStandIn backend = new BackendStandIn().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in on " + backend.baseUrl());
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public BackendStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public List<Received> requests() {
        return new ArrayList<>(requests);
    }

    /** The Adjust JSON strings the app reported through adreport. */
    public List<String> adReports() {
        return new ArrayList<>(adReports);
    }

    /** Orders made through cod, developerPayload to aiartOrderStatus. */
    public Map<String, Integer> orders() {
        return new TreeMap<>(orders);
    }

    /** The next chat stream answers with this errorCode header (e.g. 9003, the daily limit) and no text. */
    public void setNextErrorCode(int code) {
        nextErrorCode.set(code);
    }

    /** These paths answer with a server error (Result 0, ErrCode 500) until set again; no paths clears it. */
    public void setFailingPaths(String... paths) {
        failingPaths.clear();
        failingPaths.addAll(List.of(paths));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            String path = ex.getRequestURI().getPath();
            Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(ex.getRequestHeaders());
            requests.add(new Received(ex.getRequestMethod(), path, Collections.unmodifiableMap(headers), body));
            if (failingPaths.contains(path)) {
                send(ex, 200, error(500, "server error"));
                return;
            }
            if (path.startsWith("/files/")) {
                file(ex, path.substring("/files/".length()));
                return;
            }
            JsonObject req = body.isBlank() ? new JsonObject() : gson.fromJson(body, JsonObject.class);
            JsonObject answer = switch (path) {
                case "/aiart/chatbot/session/completionStream" -> stream(ex, body, req);
                case "/aiart/user/info/deviceactive" -> deviceActive(ex.getRequestHeaders().getFirst("deviceId"));
                case "/aiart/user/info/baseinfo" -> user(req) == null ? noUser() : ok(user(req).deepCopy());
                case "/aiart/user/info/delAccount" -> deleteAccount(req);
                case "/aiart/product/subscriptionproductlist" -> ok(products.get("products"));
                case "/aiartpct/aiart/cod" -> createOrder(req);
                case "/aiartpct/aiart/dlv" -> deliver(req);
                case "/aiartpct/aiart/rst" -> restore(req);
                case "/aiart/config/chatbotglobalapp" -> ok(config);
                case "/aiart/chatbot/prompt/homepagechannelthemelist" -> homepageThemes();
                case "/aiart/chatbot/prompt/chatthemeexplorelist" -> ok(sorted(themes.getAsJsonArray("categories")));
                case "/aiart/chatbot/prompt/carousellist" -> carousel();
                case "/aiart/chatbot/chat/changechatpartner" -> changePartner(req);
                case "/aiart/chatbot/chat/chatflownextnode" -> nextMusicNode(req);
                case "/aiart/adverttracking/adreport" -> adReport(req);
                case "/aiart/chatbot/session/streamstop" -> streamStop(req);
                default -> {
                    send(ex, 404, error(404, "no such path: " + path));
                    yield null;
                }
            };
            if (answer != null) {
                send(ex, 200, answer);
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            send(ex, 400, error(400, "bad request body: " + e.getMessage()));
        } finally {
            ex.close();
        }
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Result", 1);
        answer.add("data", data);
        return answer;
    }

    private static JsonObject ok(String data) {
        JsonObject answer = ok((JsonElement) null);
        answer.addProperty("data", data);
        return answer;
    }

    private static JsonObject error(int code, String reason) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Result", 0);
        answer.addProperty("ErrCode", code);
        answer.addProperty("Reason", reason);
        return answer;
    }

    private void send(HttpExchange ex, int status, JsonObject answer) throws IOException {
        byte[] bytes = gson.toJson(answer).replace("{base}", baseUrl()).getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static String str(JsonObject req, String key) {
        JsonElement value = req.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    // ---- users

    private JsonObject user(JsonObject req) {
        String userId = str(req, "userId");
        return userId == null ? null : users.get(userId);
    }

    private static JsonObject noUser() {
        return error(1002, "user not found");
    }

    /** The same device gets its user back while that user exists; otherwise a new user is made. */
    private JsonObject deviceActive(String deviceId) {
        String userId = deviceId == null ? null : deviceUsers.get(deviceId);
        if (userId == null || !users.containsKey(userId)) {
            userId = String.valueOf(nextUserId.getAndIncrement());
            JsonObject user = new JsonObject();
            user.addProperty("userId", userId);
            user.add("subscriptedProduct", new JsonArray());
            user.addProperty("hadFreetrial", false);
            users.put(userId, user);
            if (deviceId != null) {
                deviceUsers.put(deviceId, userId);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", userId);
        return ok(data);
    }

    private JsonObject deleteAccount(JsonObject req) {
        JsonObject user = user(req);
        if (user == null) {
            return noUser();
        }
        String userId = user.get("userId").getAsString();
        users.remove(userId);
        deviceUsers.values().remove(userId);
        return ok("success");
    }

    // ---- purchases: aiartBd is RSA-encrypted with the app's public key, so nothing in it can be read here

    private JsonObject createOrder(JsonObject req) {
        if (str(req, "aiartBd") == null) {
            return error(4001, "aiartBd missing");
        }
        String payload = UUID.randomUUID().toString();
        orders.put(payload, ORDER_UNPAID);
        JsonObject data = new JsonObject();
        data.addProperty("aiartDeveloperPayload", payload);
        return ok(data);
    }

    /** No payment can be verified here, so no order is ever delivered. */
    private JsonObject deliver(JsonObject req) {
        if (str(req, "aiartBd") == null) {
            return error(4001, "aiartBd missing");
        }
        JsonObject data = new JsonObject();
        data.addProperty("aiartOrderStatus", ORDER_UNPAID);
        return ok(data);
    }

    private JsonObject restore(JsonObject req) {
        if (str(req, "aiartBd") == null) {
            return error(4001, "aiartBd missing");
        }
        JsonObject data = new JsonObject();
        data.add("aiartSuccess", new JsonArray());
        data.add("aiartFail", new JsonArray());
        return ok(data);
    }

    // ---- themes

    private static JsonArray sorted(JsonArray items) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        list.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get("sort").getAsInt()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private List<JsonObject> allThemes() {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement category : sorted(themes.getAsJsonArray("categories"))) {
            for (JsonElement theme : sorted(category.getAsJsonObject().getAsJsonArray("chatThemes"))) {
                all.add(theme.getAsJsonObject());
            }
        }
        return all;
    }

    private JsonObject theme(String code) {
        return allThemes().stream().filter(t -> t.get("code").getAsString().equals(code)).findFirst().orElse(null);
    }

    private JsonObject homepageThemes() {
        JsonArray out = new JsonArray();
        allThemes().stream().filter(t -> t.get("showInHomepage").getAsInt() == 1).forEach(out::add);
        return ok(out);
    }

    private JsonObject carousel() {
        JsonArray out = new JsonArray();
        for (JsonObject theme : allThemes()) {
            String prompt = str(theme, "prompt");
            if (prompt != null && !prompt.isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("prompt", prompt);
                out.add(item);
            }
        }
        return ok(out);
    }

    /** Answers the role after the one named changeRole. */
    private JsonObject changePartner(JsonObject req) {
        if (theme(str(req, "themeCode")) == null) {
            return error(2001, "unknown theme");
        }
        JsonArray roles = themes.getAsJsonArray("roles");
        int next = 0;
        for (int i = 0; i < roles.size(); i++) {
            if (roles.get(i).getAsJsonObject().get("name").getAsString().equals(str(req, "changeRole"))) {
                next = (i + 1) % roles.size();
            }
        }
        return ok(roles.get(next).deepCopy());
    }

    /** Without a style: the styles to choose from (type 5). With a style: two songs in it (type 2). */
    private JsonObject nextMusicNode(JsonObject req) {
        JsonObject theme = theme(str(req, "themeCode"));
        if (theme == null || theme.get("workType").getAsInt() != 1) {
            return error(2002, "not a music theme");
        }
        String style = str(req, "style");
        String node = str(req, "nodeId");
        int nodeId = node == null || node.isEmpty() ? 1 : Integer.parseInt(node) + 1;
        JsonArray elements = new JsonArray();
        if (style == null || style.isBlank()) {
            JsonObject styles = new JsonObject();
            styles.addProperty("type", 5);
            styles.addProperty("nodeId", nodeId);
            styles.addProperty("content", "Pick a music style");
            styles.add("musicStyle", themes.getAsJsonArray("musicStyles").deepCopy());
            elements.add(styles);
        } else {
            for (int i = 0; i < 2; i++) {
                int id = nextSongId.getAndIncrement();
                int seconds = 20 + 10 * i;
                JsonObject song = new JsonObject();
                song.addProperty("type", 2);
                song.addProperty("id", id);
                song.addProperty("nodeId", nodeId);
                song.addProperty("name", style + " song " + id);
                song.addProperty("content", "A " + style + " song for " + theme.get("title").getAsString());
                song.addProperty("duration", seconds);
                song.addProperty("fileUrl", "{base}/files/song" + id + ".wav?seconds=" + seconds);
                elements.add(song);
            }
        }
        JsonObject data = new JsonObject();
        data.add("elements", elements);
        return ok(data);
    }

    private JsonObject adReport(JsonObject req) {
        String json = str(req, "json");
        if (json == null) {
            return error(4002, "json missing");
        }
        adReports.add(json);
        return ok("success");
    }

    // ---- chat stream

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Streams the reply as raw UTF-8 text, a few words per chunk; answers null when done. */
    private JsonObject stream(HttpExchange ex, String body, JsonObject req) throws IOException {
        if (!md5(body + SIGN_SALT).equals(ex.getRequestHeaders().getFirst("artSign"))) {
            send(ex, 403, error(403, "bad artSign"));
            return null;
        }
        String connectionCode = UUID.randomUUID().toString().replace("-", "");
        int errorCode = nextErrorCode.getAndSet(0);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.getResponseHeaders().set("connectioncode", connectionCode);
        ex.getResponseHeaders().set("errorCode", String.valueOf(errorCode));
        if (errorCode != 0) {
            ex.sendResponseHeaders(200, -1);
            return null;
        }
        String session = String.valueOf(str(req, "sessionCode"));
        String reply = reply(str(req, "contentReq"), sessionTurns.merge(session, 1, Integer::sum));
        AtomicBoolean stopped = new AtomicBoolean();
        streams.put(connectionCode, stopped);
        ex.sendResponseHeaders(200, 0);
        OutputStream out = ex.getResponseBody();
        try {
            String[] words = reply.split("(?<= )");
            for (int i = 0; i < words.length && !stopped.get(); i += 3) {
                if (i > 0) {
                    Thread.sleep(CHUNK_DELAY_MS);
                }
                out.write(String.join("", List.of(words).subList(i, Math.min(i + 3, words.length))).getBytes(UTF_8));
                out.flush();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (IOException e) {
            // the app hung up
        } finally {
            streams.remove(connectionCode);
        }
        return null;
    }

    /**
     * Stands in for the language model: restates the user's words (taken out of the [spark] template
     * when there is one), speaks as the role the template names, and for the famous-people template
     * adds three [sparkbtn] answers.
     */
    static String reply(String contentReq, int turn) {
        String text = contentReq == null ? "" : contentReq;
        Matcher spark = Pattern.compile("\\[spark](.*?)\\[/spark]", Pattern.DOTALL).matcher(text);
        String message = (spark.find() ? spark.group(1) : text).trim();
        Matcher role = Pattern.compile("Remember that you are (.+?) and answer").matcher(text);
        List<String> words = message.isEmpty() ? new ArrayList<>() : new ArrayList<>(List.of(message.split("\\s+")));
        StringBuilder sb = new StringBuilder();
        if (role.find()) {
            sb.append(role.group(1)).append(" here. ");
        }
        sb.append("Message ").append(turn).append(" of this chat: you said \"").append(message).append("\" in ")
                .append(words.size()).append(words.size() == 1 ? " word. " : " words. ");
        String longest = words.stream().map(w -> w.replaceAll("\\p{P}", "")).max(Comparator.comparingInt(String::length)).orElse("that");
        Collections.reverse(words);
        sb.append("Backwards it reads: ").append(String.join(" ", words)).append('.');
        if (text.contains("[sparkbtn][/sparkbtn]")) {
            sb.append(" What else would you like to know about ").append(longest).append('?')
                    .append("[sparkbtn]Tell me more about ").append(longest).append("[/sparkbtn]")
                    .append("[sparkbtn]Why ").append(longest).append("?[/sparkbtn]")
                    .append("[sparkbtn]An example of ").append(longest).append("[/sparkbtn]");
        }
        return sb.toString();
    }

    private JsonObject streamStop(JsonObject req) {
        AtomicBoolean stopped = streams.get(String.valueOf(str(req, "connectionCode")));
        if (stopped == null) {
            return error(3001, "no such stream");
        }
        stopped.set(true);
        return ok("success");
    }

    // ---- files the data points at: a picture in a colour of its name, a tone for a song

    private void file(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        String query = ex.getRequestURI().getQuery();
        if (name.endsWith(".wav")) {
            int seconds = query != null && query.startsWith("seconds=") ? Integer.parseInt(query.substring(8)) : 10;
            bytes = tone(220 + Math.floorMod(name.hashCode(), 440), seconds);
            ex.getResponseHeaders().set("Content-Type", "audio/wav");
        } else {
            BufferedImage image = new BufferedImage(128, 128, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(name.hashCode() & 0xffffff));
            g.fillRect(0, 0, 128, 128);
            g.setColor(Color.WHITE);
            g.fillOval(32, 32, 64, 64);
            g.dispose();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            bytes = png.toByteArray();
            ex.getResponseHeaders().set("Content-Type", "image/png");
        }
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** 8 kHz, 8-bit mono PCM WAV of a sine tone. */
    static byte[] tone(int hz, int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(UTF_8)).putInt(36 + samples).put("WAVE".getBytes(UTF_8));
        wav.put("fmt ".getBytes(UTF_8)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(UTF_8)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) (128 + 60 * Math.sin(2 * Math.PI * hz * i / rate)));
        }
        return wav.array();
    }
}
