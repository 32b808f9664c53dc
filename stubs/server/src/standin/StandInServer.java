/*
 * Stand-in for the app's backend, which can't be had. A small working replacement on the JDK's
 * HttpServer and Gson: it serves the API the app calls under /api/, uploaded files under /files/
 * and placeholder H5 pages under /h5/, on the loopback address, from the seed data in
 * stubs/server/data.json. State lives in memory for the life of the process. SMS and e-mail
 * codes and captcha answers are printed to stdout (its stand-in for the SMS and mail gateways).
 *
 * Start: java -cp gson-2.10.1.jar stubs/server/src/standin/StandInServer.java [port...] [data.json]
 * (ports default to 18080 PROD, 18081 PROD_OVERSEAS, 18082 DEV); tests call start(ports) / stop().
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Each request enters handle, which collapses doubled slashes and sends /api/ paths to route
 * inside a lock on the server. As a result, handlers read and change the seed JSON and the session
 * maps one request at a time, although eight pool threads serve all ports. route first
 * authenticates any "METHOD path" key not in PUBLIC, then dispatches exact keys through a switch,
 * then tries path patterns. A handler's result is wrapped as code 0 with data; an ApiError becomes
 * an envelope with its own code; a Raw is sent as it is.
 */
public final class StandInServer {

    private static final String[] ENV_NAMES = {"PROD", "PROD_OVERSEAS", "DEV"};
    private static final int[] DEFAULT_PORTS = {18080, 18081, 18082};
    /**
     * Only these keys skip authenticate, and it runs before the switch. A caller without a token
     * who asks for an unknown path therefore gets 401, not 404.
     */
    private static final Set<String> PUBLIC = Set.of("POST v1/iam/login", "POST v1/iam/sms/login", "POST v1/iam/send/smsCode",
            "POST v1/iam/send/emailCode", "GET v1/iam/captcha/display", "GET v1/iam/captcha/imageCode", "POST v1/iam/forget/password",
            "GET v1/ems/station/region/country", "GET v1/iam/app/version/check-update");
    private static final long CODE_TTL = 5 * 60_000L;
    private static final int CAPTCHA_AFTER = 3;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final List<HttpServer> servers = new ArrayList<>();
    private final ExecutorService pool = Executors.newFixedThreadPool(8, r -> {
        Thread t = new Thread(r, "stand-in");
        t.setDaemon(true);
        return t;
    });
    private final Path uploadDir;
    private final PrivateKey privateKey;

    // Seed data (mutated in place) and the session state built on it.
    private final JsonObject data;
    private final Map<String, String> tokens = new HashMap<>();            // token -> user id
    private final Map<String, Integer> loginFailures = new HashMap<>();    // username -> failed logins in a row
    private final Map<String, String> lastLoginName = new HashMap<>();     // client -> username last tried
    private final Map<String, String> captchas = new HashMap<>();          // client -> image code to type
    private final Map<String, String[]> codes = new HashMap<>();           // "sms:phone:TYPE" -> {code, expiry}
    private final Map<String, Set<String>> readMessages = new HashMap<>(); // user id -> read message ids
    private final Map<String, Set<String>> deletedMessages = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();       // deviceId -> bound device
    private final Map<String, Map<String, List<String>>> lastHeaders = new HashMap<>(); // "METHOD path" -> its last request's headers
    private final Map<String, byte[]> lastBodies = new HashMap<>();       // "METHOD path" -> its last request's body
    private final Map<String, String> webLogins = new HashMap<>();         // scanned uid -> user id
    private final JsonArray feedback = new JsonArray();
    /** Every API call received, in order: "METHOD path" -> its decoded query (for tests to read). */
    public final List<Map.Entry<String, Map<String, String>>> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Decoding the key happens before any port is opened, so a bad key makes start fail without
     * listening. Uploads go to a new temp folder that stop deletes.
     */
    private StandInServer(Path dataFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        try {
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(str(data, "rsaPrivateKeyPkcs8"))));
        } catch (Exception e) {
            throw new IOException("bad rsaPrivateKeyPkcs8 in " + dataFile, e);
        }
        uploadDir = Files.createTempDirectory("standin-files");
    }

    // ------------------------------------------------------------------ start / stop

    /** Starts on the given loopback ports (0 = any free port); none given = 18080, 18081, 18082. */
    public static StandInServer start(int... ports) throws IOException {
        return start(findDataFile(), ports);
    }

    public static StandInServer start(Path dataFile, int... ports) throws IOException {
        StandInServer s = new StandInServer(dataFile);
        int[] p = ports == null || ports.length == 0 ? DEFAULT_PORTS : ports;
        try {
            for (int i = 0; i < p.length; i++) {
                HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), p[i]), 0);
                http.createContext("/", s::handle);
                http.setExecutor(s.pool);
                http.start();
                s.servers.add(http);
                System.out.println("[stand-in] " + (i < ENV_NAMES.length ? ENV_NAMES[i] : "PORT" + i)
                        + " listening on http://127.0.0.1:" + http.getAddress().getPort() + "/api/");
            }
        } catch (IOException e) {
            // Stops the ports already bound and the pool before rethrowing, so a clash on a later
            // port leaves none of the earlier ones listening.
            s.stop();
            throw e;
        }
        return s;
    }

    /** The headers (names in any case) of the last request for "METHOD path" under /api/, e.g. "GET v1/iam/user/info"; null if none came. */
    public synchronized Map<String, List<String>> lastHeaders(String key) {
        return lastHeaders.get(key);
    }

    /** The body, as text, of the last request for "METHOD path" under /api/; null if none came. */
    public synchronized String lastBody(String key) {
        byte[] b = lastBodies.get(key);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    /** The ports actually bound, in the order asked. */
    public int[] ports() {
        return servers.stream().mapToInt(h -> h.getAddress().getPort()).toArray();
    }

    public void stop() {
        servers.forEach(h -> h.stop(0));
        pool.shutdownNow();
        try (var files = Files.list(uploadDir)) {
            for (Path f : files.collect(Collectors.toList())) Files.deleteIfExists(f);
            Files.deleteIfExists(uploadDir);
        } catch (IOException ignored) {
        }
    }

    public static void main(String[] args) throws IOException {
        List<Integer> ports = new ArrayList<>();
        Path dataFile = null;
        for (String a : args) {
            if (a.endsWith(".json")) dataFile = Paths.get(a);
            else ports.add(Integer.parseInt(a));
        }
        int[] p = ports.stream().mapToInt(Integer::intValue).toArray();
        StandInServer s = start(dataFile != null ? dataFile : findDataFile(), p);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop)); // drops the uploads on exit
    }

    private static Path findDataFile() throws IOException {
        String prop = System.getProperty("standin.data");
        if (prop != null) return Paths.get(prop);
        for (String c : new String[]{"stubs/server/data.json", "data.json", "../stubs/server/data.json", "../../stubs/server/data.json"}) {
            if (Files.isRegularFile(Paths.get(c))) return Paths.get(c);
        }
        throw new IOException("stubs/server/data.json not found (run from the project folder or set -Dstandin.data=...)");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    /** A non-zero answer in the envelope. */
    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A raw (non-envelope) answer. */
    private static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final class Req {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final String lang;
        byte[] body;
        JsonObject user;
        String token;

        Req(HttpExchange ex, String path) {
            this.ex = ex;
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            this.path = path;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    if (kv.isEmpty()) continue;
                    int i = kv.indexOf('=');
                    // A pair without '=' is stored with an empty value, which q reports as null,
                    // the same as an absent parameter.
                    query.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
                }
            }
            String l = ex.getRequestHeaders().getFirst("language");
            // A language header starting with "en" in any case selects English; any other value,
            // or no header, selects Chinese.
            lang = l != null && l.toLowerCase(Locale.ROOT).startsWith("en") ? "en-us" : "zh-cn";
        }

        byte[] body() throws IOException {
            // The body is read from the stream once and then cached. handle reads it for
            // lastBodies before routing, so json() and body() in a handler see the same bytes.
            if (body == null) body = ex.getRequestBody().readAllBytes();
            return body;
        }

        JsonObject json() throws IOException {
            String s = new String(body(), StandardCharsets.UTF_8).trim();
            if (s.isEmpty()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(s);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
            throw new ApiError(400, t(this, "请求体不是 JSON 对象", "The body is not a JSON object"));
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        /** Who is asking, for captcha bookkeeping: remote address plus the app's device id header. */
        String client() {
            return ex.getRemoteAddress().getAddress().getHostAddress() + "|" + ex.getRequestHeaders().getFirst("X-Site-DeviceId");
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            // IMG_HOST + "/files/x" asks for "//files/x", which java.net.URI would read as a host; take the raw text
            URI uri = ex.getRequestURI();
            String rawPath = uri.getScheme() != null ? uri.getRawPath() : uri.toString().replaceFirst("[?#].*$", "");
            String path = rawPath.replaceAll("/{2,}", "/");
            Object out;
            if (path.startsWith("/api/")) {
                Req r = new Req(ex, path.substring(5));
                // received is appended outside the lock, so calls that fail routing or
                // authentication are still recorded.
                received.add(Map.entry(r.method + " " + r.path, r.query));
                try {
                    Object d;
                    synchronized (this) {
                        Map<String, List<String>> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                        h.putAll(ex.getRequestHeaders());
                        lastHeaders.put(r.method + " " + r.path, h);
                        lastBodies.put(r.method + " " + r.path, r.body());
                        d = route(r);
                    }
                    // A handler that returns null gives data null with code 0; checkUpdate uses
                    // this when there is no update.
                    out = d instanceof Raw ? d : envelope(0, "success", d);
                } catch (ApiError e) {
                    out = envelope(e.code, e.getMessage(), null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    out = envelope(500, "server error: " + e, null);
                }
            } else if (path.startsWith("/files/") && ex.getRequestMethod().equals("GET")) {
                out = serveFile(dec(path.substring(7)));
            } else if (path.equals("/h5") || path.startsWith("/h5/")) {
                out = h5Page(dec(path), ex.getRequestURI().getRawQuery());
            } else {
                out = new Raw(404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
            }
            Raw raw = out instanceof Raw ? (Raw) out
                    : new Raw(200, "application/json; charset=utf-8", gson.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
            ex.getResponseHeaders().set("Content-Type", raw.type);
            // -1 tells HttpServer that no body follows.
            ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(raw.body);
            }
        } catch (IOException | RuntimeException e) {
            System.out.println("[stand-in] request failed: " + e);
        }
    }

    private JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        return o;
    }

    // ------------------------------------------------------------------ routing

    private Matcher m;

    private boolean is(Req r, String method, String regex) {
        if (!r.method.equals(method)) return false;
        // m is a field, so route reads the groups from the last successful is() call; only the
        // lock in handle keeps another request from replacing it in between.
        m = Pattern.compile(regex).matcher(r.path);
        return m.matches();
    }

    private Object route(Req r) throws IOException {
        String key = r.method + " " + r.path;
        if (!PUBLIC.contains(key)) authenticate(r);
        switch (key) {
            // --- sign-in and codes
            case "POST v1/iam/login": return login(r);
            // True once the username last tried from this client has three or more failures in a
            // row. A client with no login attempt gets false.
            case "GET v1/iam/captcha/display": return loginFailures.getOrDefault(lastLoginName.get(r.client()), 0) >= CAPTCHA_AFTER;
            case "GET v1/iam/captcha/imageCode": return captchaImage(r);
            case "POST v1/iam/send/smsCode": return sendSmsCode(r);
            case "POST v1/iam/send/emailCode": return sendEmailCode(r);
            case "POST v1/iam/sms/login": return smsLogin(r);
            case "POST v1/iam/forget/password": return forgetPassword(r);
            case "POST v1/iam/logout": return logout(r);
            case "GET v1/ems/station/region/country": return countries(r);
            case "GET v1/iam/app/version/check-update": return checkUpdate(r);
            // --- the signed-in user
            case "GET v1/iam/user/info": return userView(r.user, r.lang);
            case "GET v1/iam/app/user/permissionNav": return r.user.get("permissionNav").deepCopy();
            case "PUT v1/iam/user/info": return updateInfo(r);
            case "PUT v1/iam/user/image": return updateImage(r);
            case "PUT v1/iam/user/password": return changePassword(r);
            case "PUT v1/iam/user/smsCode/phone": return changePhone(r);
            case "PUT v1/iam/user/emailCode/email": return changeEmail(r);
            case "POST v1/iam/qrCode/authorization": return authoriseWebLogin(r);
            case "POST v1/iam/app/user/bindDevice": return bindDevice(r);
            case "POST v1/iam/app/message/status": return setMessageStatus(r);
            case "GET v1/iam/app/message/status": return getMessageStatus(r);
            case "POST v1/core/feedback": return storeFeedback(r);
            case "POST v1/file/upload": return upload(r);
            case "POST v1/core/dictionary/info/batch": return dictionaries(r);
            // --- messages
            case "GET v1/core/message/unRead/count": return unreadCounts(r);
            case "GET v1/core/message/unReadCount": return unreadCount(r, r.q("messageType"));
            case "PUT v1/core/message/allRead": return readAll(r);
            case "PUT v1/core/message/read": return readMessage(r);
            case "GET v1/core/message/alarm": return page(r, alarmsWhere(a -> r.q("type") == null || "ALARM".equalsIgnoreCase(r.q("type")), r), "startDate");
            case "GET v1/core/message/notice": return messageList(r);
            case "GET v1/core/message/unReadAnnouncement": return unreadAnnouncement(r);
            // --- stations, alarms, orders
            case "GET v1/core/node": return nodes(r);
            case "GET v1/ems/station": return stationList(r);
            case "GET v1/core/alarmInfo": return alarmList(r);
            case "GET v1/ems/workOrder/page": return orderList(r);
            case "GET v1/ems/evCharger/page": return chargerList(r);
            default: break;
        }
        if (is(r, "DELETE", "v1/iam/user/([^/]+)")) return deleteAccount(r, m.group(1));
        if (is(r, "GET", "v1/core/message/notice/([^/]+)")) return messageView(r, message(r, m.group(1)));
        if (is(r, "DELETE", "v1/core/message/notice/([^/]+)")) return deleteMessage(r, m.group(1));
        if (is(r, "GET", "v1/ems/station/([^/]+)")) return stationView(station(r, m.group(1)), r.lang);
        if (is(r, "GET", "v1/core/alarmInfo/([^/]+)")) return alarmView(alarm(r, m.group(1)), r.lang);
        if (is(r, "PUT", "v1/core/alarmInfo/([^/]+)/ack")) return ackAlarm(r, alarm(r, m.group(1)));
        if (is(r, "GET", "v1/ems/overview/([^/]+)/(\\w+)")) return overview(r, station(r, m.group(1)), m.group(2));
        if (is(r, "GET", "v1/core/weather/([^/]+)")) return weather(r, station(r, m.group(1)));
        if (is(r, "GET", "v1/core/weather/([^/]+)/forecast")) return forecast(r, station(r, m.group(1)));
        if (is(r, "GET", "v1/ems/evCharger/([^/]+)/count")) return evCount(r, station(r, m.group(1)));
        if (is(r, "GET", "v1/ems/evCharger/([^/]+)/dayCount")) return evDayCount(r, station(r, m.group(1)));
        if (is(r, "GET", "v1/ems/evCharger/([^/]+)/realtimeStatus")) return evRealtime(r, station(r, m.group(1)));
        throw new ApiError(404, t(r, "接口不存在：", "No such endpoint: ") + key);
    }

    // ------------------------------------------------------------------ sign-in

    private void authenticate(Req r) {
        String h = r.header("Authorization");
        // A missing header or one without "Bearer " gives the empty token, which issueToken never
        // creates, so authentication fails with 401.
        String token = h != null && h.startsWith("Bearer ") ? h.substring(7).trim() : "";
        String uid = tokens.get(token);
        JsonObject u = uid == null ? null : byId("users", uid);
        if (u == null || bool(u, "deleted")) throw new ApiError(401, t(r, "登录已失效，请重新登录", "Sign-in expired, please sign in again"));
        r.user = u;
        r.token = token;
    }

    private String decrypt(Req r, String cipherText) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(c.doFinal(Base64.getMimeDecoder().decode(cipherText == null ? "" : cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ApiError(1001, t(r, "加密数据无法解析", "Encrypted value can't be read"));
        }
    }

    private Object login(Req r) throws IOException {
        JsonObject b = r.json();
        String username = decrypt(r, str(b, "username")).trim();
        String password = decrypt(r, str(b, "password"));
        String client = r.client();
        lastLoginName.put(client, username);
        // From the third failure onward, each attempt for that username must carry the image code
        // last drawn for this client. remove consumes that code whether the answer is right or
        // wrong, so every further try needs a new image.
        if (loginFailures.getOrDefault(username, 0) >= CAPTCHA_AFTER) {
            String expected = captchas.remove(client);
            String given = str(b, "imageCode");
            if (expected == null || given == null || !expected.equalsIgnoreCase(given.trim())) {
                throw new ApiError(1005, t(r, "图形验证码错误", "Wrong image code"));
            }
        }
        JsonObject u = find("users", o -> username.equals(str(o, "username")) && !bool(o, "deleted"));
        if (u == null || !password.equals(str(u, "password"))) {
            int n = loginFailures.merge(username, 1, Integer::sum);
            System.out.println("[stand-in] failed login for '" + username + "' (" + n + " in a row)");
            throw new ApiError(1002, t(r, "用户名或密码错误", "Wrong username or password"));
        }
        loginFailures.remove(username);
        JsonObject resp = new JsonObject();
        resp.addProperty("country", str(u, "country"));
        resp.addProperty("areaCode", str(u, "areaCode"));
        resp.addProperty("phone", str(u, "phone"));
        // With doubleFactor set, no token is issued here; smsLogin always issues one.
        if (bool(u, "doubleFactor")) {
            resp.addProperty("doubleFactor", true);
            resp.add("accessToken", JsonNull.INSTANCE);
        } else {
            resp.addProperty("doubleFactor", false);
            resp.addProperty("accessToken", issueToken(u));
        }
        return resp;
    }

    private String issueToken(JsonObject u) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(token, str(u, "id"));
        System.out.println("[stand-in] signed in " + str(u, "username"));
        return token;
    }

    private Object captchaImage(Req r) throws IOException {
        // The alphabet leaves out I, O, 0 and 1.
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        captchas.put(r.client(), code.toString());
        System.out.println("[stand-in] image code for " + r.client() + ": " + code);
        BufferedImage img = new BufferedImage(120, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F4F7));
        g.fillRect(0, 0, 120, 44);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(random.nextInt(0xAAAAAA)));
            g.drawLine(random.nextInt(120), random.nextInt(44), random.nextInt(120), random.nextInt(44));
        }
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        for (int i = 0; i < 4; i++) {
            g.setColor(new Color(0x1B3A6B + random.nextInt(0x40)));
            g.drawString(String.valueOf(code.charAt(i)), 10 + i * 26, 32 + random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return new Raw(200, "image/png", png.toByteArray());
    }

    /** A user by phone; a masked number such as 138****0002 (as the two-factor screen shows it) matches by its ends. */
    private JsonObject userByPhone(String phone) {
        if (phone == null || phone.isBlank()) return null;
        String p = phone.trim();
        int star = p.indexOf('*');
        return find("users", u -> {
            String own = str(u, "phone");
            if (own == null || bool(u, "deleted")) return false;
            if (star < 0) return own.equals(p);
            // Example: 138****0002 has head 138 and tail 0002. It matches 13800000002 because both
            // have 11 characters and the ends agree.
            String head = p.substring(0, star), tail = p.substring(p.lastIndexOf('*') + 1);
            return own.length() == p.length() && own.startsWith(head) && own.endsWith(tail);
        });
    }

    private String realPhone(String phone) {
        JsonObject u = userByPhone(phone);
        // A number that matches no user comes back trimmed, so code keys for unknown numbers are
        // built the same way when the code is sent and when it is checked.
        return u != null ? str(u, "phone") : phone == null ? "" : phone.trim();
    }

    private String newCode(String key, String gateway, String to, String purpose) {
        // Always six digits: a draw of 42 becomes 000042.
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(key, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
        System.out.println("[stand-in] " + gateway + " to " + to + " (" + purpose + "): code " + code);
        return code;
    }

    /** Checks a code: a right one is used up, and so is one guessed wrong three times. */
    private void checkCode(Req r, String key, String given) {
        String[] c = codes.get(key); // {code, expiry, wrong tries}
        boolean ok = c != null && Long.parseLong(c[1]) >= System.currentTimeMillis() && given != null && c[0].equals(given.trim());
        // Trace: the first wrong guess stores a count of 1 and the second stores 2. The third
        // finds 2 and removes the key, so the code is gone after three wrong guesses. An expired
        // code counts as wrong too.
        int tries = c == null || c.length < 3 ? 0 : Integer.parseInt(c[2]);
        if (ok || c == null || tries >= 2) codes.remove(key);
        else codes.put(key, new String[]{c[0], c[1], String.valueOf(tries + 1)});
        if (!ok) throw new ApiError(1006, t(r, "验证码错误或已失效", "Wrong or expired verification code"));
    }

    private Object sendSmsCode(Req r) throws IOException {
        JsonObject b = r.json();
        String phone = realPhone(str(b, "phone"));
        String type = nz(str(b, "smsType")).toUpperCase(Locale.ROOT);
        if (phone.isEmpty() || !phone.matches("\\+?[0-9 -]{5,20}")) throw new ApiError(1007, t(r, "手机号格式不正确", "Invalid phone number"));
        if (type.isEmpty()) throw new ApiError(1007, t(r, "缺少短信类型", "smsType is missing"));
        if ((type.equals("LOGIN") || type.equals("FORGOT_PWD")) && userByPhone(phone) == null) {
            throw new ApiError(1008, t(r, "该手机号未注册", "No account uses this phone number"));
        }
        if (type.equals("IDENTITY") && r.header("Authorization") != null) {
            // changing to a number another account holds is refused before a code is spent on it
            JsonObject holder = userByPhone(phone);
            // smsCode is public, so route has not authenticated this request; the caller is looked
            // up from the raw header, and an unknown token skips the check.
            String uid = tokens.get(r.header("Authorization").replaceFirst("^Bearer ", "").trim());
            if (holder != null && uid != null && !uid.equals(str(holder, "id"))) {
                throw new ApiError(1009, t(r, "该手机号已被其他账号使用", "Another account uses this phone number"));
            }
        }
        String area = nz(str(b, "areaCode"));
        newCode("sms:" + phone + ":" + type, "SMS", (area.isEmpty() ? "" : "+" + area + " ") + phone, type);
        return true;
    }

    private Object sendEmailCode(Req r) throws IOException {
        JsonObject b = r.json();
        String email = nz(str(b, "email")).trim().toLowerCase(Locale.ROOT);
        String type = nz(str(b, "emailType")).toUpperCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(1007, t(r, "邮箱格式不正确", "Invalid e-mail address"));
        if (type.isEmpty()) throw new ApiError(1007, t(r, "缺少邮件类型", "emailType is missing"));
        if (type.equals("FORGOT_PWD") && userByEmail(email) == null) {
            throw new ApiError(1008, t(r, "该邮箱未注册", "No account uses this e-mail address"));
        }
        newCode("mail:" + email + ":" + type, "MAIL", email, type);
        return true;
    }

    private JsonObject userByEmail(String email) {
        return find("users", u -> email.equalsIgnoreCase(nz(str(u, "email"))) && !bool(u, "deleted"));
    }

    private Object smsLogin(Req r) throws IOException {
        JsonObject b = r.json();
        JsonObject u = userByPhone(str(b, "phone"));
        String phone = realPhone(str(b, "phone"));
        String type = nz(str(b, "smsType")).isEmpty() ? "LOGIN" : str(b, "smsType").toUpperCase(Locale.ROOT);
        // The code is checked before the account lookup, so a wrong code for an unregistered
        // number reports a wrong code.
        checkCode(r, "sms:" + phone + ":" + type, str(b, "smsCode"));
        if (u == null) throw new ApiError(1008, t(r, "该手机号未注册", "No account uses this phone number"));
        JsonObject resp = new JsonObject();
        resp.addProperty("country", str(u, "country"));
        resp.addProperty("areaCode", str(u, "areaCode"));
        resp.addProperty("phone", str(u, "phone"));
        resp.addProperty("doubleFactor", false);
        resp.addProperty("accessToken", issueToken(u));
        return resp;
    }

    private Object forgetPassword(Req r) throws IOException {
        JsonObject b = r.json();
        boolean byMail = "EMAIL".equalsIgnoreCase(str(b, "type"));
        JsonObject u;
        if (byMail) {
            String email = nz(str(b, "email")).trim().toLowerCase(Locale.ROOT);
            checkCode(r, "mail:" + email + ":FORGOT_PWD", str(b, "verifyCode"));
            u = userByEmail(email);
        } else {
            String phone = realPhone(str(b, "phone"));
            checkCode(r, "sms:" + phone + ":FORGOT_PWD", str(b, "verifyCode"));
            u = userByPhone(phone);
        }
        if (u == null) throw new ApiError(1008, t(r, "账号不存在", "No such account"));
        setPassword(r, u, decrypt(r, str(b, "newPwd")));
        loginFailures.remove(str(u, "username"));
        return true;
    }

    private void setPassword(Req r, JsonObject u, String pwd) {
        if (pwd.length() < 6 || pwd.length() > 18) throw new ApiError(1010, t(r, "密码长度须为6-18位", "The password needs 6 to 18 characters"));
        u.addProperty("password", pwd);
        // Removes every token of this user, including the one used to change the password, so the
        // caller has to sign in again.
        tokens.values().removeIf(id -> id.equals(str(u, "id")));
        System.out.println("[stand-in] password changed for " + str(u, "username"));
    }

    private Object logout(Req r) {
        tokens.remove(r.token);
        System.out.println("[stand-in] signed out " + str(r.user, "username"));
        return true;
    }

    // ------------------------------------------------------------------ the signed-in user

    private JsonObject userView(JsonObject u, String lang) {
        JsonObject v = loc(u, lang).getAsJsonObject();
        for (String k : new String[]{"password", "permissionNav", "deleted"}) v.remove(k);
        return v;
    }

    private Object updateInfo(Req r) throws IOException {
        JsonObject b = r.json();
        String username = str(b, "username");
        if (username != null && !username.isEmpty() && !username.equals(str(r.user, "username"))) {
            throw new ApiError(1011, t(r, "只能修改自己的信息", "You can only change your own details"));
        }
        String nickname = nz(str(b, "nickname")).trim();
        if (nickname.isEmpty() || nickname.length() > 30) throw new ApiError(1012, t(r, "昵称须为1-30个字符", "The name needs 1 to 30 characters"));
        r.user.addProperty("nickname", nickname);
        return true;
    }

    private Object updateImage(Req r) throws IOException {
        String url = nz(str(r.json(), "imageUrl")).trim();
        if (url.isEmpty()) throw new ApiError(1012, t(r, "头像地址为空", "imageUrl is empty"));
        r.user.addProperty("imageUrl", url);
        return true;
    }

    private Object changePassword(Req r) throws IOException {
        JsonObject b = r.json();
        String old = decrypt(r, str(b, "oldPassword"));
        String pwd = decrypt(r, str(b, "newPassword"));
        String again = decrypt(r, str(b, "ensurePassword"));
        if (!old.equals(str(r.user, "password"))) throw new ApiError(1013, t(r, "原密码错误", "The current password is wrong"));
        if (!pwd.equals(again)) throw new ApiError(1014, t(r, "两次输入的新密码不一致", "The new passwords differ"));
        if (pwd.equals(old)) throw new ApiError(1015, t(r, "新密码不能与原密码相同", "The new password equals the current one"));
        setPassword(r, r.user, pwd);
        return true;
    }

    private Object changePhone(Req r) throws IOException {
        JsonObject b = r.json();
        String phone = nz(str(b, "phone")).trim();
        checkCode(r, "sms:" + phone + ":IDENTITY", str(b, "smsCode"));
        JsonObject holder = userByPhone(phone);
        if (holder != null && holder != r.user) throw new ApiError(1009, t(r, "该手机号已被其他账号使用", "Another account uses this phone number"));
        r.user.addProperty("phone", phone);
        String area = str(b, "areaCode"), country = str(b, "country");
        if (area != null && area.matches("\\d+")) r.user.addProperty("areaCode", area);
        if (country != null && country.matches("\\d+")) r.user.addProperty("country", country);
        return true;
    }

    private Object changeEmail(Req r) throws IOException {
        JsonObject b = r.json();
        String email = nz(str(b, "email")).trim().toLowerCase(Locale.ROOT);
        checkCode(r, "mail:" + email + ":IDENTITY", str(b, "emailCode"));
        JsonObject holder = userByEmail(email);
        if (holder != null && holder != r.user) throw new ApiError(1009, t(r, "该邮箱已被其他账号使用", "Another account uses this e-mail address"));
        r.user.addProperty("email", email);
        return true;
    }

    private Object deleteAccount(Req r, String id) {
        if (!id.equals(str(r.user, "id"))) throw new ApiError(1011, t(r, "只能注销自己的账号", "You can only delete your own account"));
        // Without smsType, or with any value other than "false", the code is checked against the
        // user's phone; "false" checks it against the e-mail.
        boolean bySms = !"false".equalsIgnoreCase(r.q("smsType"));
        String key = bySms ? "sms:" + str(r.user, "phone") + ":IDENTITY" : "mail:" + nz(str(r.user, "email")).toLowerCase(Locale.ROOT) + ":IDENTITY";
        checkCode(r, key, r.q("verifyCode"));
        r.user.addProperty("deleted", true);
        tokens.values().removeIf(v -> v.equals(id));
        System.out.println("[stand-in] account deleted: " + str(r.user, "username"));
        return true;
    }

    private Object authoriseWebLogin(Req r) throws IOException {
        JsonObject b = r.json();
        String uid = null;
        // The first present field among uid, uuid, qrCode and code is used; a body with a single
        // field is accepted whatever its key.
        for (String k : new String[]{"uid", "uuid", "qrCode", "code"}) if (uid == null) uid = str(b, k);
        if (uid == null && b.size() == 1) uid = str(b, b.keySet().iterator().next());
        if (uid == null || uid.isBlank()) throw new ApiError(1016, t(r, "二维码无效", "Invalid QR code"));
        if (webLogins.containsKey(uid)) throw new ApiError(1017, t(r, "二维码已使用", "This QR code was already used"));
        webLogins.put(uid, str(r.user, "id"));
        System.out.println("[stand-in] web sign-in " + uid + " authorised by " + str(r.user, "username"));
        return true;
    }

    private Object bindDevice(Req r) throws IOException {
        JsonObject b = r.json();
        String id = nz(str(b, "deviceId")).trim();
        if (id.isEmpty() || id.equals("#")) throw new ApiError(1018, t(r, "缺少设备号", "deviceId is missing"));
        JsonObject d = devices.computeIfAbsent(id, k -> new JsonObject());
        for (Map.Entry<String, JsonElement> e : b.entrySet()) if (!e.getValue().isJsonNull()) d.add(e.getKey(), e.getValue());
        // openStatus is set only when the device has none yet: true unless pushStatus is present
        // and false. Later binds keep it unless their body carries openStatus itself.
        if (!d.has("openStatus")) d.addProperty("openStatus", !b.has("pushStatus") || bool(b, "pushStatus"));
        d.addProperty("userId", str(r.user, "id"));
        return true;
    }

    /** The device a status call is about: the body's deviceId, else the X-Site-DeviceId header, else the user's last bound one. */
    private JsonObject device(Req r, String id) {
        if (id == null || id.isEmpty() || id.equals("#")) id = r.q("deviceId");
        if (id == null || id.isEmpty() || id.equals("#")) id = r.header("X-Site-DeviceId");
        JsonObject d = id == null ? null : devices.get(id);
        if (d == null) {
            // With no id found, the last device of this user met while iterating the HashMap is
            // used; with several devices, which one that is has no fixed order.
            for (JsonObject x : devices.values()) if (str(r.user, "id").equals(str(x, "userId"))) d = x;
        }
        if (d == null || !str(r.user, "id").equals(str(d, "userId"))) throw new ApiError(1019, t(r, "设备未绑定", "The device isn't bound"));
        return d;
    }

    private Object setMessageStatus(Req r) throws IOException {
        JsonObject b = r.json();
        JsonObject d = device(r, str(b, "deviceId"));
        if (!b.has("openStatus") || b.get("openStatus").isJsonNull()) throw new ApiError(1018, t(r, "缺少开关状态", "openStatus is missing"));
        d.addProperty("openStatus", bool(b, "openStatus"));
        return true;
    }

    private Object getMessageStatus(Req r) {
        return bool(device(r, null), "openStatus");
    }

    private Object storeFeedback(Req r) throws IOException {
        JsonObject b = r.json();
        String text = nz(str(b, "feedback")).trim();
        if (text.isEmpty()) throw new ApiError(1020, t(r, "反馈内容不能为空", "The feedback is empty"));
        JsonArray images = b.has("imageInfoList") && b.get("imageInfoList").isJsonArray() ? b.getAsJsonArray("imageInfoList") : new JsonArray();
        if (images.size() > 6) throw new ApiError(1020, t(r, "最多6张图片", "At most 6 images"));
        JsonObject f = b.deepCopy();
        f.add("imageInfoList", images);
        // Ids count up from 1 in the order feedback arrives.
        f.addProperty("id", String.valueOf(feedback.size() + 1));
        f.addProperty("userId", str(r.user, "id"));
        f.addProperty("createdDate", String.valueOf(System.currentTimeMillis()));
        feedback.add(f);
        System.out.println("[stand-in] feedback #" + str(f, "id") + " from " + str(r.user, "username") + ": " + text + " (" + images.size() + " images)");
        return true;
    }

    // ------------------------------------------------------------------ files and pages

    private Object upload(Req r) throws IOException {
        String type = nz(r.header("Content-Type"));
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!type.startsWith("multipart/") || !bm.find()) throw new ApiError(1021, t(r, "请以 multipart 上传文件", "Upload the file as multipart"));
        byte[] body = r.body();
        if (body.length > 20 * 1024 * 1024) throw new ApiError(1022, t(r, "文件过大", "The file is too large"));
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            // Adding 2 skips the CRLF after the delimiter; each part's content ends at the next
            // CRLF plus delimiter.
            int headStart = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int next = indexOf(body, ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            if (next < 0) break;
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (fn.find()) {
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
                if (content.length == 0) throw new ApiError(1021, t(r, "文件为空", "The file is empty"));
                // Keeps a trailing extension of one to eight letters or digits, lower-cased:
                // photo.JPG gives .jpg, and a name without one gives an empty extension.
                String ext = fn.group(1).replaceAll(".*?(\\.[A-Za-z0-9]{1,8})?$", "$1").toLowerCase(Locale.ROOT);
                byte[] rnd = new byte[9];
                random.nextBytes(rnd);
                String name = Base64.getUrlEncoder().withoutPadding().encodeToString(rnd) + ext;
                Files.write(uploadDir.resolve(name), content);
                JsonObject o = new JsonObject();
                o.addProperty("url", "/files/" + name);
                o.addProperty("size", (long) content.length);
                o.addProperty("md5", md5(content));
                System.out.println("[stand-in] stored upload " + fn.group(1) + " as /files/" + name + " (" + content.length + " bytes)");
                return o;
            }
            // next points at the CRLF before the following delimiter, so adding 2 lands on that
            // delimiter.
            pos = next + 2;
        }
        throw new ApiError(1021, t(r, "未找到文件", "No file part in the upload"));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Raw serveFile(String name) throws IOException {
        Path f = uploadDir.resolve(name).normalize();
        // Returns 404 for names with other characters, for names that resolve outside uploadDir,
        // and for names that are not regular files.
        if (!name.matches("[A-Za-z0-9_.-]+") || !f.startsWith(uploadDir) || !Files.isRegularFile(f)) {
            return new Raw(404, "text/plain; charset=utf-8", ("no such file: " + name).getBytes(StandardCharsets.UTF_8));
        }
        String type = Files.probeContentType(f);
        return new Raw(200, type != null ? type : "application/octet-stream", Files.readAllBytes(f));
    }

    private Raw h5Page(String path, String rawQuery) {
        String q = rawQuery == null ? "" : dec(rawQuery);
        String esc = (path + (q.isEmpty() ? "" : "?" + q)).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + path.replace("<", "&lt;") + "</title></head><body style=\"font-family:sans-serif\">"
                + "<h3>H5 page (stand-in)</h3><p>" + esc + "</p></body></html>";
        return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------ reference data

    private Object countries(Req r) {
        String lang = r.q("language") != null && r.q("language").toLowerCase(Locale.ROOT).startsWith("en") ? "en-us" : "zh-cn";
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonElement e : data.getAsJsonArray("countries")) {
            JsonObject c = loc(e, lang).getAsJsonObject();
            if (!"MOBILE".equalsIgnoreCase(nz(r.q("regionType"))) && r.q("regionType") != null) c.remove("mobileCode");
            c.add("children", new JsonArray());
            groups.computeIfAbsent(str(c, "group"), k -> new JsonArray()).add(c);
        }
        JsonObject map = new JsonObject();
        groups.forEach(map::add);
        JsonObject o = new JsonObject();
        o.add("regionMap", map);
        return o;
    }

    private Object checkUpdate(Req r) {
        JsonObject latest = loc(data.get("latestRelease"), r.lang).getAsJsonObject();
        String current = r.q("currentVersion");
        // Returns null data when the latest release is the same as the caller's version or older;
        // without currentVersion, the release is always returned.
        if (current != null && compareVersions(str(latest, "version"), current) <= 0) return null;
        String url = nz(str(latest, "downloadUrl"));
        // A relative download path is made absolute with the request's Host header.
        if (url.startsWith("/")) latest.addProperty("downloadUrl", "http://" + nz(r.header("Host")) + url);
        return latest;
    }

    static int compareVersions(String a, String b) {
        // Parts are split on dots and dashes, and non-numeric or missing parts count as 0. So 1.2
        // against 1.2.0 gives 0, and 1.10 against 1.9 gives 1.
        String[] x = nz(a).split("[.\\-]"), y = nz(b).split("[.\\-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private Object dictionaries(Req r) throws IOException {
        JsonObject all = data.getAsJsonObject("dictionaries");
        JsonElement asked = r.json().get("dictInfo");
        List<String[]> wanted = new ArrayList<>(); // {type, version, language}
        if (asked != null && asked.isJsonArray() && asked.getAsJsonArray().size() > 0) {
            for (JsonElement e : asked.getAsJsonArray()) {
                JsonObject p = e.getAsJsonObject();
                String l = str(p, "language");
                wanted.add(new String[]{str(p, "type"), nz(str(p, "version")),
                        l == null ? r.lang : l.toLowerCase(Locale.ROOT).startsWith("en") ? "en-us" : "zh-cn"});
            }
        } else {
            for (String type : all.keySet()) wanted.add(new String[]{type, "", r.lang});
        }
        JsonObject out = new JsonObject();
        for (String[] w : wanted) {
            JsonObject d = w[0] == null ? null : all.getAsJsonObject(w[0]);
            // A dictionary whose version equals the one the client sent is left out, so the client
            // only receives changed ones.
            if (d == null || String.valueOf(d.get("version").getAsInt()).equals(w[1].trim())) continue;
            JsonArray items = new JsonArray();
            for (JsonElement e : d.getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", w[0] + ":" + str(i, "value") + ":" + w[2]);
                item.addProperty("language", w[2]);
                item.addProperty("name", loc(i.get("name"), w[2]).getAsString());
                item.addProperty("value", str(i, "value"));
                items.add(item);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("version", d.get("version").getAsInt());
            bean.add("dictionary", items);
            out.add(w[0], bean);
        }
        return out;
    }

    // ------------------------------------------------------------------ messages

    private Set<String> readSet(Req r) {
        return readMessages.computeIfAbsent(str(r.user, "id"), k -> new HashSet<>());
    }

    private Set<String> deletedSet(Req r) {
        return deletedMessages.computeIfAbsent(str(r.user, "id"), k -> new HashSet<>());
    }

    private List<JsonObject> messagesOf(Req r, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!deletedSet(r).contains(str(m, "id")) && (type == null || type.equalsIgnoreCase(str(m, "type")))) out.add(m);
        }
        out.sort(Comparator.comparing((JsonObject m) -> Long.parseLong(str(m, "createdDate"))).reversed());
        return out;
    }

    private JsonObject message(Req r, String id) {
        for (JsonObject m : messagesOf(r, null)) if (id.equals(str(m, "id"))) return m;
        throw new ApiError(404, t(r, "消息不存在", "No such message"));
    }

    private JsonObject messageView(Req r, JsonObject m) {
        JsonObject v = loc(m, r.lang).getAsJsonObject();
        v.addProperty("hasRead", readSet(r).contains(str(m, "id")));
        return v;
    }

    private Object messageList(Req r) {
        String type = r.q("type");
        return page(r, messagesOf(r, type).stream().map(m -> messageView(r, m)).collect(Collectors.toList()), null);
    }

    private int unreadAlarms() {
        // Alarm counts come from the shared alarm list (alarming and not yet acknowledged) and
        // ignore the user's read set.
        return (int) data.getAsJsonArray("alarms").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(a -> "alarming".equals(str(a, "alarmStatus")) && !bool(a, "hasAck")).count();
    }

    private int unreadOf(Req r, String type) {
        return (int) messagesOf(r, type).stream().filter(m -> !readSet(r).contains(str(m, "id"))).count();
    }

    private Object unreadCounts(Req r) {
        JsonObject o = new JsonObject();
        int alarm = unreadAlarms(), notice = unreadOf(r, "NOTICE"), ann = unreadOf(r, "ANNOUNCEMENT");
        o.addProperty("alarmCount", alarm);
        o.addProperty("notifyCount", notice);
        o.addProperty("announcementCount", ann);
        o.addProperty("unReadTotalNum", alarm + notice + ann);
        return o;
    }

    private Object unreadCount(Req r, String type) {
        // Without messageType, the result is unacknowledged alarms plus unread messages of every
        // type.
        if (type == null) return unreadAlarms() + unreadOf(r, null);
        return "ALARM".equalsIgnoreCase(type) ? unreadAlarms() : unreadOf(r, type);
    }

    private Object readAll(Req r) throws IOException {
        String type = str(r.json(), "type");
        messagesOf(r, type).forEach(m -> readSet(r).add(str(m, "id")));
        return true;
    }

    private Object readMessage(Req r) throws IOException {
        JsonObject b = r.json();
        JsonObject m = message(r, nz(str(b, "messageId")));
        String type = str(b, "type");
        if (type != null && !type.isEmpty() && !type.equalsIgnoreCase(str(m, "type"))) {
            throw new ApiError(404, t(r, "消息类型不符", "The message is of another type"));
        }
        readSet(r).add(str(m, "id"));
        return true;
    }

    private Object deleteMessage(Req r, String id) {
        JsonObject m = message(r, id);
        deletedSet(r).add(str(m, "id"));
        return true;
    }

    private Object unreadAnnouncement(Req r) {
        for (JsonObject m : messagesOf(r, "ANNOUNCEMENT")) if (!readSet(r).contains(str(m, "id"))) return messageView(r, m);
        return null;
    }

    // ------------------------------------------------------------------ stations

    private JsonObject station(Req r, String id) {
        JsonObject s = byId("stations", id);
        if (s == null) throw new ApiError(404, t(r, "电站不存在", "No such station"));
        return s;
    }

    private JsonObject stationView(JsonObject s, String lang) {
        JsonObject v = loc(s, lang).getAsJsonObject();
        v.remove("figures");
        JsonObject dict = data.getAsJsonObject("dictionaries").getAsJsonObject("power_communication_status");
        for (JsonElement e : dict.getAsJsonArray("items")) {
            if (str(e.getAsJsonObject(), "value").equals(str(s, "communicationStatusValue"))) {
                v.addProperty("communicationStatusName", loc(e.getAsJsonObject().get("name"), lang).getAsString());
            }
        }
        return v;
    }

    private static String address(JsonObject v) {
        if ("global".equals(str(v, "areaType"))) return nz(str(v, "countryName")) + " " + nz(str(v, "detailAddress"));
        return nz(str(v, "provinceName")) + nz(str(v, "cityName")) + nz(str(v, "countyName")) + nz(str(v, "detailAddress"));
    }

    private Object nodes(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject(), kv = new JsonObject();
            kv.addProperty("id", str(s, "id"));
            kv.addProperty("name", loc(s.get("name"), r.lang).getAsString());
            kv.addProperty("value", str(s, "id"));
            kv.addProperty("unit", "");
            kv.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
            kv.add("metaData", JsonNull.INSTANCE);
            out.add(kv);
        }
        return out;
    }

    private Object stationList(Req r) {
        String name = r.q("name");
        Set<String> status = set(r.q("productionStatus")), comm = set(r.q("communicationStatusValue"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject s = e.getAsJsonObject();
            if (name != null && !contains(s.get("name"), name) && !contains(s.get("shortName"), name)) continue;
            if (status != null && !status.contains(str(s, "activeStatus"))) continue;
            if (comm != null && !comm.contains(str(s, "communicationStatusValue"))) continue;
            out.add(stationView(s, r.lang));
        }
        return page(r, out, null);
    }

    private Object overview(Req r, JsonObject s, String what) {
        JsonObject f = s.getAsJsonObject("figures");
        // a station without PV answers zeros, as a site with nothing installed would
        JsonObject pv = f.has("pv") ? f.getAsJsonObject("pv") : JsonParser.parseString("{\"currentPower\":\"0\",\"dayEnergy\":\"0\","
                + "\"monthEnergy\":\"0\",\"accumulatedEnergy\":\"0\",\"dayIncome\":\"0\",\"monthIncome\":\"0\",\"accumulatedIncome\":\"0\",\"inverters\":[]}").getAsJsonObject();
        JsonElement pvParams = s.get("powerPhotovoltaicResponse");
        JsonObject o = new JsonObject();
        switch (what) {
            case "energyIncome": return f.get("energyIncome").deepCopy();
            case "socialInfo": return f.get("social").deepCopy();
            case "pvStatistics": {
                boolean has = pvParams != null && pvParams.isJsonObject();
                o.addProperty("currentPower", str(pv, "currentPower"));
                o.addProperty("imageUrl", str(s, "imageUrl"));
                o.addProperty("installPower", has ? str(pvParams.getAsJsonObject(), "installPower") : "0");
                o.addProperty("installPowerUnit", has ? str(pvParams.getAsJsonObject(), "installPowerUnit") : "kWp");
                o.addProperty("inverterCount", String.valueOf(pv.getAsJsonArray("inverters").size()));
                return o;
            }
            case "pvIncomeEnergy": {
                JsonObject energy = new JsonObject(), eInfo = new JsonObject(), income = new JsonObject(), iInfo = new JsonObject();
                eInfo.addProperty("dayData", str(pv, "dayEnergy"));
                eInfo.addProperty("monthData", str(pv, "monthEnergy"));
                energy.add("energyInfo", eInfo);
                energy.addProperty("accumulatedEnergy", str(pv, "accumulatedEnergy"));
                energy.addProperty("pvAccumulated", str(pv, "accumulatedEnergy"));
                iInfo.addProperty("dayData", str(pv, "dayIncome"));
                iInfo.addProperty("monthData", str(pv, "monthIncome"));
                income.add("incomeInfo", iInfo);
                income.addProperty("pvAccumulatedIncome", str(pv, "accumulatedIncome"));
                o.add("energyCountInfo", energy);
                o.add("incomeCountInfo", income);
                return o;
            }
            case "pvInverterEnergyRank": return rank(r, pv, "energy");
            case "pvInverterEfficiencyRank": return rank(r, pv, "hours");
            default: throw new ApiError(404, t(r, "接口不存在", "No such endpoint"));
        }
    }

    /** Inverters ranked by a figure, best first; ratio is the share of the best one. */
    private JsonArray rank(Req r, JsonObject pv, String field) {
        List<JsonObject> inv = new ArrayList<>();
        pv.getAsJsonArray("inverters").forEach(e -> inv.add(e.getAsJsonObject()));
        inv.sort(Comparator.comparingDouble((JsonObject i) -> i.get(field).getAsDouble()).reversed());
        double best = inv.isEmpty() ? 0 : inv.get(0).get(field).getAsDouble();
        JsonArray out = new JsonArray();
        for (int i = 0; i < inv.size(); i++) {
            JsonObject x = inv.get(i), o = new JsonObject();
            double v = x.get(field).getAsDouble();
            o.addProperty("deviceId", str(x, "deviceId"));
            o.addProperty("deviceName", loc(x.get("deviceName"), r.lang).getAsString());
            o.addProperty("data", String.format(Locale.ROOT, "%.2f", v));
            o.addProperty("rank", i + 1);
            // Example: with the best at 200, an inverter at 50 gets 25.0%.
            o.addProperty("ratio", String.format(Locale.ROOT, "%.1f%%", best > 0 ? v * 100 / best : 0));
            out.add(o);
        }
        return out;
    }

    private Object weather(Req r, JsonObject s) {
        JsonObject w = s.getAsJsonObject("figures").getAsJsonObject("weather").deepCopy();
        w.addProperty("reporttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return w;
    }

    private Object forecast(Req r, JsonObject s) {
        JsonArray kinds = s.getAsJsonObject("figures").getAsJsonArray("forecast"), casts = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < kinds.size(); i++) {
            LocalDate d = today.plusDays(i);
            JsonObject c = new JsonObject();
            c.addProperty("date", d.toString());
            // Weekdays are numbered 1 for Monday through 7 for Sunday.
            c.addProperty("week", String.valueOf(d.getDayOfWeek().getValue()));
            c.add("dayweather", kinds.get(i));
            casts.add(c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("reporttime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.add("casts", casts);
        return o;
    }

    // ------------------------------------------------------------------ EV chargers

    private List<JsonObject> chargersOf(String stationId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("evChargers")) {
            JsonObject c = e.getAsJsonObject();
            if (stationId == null || stationId.equals(str(c, "stationId"))) out.add(c);
        }
        return out;
    }

    private Object evCount(Req r, JsonObject s) {
        int dc = 0, dcUsed = 0, ac = 0, acUsed = 0;
        for (JsonObject c : chargersOf(str(s, "id"))) {
            boolean isDc = "DC_CHARGING_PILE".equals(str(c, "type"));
            for (JsonElement g : c.getAsJsonArray("deviceList")) {
                boolean used = nz(str(g.getAsJsonObject(), "status")).startsWith("OCCUPIED");
                if (isDc) { dc++; if (used) dcUsed++; } else { ac++; if (used) acUsed++; }
            }
        }
        JsonObject ev = s.getAsJsonObject("figures").getAsJsonObject("ev"), o = new JsonObject();
        o.addProperty("dcFastChargeNum", dc);
        o.addProperty("dcFastEvChargeNum", dcUsed);
        o.addProperty("acSlowChargeNum", ac);
        o.addProperty("acSlowEvChargeNum", acUsed);
        o.addProperty("evChargePicture", ev == null ? "" : str(ev, "picture"));
        return o;
    }

    private Object evDayCount(Req r, JsonObject s) {
        JsonObject ev = s.getAsJsonObject("figures").getAsJsonObject("ev"), o = new JsonObject();
        for (String k : new String[]{"todayChargeTotal", "yesterdayChargeRate", "lastMonthChargeRate", "todayIncomeTotal", "yesterdayIncomeRate",
                "lastMonthIncomeRate", "todayChargeTimes", "yesterdayChargeTimesRate", "lastMonthChargeTimesRate"}) {
            o.add(k, ev != null && ev.has(k) ? ev.get(k) : new JsonPrimitive(0)); // no chargers: zeros
        }
        return o;
    }

    private Object evRealtime(Req r, JsonObject s) {
        String type = r.q("evChargeType");
        Map<String, Integer> counts = new LinkedHashMap<>();
        JsonObject names = data.getAsJsonObject("evStatusNames");
        names.keySet().forEach(k -> counts.put(k, 0));
        for (JsonObject c : chargersOf(str(s, "id"))) {
            if (type != null && !"ALL".equalsIgnoreCase(type) && !type.equals(str(c, "type"))) continue;
            // Statuses are lower-cased before counting. A status not in evStatusNames gets its own
            // entry, with the key as its name.
            for (JsonElement g : c.getAsJsonArray("deviceList")) counts.merge(nz(str(g.getAsJsonObject(), "status")).toLowerCase(Locale.ROOT), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        counts.forEach((k, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("key", k);
            o.addProperty("name", names.has(k) ? loc(names.get(k), r.lang).getAsString() : k);
            o.addProperty("intValue", n);
            out.add(o);
        });
        return out;
    }

    private Object chargerList(Req r) {
        String name = r.q("name"), type = r.q("type"), order = r.q("orderByAsc");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : chargersOf(r.q("stationId"))) {
            if (type != null && !type.equals(str(c, "type"))) continue;
            if (name != null && !contains(c.get("name"), name)
                    && c.getAsJsonArray("deviceList").asList().stream().noneMatch(g -> contains(g.getAsJsonObject().get("name"), name))) continue;
            JsonObject v = loc(c, r.lang).getAsJsonObject();
            v.remove("stationId");
            out.add(v);
        }
        return page(r, out, order == null ? null : "+" + order);
    }

    // ------------------------------------------------------------------ alarms

    private JsonObject alarm(Req r, String id) {
        JsonObject a = byId("alarms", id);
        if (a == null) throw new ApiError(404, t(r, "告警不存在", "No such alarm"));
        return a;
    }

    private JsonObject alarmView(JsonObject a, String lang) {
        JsonObject v = loc(a, lang).getAsJsonObject();
        JsonObject s = byId("stations", str(a, "stationId"));
        String stationName = s == null ? "" : loc(s.get("name"), lang).getAsString();
        v.addProperty("stationName", stationName);
        v.addProperty("nodeId", str(a, "stationId"));
        v.addProperty("nodeName", stationName);
        v.addProperty("rootNodeId", str(a, "stationId"));
        v.remove("stationId");
        return v;
    }

    private List<JsonObject> alarmsWhere(Predicate<JsonObject> p, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("alarms")) if (p.test(e.getAsJsonObject())) out.add(alarmView(e.getAsJsonObject(), r.lang));
        return out;
    }

    private Object alarmList(Req r) {
        boolean history = "alarmHistory".equalsIgnoreCase(r.q("alarmInfoSearchType"));
        Set<String> stations = set(r.q("stationIdSet")), types = set(r.q("type")), levels = set(r.q("level")), status = set(r.q("status"));
        String content = r.q("content");
        Long from = num(r, "startDate"), to = num(r, "endDate"), left = num(r, "leftRange"), right = num(r, "rightRange");
        long now = System.currentTimeMillis();
        return page(r, alarmsWhere(a -> {
            boolean current = "alarming".equals(str(a, "alarmStatus"));
            // The history search keeps only alarms that are not alarming; the default search keeps
            // only those that are.
            if (history == current) return false;
            if (stations != null && !stations.contains(str(a, "stationId"))) return false;
            if (types != null && !types.contains(str(a, "type"))) return false;
            if (levels != null && !levels.contains(str(a, "level"))) return false;
            if (status != null && !status.contains(str(a, "alarmStatus"))) return false;
            if (content != null && !contains(a.get("content"), content) && !contains(a.get("deviceName"), content)) return false;
            long start = Long.parseLong(str(a, "startDate"));
            if (from != null && start < from || to != null && start > to) return false;
            // The duration runs to now while an alarm is open. Example: a start 5,400,000 ms
            // before the end gives 1.5 hours.
            double hours = ((str(a, "endDate") != null ? Long.parseLong(str(a, "endDate")) : now) - start) / 3_600_000.0;
            if (left != null && left > 0 && hours < left) return false;
            return right == null || right <= 0 || hours < right;
        }, r), "startDate");
    }

    private Object ackAlarm(Req r, JsonObject a) {
        if (!bool(r.user, "alarmManage")) throw new ApiError(1040, t(r, "没有告警确认权限", "You may not acknowledge alarms"));
        if (bool(a, "hasAck")) throw new ApiError(1041, t(r, "该告警已确认", "This alarm was already acknowledged"));
        a.addProperty("hasAck", true);
        a.addProperty("ackBy", str(r.user, "username"));
        a.addProperty("ackById", str(r.user, "id"));
        a.addProperty("ackDate", String.valueOf(System.currentTimeMillis()));
        return true;
    }

    // ------------------------------------------------------------------ work orders

    private Object orderList(Req r) {
        for (JsonElement e : r.user.getAsJsonArray("permissionNav")) {
            JsonObject n = e.getAsJsonObject();
            if ("workOrder".equals(str(n, "navFlag")) && !bool(n, "isEnabled")) {
                throw new ApiError(1042, t(r, "没有工单权限", "You have no access to work orders"));
            }
        }
        Set<String> stations = set(r.q("stationId")), status = set(r.q("workOrderStatus"));
        String timeout = r.q("timeout"), keyword = r.q("keyword");
        Long from = num(r, "startDate"), to = num(r, "endDate");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("workOrders")) {
            JsonObject o = e.getAsJsonObject();
            if (stations != null && !stations.contains(str(o, "stationId"))) continue;
            if (status != null && !status.contains(str(o, "orderStatus"))) continue;
            if (timeout != null && Boolean.parseBoolean(timeout) != bool(o, "timeoutStatus")) continue;
            long created = Long.parseLong(str(o, "createdDate"));
            if (from != null && created < from || to != null && created > to) continue;
            JsonObject v = loc(o, r.lang).getAsJsonObject();
            JsonObject s = byId("stations", str(o, "stationId"));
            JsonObject sv = s == null ? new JsonObject() : loc(s, r.lang).getAsJsonObject();
            v.addProperty("stationName", str(sv, "name"));
            v.addProperty("stationAddress", s == null ? "" : address(sv));
            if (keyword != null && !contains(v.get("title"), keyword) && !contains(v.get("stationName"), keyword)
                    && !contains(v.get("createdBy"), keyword) && !keyword.equals(str(v, "id"))) continue;
            v.remove("stationId");
            out.add(v);
        }
        return page(r, out, "createdDate");
    }

    // ------------------------------------------------------------------ helpers

    /** One page of a list: sortKey "x" sorts by x descending, "+x" ascending (numbers as numbers). */
    private JsonObject page(Req r, List<JsonObject> all, String sortKey) {
        if (sortKey != null) {
            boolean asc = sortKey.startsWith("+");
            String k = asc ? sortKey.substring(1) : sortKey;
            // Numbers are compared as zero-padded text, so 5.000000 padded to 30 characters sorts
            // before 12.000000.
            Comparator<JsonObject> c = Comparator.comparing((JsonObject o) -> nz(str(o, k)).matches("-?\\d+(\\.\\d+)?") ? String.format("%030.6f", Double.parseDouble(str(o, k))) : nz(str(o, k)));
            all.sort(asc ? c : c.reversed());
        }
        Long pn = num(r, "pageNum"), ps = num(r, "pageSize");
        int pageNum = pn == null || pn < 1 ? 1 : pn.intValue(), pageSize = ps == null || ps < 1 ? 20 : ps.intValue();
        // Example: 45 items with page size 20 give 3 pages, and page 3 holds items 40 to 44.
        int total = all.size(), totalPages = (total + pageSize - 1) / pageSize;
        JsonArray content = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(total, pageNum * (long) pageSize); i++) content.add(all.get(i));
        JsonObject o = new JsonObject();
        o.add("content", content);
        o.addProperty("total", total);
        o.addProperty("pageSize", pageSize);
        o.addProperty("totalPages", totalPages);
        o.addProperty("pageNum", pageNum);
        return o;
    }

    private Long num(Req r, String name) {
        String v = r.q(name);
        if (v == null) return null;
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, t(r, "参数格式错误：", "Bad parameter: ") + name);
        }
    }

    private static Set<String> set(String csv) {
        if (csv == null || csv.isBlank()) return null;
        Set<String> s = Arrays.stream(csv.split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toSet());
        return s.isEmpty() ? null : s;
    }

    /** Case-insensitive match in either language of a text. */
    private static boolean contains(JsonElement text, String needle) {
        if (text == null || text.isJsonNull()) return false;
        String n = needle.toLowerCase(Locale.ROOT);
        if (text.isJsonObject()) return text.getAsJsonObject().entrySet().stream().anyMatch(e -> contains(e.getValue(), needle));
        return text.getAsString().toLowerCase(Locale.ROOT).contains(n);
    }

    private JsonObject byId(String list, String id) {
        return find(list, o -> id != null && id.equals(str(o, "id")));
    }

    private JsonObject find(String list, Predicate<JsonObject> p) {
        for (JsonElement e : data.getAsJsonArray(list)) if (p.test(e.getAsJsonObject())) return e.getAsJsonObject();
        return null;
    }

    /** A deep copy with every {"zh-cn": .., "en-us": ..} text replaced by the one in lang. */
    private static JsonElement loc(JsonElement e, String lang) {
        if (e == null) return JsonNull.INSTANCE;
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            // Only an object whose only two keys are "zh-cn" and "en-us" is replaced by one text;
            // any other object is copied key by key.
            if (o.size() == 2 && o.has("zh-cn") && o.has("en-us")) return o.get(lang).deepCopy();
            JsonObject c = new JsonObject();
            o.entrySet().forEach(x -> c.add(x.getKey(), loc(x.getValue(), lang)));
            return c;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            e.getAsJsonArray().forEach(x -> a.add(loc(x, lang)));
            return a;
        }
        return e.deepCopy();
    }

    private static String t(Req r, String zh, String en) {
        return r.lang.equals("en-us") ? en : zh;
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean bool(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e != null && e.isJsonPrimitive() && (e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : Boolean.parseBoolean(e.getAsString()));
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
