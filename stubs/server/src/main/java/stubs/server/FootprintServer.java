// Stand-in for the footprint app's own server (see the class comment below).
package stubs.server;

import com.baidu.mapapi.search.core.PlaceData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Stands in for the footprint app's own server, which cannot be had: one process, in-memory data,
 * started fresh by start(port). Every call of the app's ApiService is "api/&lt;method&gt;" (POST form
 * fields, or GET for calls without arguments); the "token" header names the user, and calls
 * other than the public ones answer code 401 without a valid token. Answers are
 * {"code":200,"msg":"ok","data":...} with the app's model field names; failures carry another code.
 * Uploads stay in memory and are served at /uploads/&lt;name&gt;; the app's web pages at /zuji/&lt;name&gt;; the model packs at /model/&lt;name&gt;. A WeChat Pay order made here is an
 * unpaid order record: nothing here ever makes anyone VIP.
 * Settings (system properties): footprint.port, footprint.wx.appid, footprint.wx.mchid, footprint.wx.key.
 */
public final class FootprintServer {

    static final int PAGE_SIZE = 10;
    /** Footprints farther than this from the asker are not "nearby". */
    static final double NEARBY_KM = 50;
    /** The version stamped on a WeChat id when it is (re)bound; the app asks older ones to re-login. */
    static final String WX_ID_VERSION = "1.4.7";
    static final int LATEST_VERSION_CODE = 147;
    static final Set<String> PUBLIC = Set.of("login", "getOnlineData", "checkUpdate", "getBannerList",
            "getModelList", "getMarkerList", "getRouteCourseList", "getVipInfo");

    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();
    static final Map<String, Api> API = new HashMap<>();
    static HttpServer server;
    static State S = new State();

    // ---- stored records; field names are the app's model fields, transient ones stay inside ----

    static final class User {
        String name = "", avatar = "", email = "", user_id = "", google_id = "", visitor_id = "",
                union_id = "", qq_id = "", version = "";
        int sex = 2, is_vip = 0;
        long vip_end_time = 0;
        transient String token = "", province = "", city = "", device = "", lat = "", lng = "";
    }

    static final class Track {
        String id = "", user_id = "", title = "", content = "", image = "", date = "", nation = "",
                province = "", city = "", address = "", latitude = "", longitude = "", create_time = "";
        int is_share, is_like, like_num, comment_num;
        User user;
        transient String device = "";
    }

    /** A like (content "") or a comment on a track; owner_id is the track's owner. */
    static final class Msg {
        String id, track_id, user_id, owner_id, content, create_time;
        int is_read;
    }

    static final class Route { String id, title, route; transient String user_id; }

    static final class Marker { int id; String marker; boolean isSystemIcon, check; transient String user_id; }

    static final class Model { int isVip; String fileName, url, image; boolean check; }

    static final class Rank { String user_id; int nation_num, province_num, city_num, track_num; }

    static final class Altitude { String user_id, name, avatar, address; double altitude; }

    static final class VipItem {
        String shop_price, shop_detail; int shop_type; boolean isSelect;
        VipItem(String price, String detail, int type, boolean select) {
            shop_price = price; shop_detail = detail; shop_type = type; isSelect = select;
        }
    }

    static final class Order {
        String out_trade_no, user_id, shop_price, shop_detail, prepayid, noncestr, timestamp, sign,
                status, create_time;
        int shop_type;
    }

    static final class Stored { final byte[] bytes; final String type; Stored(byte[] b, String t) { bytes = b; type = t; } }

    /** Everything the server knows; a new one on every start. */
    static final class State {
        int seq = 10000;
        final Map<String, User> users = new LinkedHashMap<>();
        final List<Track> tracks = new ArrayList<>();
        final List<Msg> likes = new ArrayList<>(), comments = new ArrayList<>();
        final Map<String, Set<String>> friends = new HashMap<>();
        final List<Route> routes = new ArrayList<>();
        final List<Marker> markers = new ArrayList<>();
        final List<Model> models = new ArrayList<>();
        final Map<String, Rank> ranks = new LinkedHashMap<>();
        final Map<String, Altitude> altitudes = new LinkedHashMap<>();
        final List<Map<String, String>> banners = new ArrayList<>(), courses = new ArrayList<>(),
                onlineData = new ArrayList<>(), feedback = new ArrayList<>();
        final List<VipItem> vipItems = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        final Map<String, Stored> files = new LinkedHashMap<>();

        String nextId() { return String.valueOf(++seq); }
    }

    static final class ApiError extends RuntimeException {
        final int code;
        ApiError(int code, String msg) { super(msg); this.code = code; }
    }

    /** A plain-text answer instead of the JSON envelope. */
    record Text(String text) { }

    interface Api { Object call(Req r) throws Exception; }

    /** One call: its form/query fields, the raw body and the user its token names. */
    static final class Req {
        final HttpExchange ex;
        final byte[] body;
        final Map<String, String> p = new HashMap<>();
        User me;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            body = ex.getRequestBody().readAllBytes();
            form(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8));
            }
        }

        void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        String s(String k) {
            String v = p.get(k);
            if (v == null) throw new ApiError(400, "缺少参数 " + k);
            return v;
        }

        String s(String k, String def) { return p.getOrDefault(k, def); }

        int i(String k) {
            try { return Integer.parseInt(s(k).trim()); } catch (NumberFormatException e) { throw new ApiError(400, "参数错误 " + k); }
        }

        double d(String k) {
            try { return Double.parseDouble(s(k).trim()); } catch (NumberFormatException e) { throw new ApiError(400, "参数错误 " + k); }
        }

        /** This server's address as the caller reached it, for the URLs it hands out. */
        String base() {
            String host = ex.getRequestHeaders().getFirst("Host");
            return "http://" + (host != null ? host : "localhost:" + server.getAddress().getPort());
        }
    }

    // ---- start / stop ----

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("footprint.port", 8321);
        start(port);
        System.out.println("footprint server on port " + port());
    }

    /** Starts a fresh server (any running one is stopped first) with only the seed data. */
    public static synchronized void start(int port) {
        stop();
        try {
            S = new State();
            seed();
            server = HttpServer.create(new InetSocketAddress(port), 0);
            server.createContext("/", FootprintServer::handle);
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the footprint server on port " + port, e);
        }
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** For tests: makes two users friends (the app has no call that creates a friendship). */
    public static synchronized void addFriends(String userId, String friendId) {
        S.friends.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(friendId);
        S.friends.computeIfAbsent(friendId, k -> new LinkedHashSet<>()).add(userId);
    }

    /**
     * For tests: WeChat Pay's payment notice for the order of {@code prepayid} (WeChat's servers
     * can't reach this one): the order is paid and its user is VIP for the bought months.
     */
    public static synchronized void payOrder(String prepayid) {
        Order o = S.orders.stream().filter(x -> x.prepayid.equals(prepayid)).findFirst().orElseThrow();
        o.status = "SUCCESS";
        User u = S.users.get(o.user_id);
        long start = Math.max(System.currentTimeMillis() / 1000, u.vip_end_time);
        u.is_vip = 1;
        u.vip_end_time = start + (o.shop_type == 1 ? 1 : o.shop_type == 2 ? 3 : 12) * 31L * 24 * 3600;
    }

    public static synchronized int port() { return server == null ? -1 : server.getAddress().getPort(); }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/uploads/") || path.startsWith("/zuji/") || path.startsWith("/model/")) {
                Stored f;
                // uploads by name; the app's web pages (agreement, privacy, VIP) as zuji/<name>; the model host's packs as model/<name>
                String key = path.startsWith("/uploads/") ? path.substring(9) : path.substring(1);
                synchronized (FootprintServer.class) { f = S.files.get(key); }
                if (f == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.type, f.bytes);
                return;
            }
            if (path.startsWith("/mapApi/v1/routeService/")) {
                send(ex, 200, "application/json; charset=utf-8", directions(path.endsWith("/walking"), ex.getRequestBody().readAllBytes()));
                return;
            }
            if (path.startsWith("/location/") || path.startsWith("/mapApi/v1/siteService/")) {
                send(ex, 200, "application/json; charset=utf-8", places(path, ex.getRequestBody().readAllBytes()));
                return;
            }
            String name = path.startsWith("/api/") ? path.substring(5) : "";
            Api api = API.get(name);
            if (api == null) {
                send(ex, 404, "text/plain; charset=utf-8", ("no such call: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(ex);
            Object out;
            try {
                synchronized (FootprintServer.class) {
                    r.me = byToken(ex.getRequestHeaders().getFirst("token"));
                    if (r.me == null && !PUBLIC.contains(name)) throw new ApiError(401, "请先登录");
                    out = api.call(r);
                }
            } catch (ApiError e) {
                json(ex, e.code, e.getMessage(), null);
                return;
            }
            if (out instanceof Text t) send(ex, 200, "text/plain; charset=utf-8", t.text().getBytes(StandardCharsets.UTF_8));
            else json(ex, 200, "ok", out);
        } catch (Exception e) {
            json(ex, 500, String.valueOf(e), null);
        }
    }

    static void json(HttpExchange ex, int code, String msg, Object data) throws IOException {
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("code", code);
        resp.put("msg", msg);
        resp.put("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(resp).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    // ---- helpers ----

    static User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : S.users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    static User findUser(Function<User, String> field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (User u : S.users.values()) if (value.equals(field.apply(u))) return u;
        return null;
    }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static <T> T copy(T o, Class<T> type) { return GSON.fromJson(GSON.toJson(o), type); }

    /** The user as another user sees it: no login ids. */
    static User pub(User u, User viewer) {
        if (u == null || u == viewer) return u;
        User c = copy(u, User.class);
        c.email = c.google_id = c.visitor_id = c.union_id = c.qq_id = "";
        return c;
    }

    /** The track with its like/comment counts, the viewer's like and its owner. */
    static Track view(Track t, User viewer) {
        Track v = copy(t, Track.class);
        v.like_num = (int) S.likes.stream().filter(l -> l.track_id.equals(t.id)).count();
        v.comment_num = (int) S.comments.stream().filter(c -> c.track_id.equals(t.id)).count();
        v.is_like = viewer != null && S.likes.stream()
                .anyMatch(l -> l.track_id.equals(t.id) && l.user_id.equals(viewer.user_id)) ? 1 : 0;
        v.user = pub(S.users.get(t.user_id), viewer);
        return v;
    }

    static List<Track> views(List<Track> list, User viewer) {
        return list.stream().map(t -> view(t, viewer)).collect(Collectors.toList());
    }

    /** Newest first. */
    static List<Track> tracksWhere(java.util.function.Predicate<Track> f) {
        List<Track> list = S.tracks.stream().filter(f).collect(Collectors.toList());
        java.util.Collections.reverse(list);
        return list;
    }

    static Track track(String id) {
        for (Track t : S.tracks) if (t.id.equals(id)) return t;
        throw new ApiError(404, "足迹不存在");
    }

    static Track ownTrack(Req r, String id) {
        Track t = track(id);
        if (!t.user_id.equals(r.me.user_id)) throw new ApiError(403, "不是你的足迹");
        return t;
    }

    static Track visibleTrack(Req r, String id) {
        Track t = track(id);
        if (t.is_share != 1 && !t.user_id.equals(r.me.user_id)) throw new ApiError(403, "足迹未公开");
        return t;
    }

    static <T> Map<String, Object> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        List<T> part = from >= all.size() ? List.of() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", part);
        return m;
    }

    static String nz(String s) { return s == null ? "" : s; }

    static Track fill(Track t, User me, String device) {
        t.id = S.nextId();
        t.user_id = me.user_id;
        t.device = nz(device);
        t.create_time = now();
        for (java.lang.reflect.Field f : Track.class.getDeclaredFields()) {
            try { if (f.getType() == String.class && f.get(t) == null) f.set(t, ""); } catch (IllegalAccessException ignored) { }
        }
        if (t.city.isEmpty()) t.city = t.province;
        if (!t.latitude.isEmpty() && !t.longitude.isEmpty()) { me.lat = t.latitude; me.lng = t.longitude; }
        S.tracks.add(t);
        return t;
    }

    /** Counts u's footprints; another asker sees only the shared ones. */
    static Map<String, Object> count(User u, User asker) {
        Set<String> n = new LinkedHashSet<>(), p = new LinkedHashSet<>(), c = new LinkedHashSet<>();
        int total = 0;
        for (Track t : S.tracks) {
            if (!t.user_id.equals(u.user_id) || (t.is_share != 1 && u != asker)) continue;
            total++;
            if (!t.nation.isEmpty()) n.add(t.nation);
            if (!t.province.isEmpty()) p.add(t.province);
            if (!t.city.isEmpty()) c.add(t.city);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nation", new ArrayList<>(n));
        m.put("province", new ArrayList<>(p));
        m.put("city", new ArrayList<>(c));
        m.put("total", total);
        return m;
    }

    static User userArg(String v) {
        User u = S.users.get(v);
        if (u == null) throw new ApiError(404, "用户不存在");
        return u;
    }

    static double num(String s) {
        try { return Double.parseDouble(s); } catch (RuntimeException e) { return Double.NaN; }
    }

    /** Likes or comments on my tracks by others, newest first, as MyCommentModel. */
    static List<Map<String, Object>> messages(List<Msg> list, User me) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            Msg m = list.get(i);
            if (!m.owner_id.equals(me.user_id) || m.user_id.equals(me.user_id)) continue;
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", m.id);
            o.put("is_read", m.is_read);
            o.put("content", m.content);
            o.put("create_time", m.create_time);
            o.put("user", pub(S.users.get(m.user_id), me));
            o.put("track", view(track(m.track_id), me));
            out.add(o);
        }
        return out;
    }

    static String setRead(List<Msg> list, Req r) {
        String id = r.s("id");
        for (Msg m : list) {
            if (m.id.equals(id) && m.owner_id.equals(r.me.user_id)) { m.is_read = 1; return "ok"; }
        }
        throw new ApiError(404, "消息不存在");
    }

    static List<Map<String, Object>> rankList(User viewer, boolean withViewer) {
        List<Map<String, Object>> out = new ArrayList<>();
        S.ranks.values().stream()
                .filter(k -> S.users.containsKey(k.user_id) && (withViewer || !k.user_id.equals(viewer.user_id)))
                .sorted(Comparator.comparingInt((Rank k) -> -k.city_num).thenComparingInt(k -> -k.track_num))
                .limit(100)
                .forEach(k -> {
                    Map<String, Object> o = new LinkedHashMap<>();
                    o.put("user", pub(S.users.get(k.user_id), viewer));
                    o.put("city", String.valueOf(k.city_num));
                    out.add(o);
                });
        return out;
    }

    static Map<String, Object> altitudeModel(Altitude a, int rank) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("rank", rank);
        o.put("name", a.name);
        o.put("address", a.address);
        o.put("altitude", a.altitude);
        o.put("avatar", a.avatar);
        return o;
    }

    static List<Altitude> altitudesSorted() {
        return S.altitudes.values().stream().sorted(Comparator.comparingDouble((Altitude a) -> -a.altitude))
                .collect(Collectors.toList());
    }

    static Route ownRoute(Req r) {
        String id = r.s("id");
        for (Route x : S.routes) if (x.id.equals(id) && x.user_id.equals(r.me.user_id)) return x;
        throw new ApiError(404, "线路不存在");
    }

    static Map<String, Object> model(Model m, String base) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("isVip", m.isVip);
        o.put("fileName", m.fileName);
        o.put("url", base + "/uploads/" + m.url);
        o.put("image", base + "/uploads/" + m.image);
        o.put("check", m.check);
        return o;
    }

    /** The system icons, and the owner's own ones when an owner is given. */
    static List<Marker> markers(Req r, User owner) {
        return S.markers.stream().filter(m -> m.isSystemIcon || (owner != null && owner.user_id.equals(m.user_id))).map(m -> {
            Marker c = copy(m, Marker.class);
            if (m.isSystemIcon) c.marker = r.base() + "/uploads/" + m.marker;
            return c;
        }).collect(Collectors.toList());
    }

    /** The WeChat Pay app-side signature: MD5 over the sorted fields and the API key, upper case. */
    static String wxSign(Map<String, String> fields) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Every field is signed here, empty ones too, while WeChat Pay's signing rule leaves
        // fields with empty values out of the signed string.
        for (Map.Entry<String, String> e : new TreeMap<>(fields).entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        sb.append("key=").append(System.getProperty("footprint.wx.key", "YOUR_API_KEY"));
        StringBuilder out = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) out.append(String.format("%02X", b));
        return out.toString();
    }

    /** The "file" part of a multipart body: {filename, content type, bytes}. */
    static Object[] filePart(Req r) {
        String type = r.ex.getRequestHeaders().getFirst("Content-Type");
        int bi = type == null ? -1 : type.indexOf("boundary=");
        if (bi < 0) throw new ApiError(400, "需要 multipart 上传");
        String boundary = type.substring(bi + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), body = r.body;
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = headEnd < 0 ? -1 : indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                String fn = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String ct = head.replaceAll("(?s).*Content-Type:\\s*([^\\r\\n]*).*", "$1");
                return new Object[]{head.contains("filename=") ? fn : "file", ct.equals(head) ? "application/octet-stream" : ct.trim(),
                        Arrays.copyOfRange(body, headEnd + 4, next - 2)};
            }
            pos = next;
        }
        throw new ApiError(400, "缺少文件 file");
    }

    static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    static String store(String fileName, String type, byte[] bytes) {
        String base = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1)
                .replaceAll("[^A-Za-z0-9._-]", "_");
        String name = S.nextId() + "_" + (base.isEmpty() ? "file" : base);
        S.files.put(name, new Stored(bytes, type));
        return name;
    }

    static Map<String, String> kv(String... pairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put(pairs[i], pairs[i + 1]);
        return m;
    }

    /**
     * Stands in for the map directions service (mapApi/v1/routeService/walking|driving, origin and destination as
     * {lat, lng}): the great-circle path between the two points, a point about every 2 km (at most 100 legs), its
     * haversine length in metres and the time at a walking (1.4 m/s) or driving (11 m/s) pace, in the service's shape.
     */
    static byte[] directions(boolean walking, byte[] body) {
        Map<String, Map<String, Double>> in = GSON.fromJson(new String(body, StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType()); // values read as maps: origin, destination (not avoid)
        double p1 = Math.toRadians(in.get("origin").get("lat")), l1 = Math.toRadians(in.get("origin").get("lng"));
        double p2 = Math.toRadians(in.get("destination").get("lat")), l2 = Math.toRadians(in.get("destination").get("lng"));
        // One great-circle line stands in for the route a real directions service plans along
        // roads, so the distance and the time are for the straight path.
        double d = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin((l2 - l1) / 2), 2)));
        double metres = d * 6371009;
        int legs = (int) Math.max(1, Math.min(100, Math.ceil(metres / 2000)));
        List<Map<String, Double>> line = new ArrayList<>();
        for (int i = 0; i <= legs; i++) {
            double f = (double) i / legs;
            double a = d < 1e-12 ? 1 - f : Math.sin((1 - f) * d) / Math.sin(d), b = d < 1e-12 ? f : Math.sin(f * d) / Math.sin(d);
            double x = a * Math.cos(p1) * Math.cos(l1) + b * Math.cos(p2) * Math.cos(l2);
            double y = a * Math.cos(p1) * Math.sin(l1) + b * Math.cos(p2) * Math.sin(l2);
            double z = a * Math.sin(p1) + b * Math.sin(p2);
            line.add(Map.of("lat", Math.toDegrees(Math.atan2(z, Math.sqrt(x * x + y * y))), "lng", Math.toDegrees(Math.atan2(y, x))));
        }
        Map<String, Object> path = Map.of("distance", metres, "duration", metres / (walking ? 1.4 : 11.0),
                "steps", List.of(Map.of("polyline", line)));
        return GSON.toJson(Map.of("returnCode", "0", "routes", List.of(Map.of("paths", List.of(path)))))
                .getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Stands in for the place services: the app's own location service (location/searchPoi {world},
     * location/searchByLatLng {latitude, longitude}; code 1 and data) and the map site service
     * (mapApi/v1/siteService/querySuggestion {query}, geocode {address}; returnCode "0" and sites), answered from the
     * places the Baidu search stand-in ships; a point takes the address of the nearest place within 50 km.
     */
    static byte[] places(String path, byte[] body) {
        Map<String, Object> in = GSON.fromJson(new String(body, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() { }.getType());
        Object out;
        if (path.endsWith("/searchByLatLng")) {
            double lat = (Double) in.get("latitude"), lng = (Double) in.get("longitude");
            PoiInfo p = PlaceData.nearby(lat, lng, null).get(0);
            out = PlaceData.distance(lat, lng, p.location.latitude, p.location.longitude) > 50000 ? Map.of("code", 0)
                    : Map.of("code", 1, "data", Map.of("name", p.name, "address", p.address, "nation", "中国", "countryCode", "CN",
                    "province", p.province, "city", p.city, "district", p.area));
        } else {
            List<PoiInfo> found = PlaceData.inCity(null, (String) in.getOrDefault("world", in.getOrDefault("query", in.get("address"))));
            out = path.endsWith("/searchPoi") ? Map.of("code", 1, "data", found.stream().map(p -> Map.of("title", p.name,
                    "address", p.address, "nation", "中国", "province", p.province, "city", p.city,
                    "latitude", p.location.latitude, "longitude", p.location.longitude)).collect(Collectors.toList()))
                    : Map.of("returnCode", "0", "sites", found.stream().map(p -> Map.of("name", p.name, "formatAddress", p.address,
                    "address", Map.of("country", "中国", "countryCode", "CN", "adminArea", p.province, "subAdminArea", p.city,
                    "tertiaryAdminArea", p.area), "location", Map.of("lat", p.location.latitude, "lng", p.location.longitude)))
                    .collect(Collectors.toList()));
        }
        return GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
    }

    /** A zip holding one placeholder file, for the model packs. */
    static byte[] zip(String name, String text) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---- seed data the server ships ----

    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    static void seed() {
        for (String n : new String[]{"banner_light.png", "banner_route.png", "banner_pk.png", "marker_pin.png",
                "marker_flag.png", "model_car.png", "model_plane.png", "friend_location1.jpg"}) {
            S.files.put(n, new Stored(PNG, "image/png"));
        }
        byte[] obj = "o triangle\nv 0 0 0\nv 1 0 0\nv 0 1 0\nf 1 2 3\n".getBytes(StandardCharsets.UTF_8);
        S.files.put("car.obj", new Stored(obj, "text/plain"));
        S.files.put("plane.obj", new Stored(obj, "text/plain"));
        // the route screen's model packs (the model host's /model/, also under /uploads/) and default marker
        S.files.put("model/xiaoche.zip", new Stored(zip("xiaoche.obj", new String(obj, StandardCharsets.UTF_8)), "application/zip"));
        S.files.put("model/siyu.zip", new Stored(zip("siyu.dae", "<?xml version=\"1.0\"?><COLLADA version=\"1.4.1\"/>"), "application/zip"));
        S.files.put("marker/default.png", new Stored(PNG, "image/png"));
        S.files.put("course_make_route.html", new Stored(("<html><meta charset=\"utf-8\"><body><h3>如何制作线路</h3>"
                + "<p>在地图上依次点选途经地点，保存后即可预览和录制线路动画。</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        S.files.put("course_marker.html", new Stored(("<html><meta charset=\"utf-8\"><body><h3>设置标记与模型</h3>"
                + "<p>在线路设置中选择图标或3D模型，作为线路上的标记。</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        for (String[] page : new String[][]{{"agreement", "用户协议", "使用足迹地图即表示您同意按本协议使用本应用的各项服务。"},
                {"privacy", "隐私政策", "我们仅在提供服务所需的范围内收集和使用您的信息。"},
                {"vip", "会员说明", "会员可使用全部地图样式与线路功能。"}}) {
            S.files.put("zuji/" + page[0] + ".html", new Stored(("<html><meta charset=\"utf-8\"><body><h3>" + page[1]
                    + "</h3><p>" + page[2] + "</p></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        }
        // the track page lists the footprints of the token it is given
        S.files.put("zuji/track.html", new Stored(("<html><meta charset=\"utf-8\"><body><h3>我的足迹</h3><ul id=\"l\"></ul><script>"
                + "fetch('/api/getMyTrack',{headers:{token:new URLSearchParams(location.search).get('token')}}).then(r=>r.json())"
                + ".then(j=>(j.data||[]).forEach(t=>{var li=document.createElement('li');li.textContent=t.date+' '+t.city+' '+t.title;l.appendChild(li);}));"
                + "</script></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
        S.banners.add(kv("image", "banner_light.png", "url", "lightMap"));
        S.banners.add(kv("image", "banner_route.png", "url", "makeRoute"));
        S.banners.add(kv("image", "banner_pk.png", "url", "pkTrack"));
        S.courses.add(kv("name", "如何制作线路", "url", "course_make_route.html"));
        S.courses.add(kv("name", "设置标记与模型", "url", "course_marker.html"));
        S.onlineData.add(kv("online_key", "ad_close", "online_value", "1"));
        S.vipItems.add(new VipItem("18", "月度会员", 1, false));
        S.vipItems.add(new VipItem("45", "季度会员", 2, false));
        S.vipItems.add(new VipItem("128", "年度会员", 3, true));
        String[][] models = {{"0", "car.obj", "model_car.png"}, {"1", "plane.obj", "model_plane.png"}};
        for (String[] m : models) {
            Model x = new Model();
            x.isVip = Integer.parseInt(m[0]); x.fileName = m[1]; x.url = m[1]; x.image = m[2];
            S.models.add(x);
        }
        for (String n : new String[]{"marker_pin.png", "marker_flag.png"}) {
            Marker x = new Marker();
            x.id = Integer.parseInt(S.nextId()); x.marker = n; x.isSystemIcon = true;
            S.markers.add(x);
        }
    }

    // ---- the calls ----

    static {
        // accounts
        API.put("login", r -> {
            String type = r.s("type"), qq = r.s("qq_id", ""), wx = r.s("union_id", ""), visitor = r.s("visitor_id", "");
            Function<User, String> field;
            String key;
            switch (type) {
                case "qq" -> { field = u -> u.qq_id; key = qq; }
                case "wx" -> { field = u -> u.union_id; key = wx; }
                case "visitor" -> { field = u -> u.visitor_id; key = visitor; }
                default -> throw new ApiError(400, "未知的登录方式 " + type);
            }
            if (key.isEmpty()) throw new ApiError(400, "缺少账号标识");
            User u = findUser(field, key);
            if (u == null) {
                u = new User();
                u.user_id = S.nextId();
                u.name = r.s("name", "");
                u.avatar = r.s("avatar", "");
                u.sex = r.p.containsKey("sex") ? r.i("sex") : 2;
                u.province = r.s("province", "");
                u.city = r.s("city", "");
                u.qq_id = qq;
                u.union_id = wx;
                u.visitor_id = visitor;
                if (!wx.isEmpty()) u.version = WX_ID_VERSION;
                S.users.put(u.user_id, u);
            }
            u.device = r.s("device", "");
            u.token = hex(16);
            return kv("user_id", u.user_id, "token", u.token);
        });
        API.put("getUserInfo", r -> r.me);
        API.put("updateUserInfo", r -> {
            r.me.name = r.s("name");
            r.me.avatar = r.s("avatar");
            r.me.sex = r.i("sex");
            return "ok";
        });
        API.put("logout", r -> {
            String id = r.me.user_id;
            List<String> mine = S.tracks.stream().filter(t -> t.user_id.equals(id)).map(t -> t.id).toList();
            S.tracks.removeIf(t -> t.user_id.equals(id));
            for (List<Msg> list : List.of(S.likes, S.comments)) {
                list.removeIf(m -> m.user_id.equals(id) || mine.contains(m.track_id));
            }
            S.friends.remove(id);
            S.friends.values().forEach(f -> f.remove(id));
            S.routes.removeIf(x -> id.equals(x.user_id));
            S.markers.removeIf(x -> id.equals(x.user_id));
            S.ranks.remove(id);
            S.altitudes.remove(id);
            S.users.remove(id);
            return "ok";
        });
        API.put("bindAccountQq", r -> {
            String qq = r.s("qq_id");
            User other = findUser(u -> u.qq_id, qq);
            if (qq.isEmpty() || (other != null && other != r.me)) throw new ApiError(409, "该QQ已绑定其他账号");
            r.me.qq_id = qq;
            return "ok";
        });
        API.put("bindAccountWx", r -> {
            String wx = r.s("union_id");
            User other = findUser(u -> u.union_id, wx);
            if (wx.isEmpty() || (other != null && other != r.me)) throw new ApiError(409, "该微信已绑定其他账号");
            r.me.union_id = wx;
            r.me.version = WX_ID_VERSION;
            return "ok";
        });
        API.put("updateWxId", r -> {
            String wx = r.s("union_id"), old = r.s("old_id");
            if (!old.equals(r.me.union_id)) throw new ApiError(403, "原微信身份不符");
            User other = findUser(u -> u.union_id, wx);
            if (wx.isEmpty() || (other != null && other != r.me)) throw new ApiError(409, "该微信已绑定其他账号");
            r.me.union_id = wx;
            r.me.version = WX_ID_VERSION;
            return "ok";
        });
        API.put("searchUser", r -> {
            String k = r.s("keyword").trim().toLowerCase();
            if (k.isEmpty()) return List.of();
            return S.users.values().stream().filter(u -> u != r.me && u.name.toLowerCase().contains(k)).limit(50)
                    .map(u -> pub(u, r.me)).collect(Collectors.toList());
        });

        // footprints
        API.put("addTrack", r -> {
            Track t = new Track();
            t.title = r.s("title"); t.content = r.s("content", ""); t.image = r.s("image", ""); t.date = r.s("date", "");
            t.is_share = r.p.containsKey("is_share") ? r.i("is_share") : 0;
            t.nation = r.s("nation", ""); t.province = r.s("province", ""); t.city = r.s("city", "");
            t.address = r.s("address", ""); t.latitude = r.s("latitude", ""); t.longitude = r.s("longitude", "");
            return fill(t, r.me, r.s("device", "")).id;
        });
        API.put("addTracks", r -> {
            List<Track> list;
            try {
                list = GSON.fromJson(r.s("list"), new TypeToken<List<Track>>() { }.getType());
            } catch (RuntimeException e) {
                throw new ApiError(400, "足迹列表格式错误");
            }
            List<String> ids = new ArrayList<>();
            if (list != null) for (Track t : list) if (t != null) ids.add(fill(t, r.me, r.s("device", "")).id);
            return ids;
        });
        API.put("updateTrack", r -> {
            Track t = ownTrack(r, r.s("id"));
            t.content = r.s("content");
            t.image = r.s("image");
            t.is_share = r.i("is_share");
            return t.id;
        });
        API.put("delTrack", r -> {
            Track t = ownTrack(r, r.s("id"));
            S.tracks.remove(t);
            S.likes.removeIf(m -> m.track_id.equals(t.id));
            S.comments.removeIf(m -> m.track_id.equals(t.id));
            return "ok";
        });
        API.put("setShare", r -> {
            ownTrack(r, r.s("id")).is_share = r.i("is_share");
            return "ok";
        });
        API.put("getMyTrack", r -> views(tracksWhere(t -> t.user_id.equals(r.me.user_id)), r.me));
        API.put("getMyTrackPage", r -> page(views(tracksWhere(t -> t.user_id.equals(r.me.user_id)), r.me), r.i("page")));
        API.put("getTrackList", r -> {
            String uid = r.s("user_id", "");
            return page(views(tracksWhere(t -> t.is_share == 1 && (uid.isEmpty() || t.user_id.equals(uid))), r.me), r.i("page"));
        });
        API.put("getPersonTrack", r -> {
            String uid = r.s("user_id");
            List<Track> list = views(tracksWhere(t -> t.is_share == 1 && t.user_id.equals(uid)), r.me);
            return r.i("type") == 1 ? list : page(list, r.i("page"));
        });
        API.put("getNearbyTracks", r -> {
            double lat = r.d("latitude"), lng = r.d("longitude");
            r.me.lat = String.valueOf(lat);
            r.me.lng = String.valueOf(lng);
            Map<Track, Double> dist = new HashMap<>();
            for (Track t : S.tracks) {
                double d = PlaceData.distance(lat, lng, num(t.latitude), num(t.longitude)) / 1000;
                if (t.is_share == 1 && d <= NEARBY_KM) dist.put(t, d);
            }
            List<Track> list = dist.keySet().stream().sorted(Comparator.comparingDouble(dist::get)).collect(Collectors.toList());
            return page(views(list, r.me), r.i("page"));
        });
        // the own count: "user" carries the token
        API.put("getTrackCount", r -> {
            User u = byToken(r.s("user"));
            if (u == null) throw new ApiError(401, "请先登录");
            return count(u, r.me);
        });
        API.put("getPersonCountTrack", r -> count(userArg(r.s("user_id")), r.me));
        API.put("upload", r -> {
            Object[] f = filePart(r);
            return r.base() + "/uploads/" + store((String) f[0], (String) f[1], (byte[]) f[2]);
        });

        // likes, comments, messages
        API.put("like", r -> {
            Track t = visibleTrack(r, r.s("track_id"));
            int status = r.i("status");
            boolean liked = S.likes.stream().anyMatch(l -> l.track_id.equals(t.id) && l.user_id.equals(r.me.user_id));
            if (status == 1 && !liked) {
                Msg m = new Msg();
                m.id = S.nextId(); m.track_id = t.id; m.user_id = r.me.user_id; m.owner_id = t.user_id;
                m.content = ""; m.create_time = now();
                S.likes.add(m);
            } else if (status != 1) {
                S.likes.removeIf(l -> l.track_id.equals(t.id) && l.user_id.equals(r.me.user_id));
            }
            return String.valueOf(view(t, r.me).like_num);
        });
        API.put("comment", r -> {
            Track t = visibleTrack(r, r.s("track_id"));
            String content = r.s("content").trim();
            if (content.isEmpty()) throw new ApiError(400, "评论内容不能为空");
            Msg m = new Msg();
            m.id = S.nextId(); m.track_id = t.id; m.user_id = r.me.user_id; m.owner_id = t.user_id;
            m.content = content; m.create_time = now();
            S.comments.add(m);
            return m.id;
        });
        API.put("commentList", r -> {
            Track t = visibleTrack(r, r.s("track_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = S.comments.size() - 1; i >= 0; i--) {
                Msg m = S.comments.get(i);
                if (!m.track_id.equals(t.id)) continue;
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("user", pub(S.users.get(m.user_id), r.me));
                o.put("create_time", m.create_time);
                o.put("content", m.content);
                list.add(o);
            }
            return page(list, r.i("page"));
        });
        API.put("getMyLikeList", r -> page(messages(S.likes, r.me), r.i("page")));
        API.put("getMyCommentList", r -> page(messages(S.comments, r.me), r.i("page")));
        API.put("getMessageUnRead", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("commentNum", messages(S.comments, r.me).stream().filter(o -> (int) o.get("is_read") == 0).count());
            m.put("likeNum", messages(S.likes, r.me).stream().filter(o -> (int) o.get("is_read") == 0).count());
            return m;
        });
        API.put("setLikeRead", r -> setRead(S.likes, r));
        API.put("setCommentRead", r -> setRead(S.comments, r));

        // friends
        API.put("getFriendList", r -> {
            User me = r.p.containsKey("token") ? byToken(r.s("token")) : r.me;
            if (me == null) throw new ApiError(401, "请先登录");
            List<Map<String, Object>> out = new ArrayList<>();
            for (String id : S.friends.getOrDefault(me.user_id, Set.of())) {
                User f = S.users.get(id);
                // a friend is placed at their latest shared footprint; one with none is listed without a position
                List<Track> shared = tracksWhere(t -> t.user_id.equals(id) && t.is_share == 1 && !t.latitude.isEmpty() && !t.longitude.isEmpty());
                if (f == null) continue;
                Track at = shared.isEmpty() ? null : shared.get(0);
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("avatar", f.avatar);
                if (at != null) {
                    o.put("latitude", at.latitude);
                    o.put("longitude", at.longitude);
                }
                o.put("nickname", f.name);
                o.put("wx_id", f.union_id.isEmpty() ? f.user_id : f.union_id);
                o.put("distance", me.lat.isEmpty() || at == null ? 0 : (int) PlaceData.distance(num(me.lat), num(me.lng), num(at.latitude), num(at.longitude)));
                out.add(o);
            }
            return out;
        });
        API.put("delFriend", r -> {
            if (!r.s("user_id").equals(r.me.user_id)) throw new ApiError(403, "用户不符");
            String wx = r.s("wx_id");
            User f = findUser(u -> u.union_id, wx);
            if (f == null) f = S.users.get(wx);
            Set<String> mine = S.friends.getOrDefault(r.me.user_id, new LinkedHashSet<>());
            if (f == null || !mine.remove(f.user_id)) throw new ApiError(404, "好友不存在");
            S.friends.getOrDefault(f.user_id, new LinkedHashSet<>()).remove(r.me.user_id);
            return "ok";
        });

        // ranks
        API.put("addRank", r -> {
            Rank k = S.ranks.computeIfAbsent(r.me.user_id, id -> new Rank());
            k.user_id = r.me.user_id;
            k.nation_num = r.i("nation_num");
            k.province_num = r.i("province_num");
            k.city_num = r.i("city_num");
            k.track_num = r.i("track_num");
            return "ok";
        });
        API.put("getRank", r -> rankList(r.me, true));
        API.put("getRankList", r -> rankList(r.me, false));
        API.put("getAltitudeRank", r -> {
            double alt = r.d("altitude");
            Altitude a = S.altitudes.computeIfAbsent(r.me.user_id, id -> new Altitude());
            if (a.user_id == null || alt > a.altitude) {
                a.user_id = r.me.user_id;
                a.altitude = alt;
                a.address = r.s("address", "");
            }
            a.name = r.s("name", "").isEmpty() ? r.me.name : r.s("name");
            a.avatar = r.s("avatar", "").isEmpty() ? r.me.avatar : r.s("avatar");
            return altitudeModel(a, altitudesSorted().indexOf(a) + 1);
        });
        API.put("getAltitudeRankList", r -> {
            List<Altitude> list = altitudesSorted();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int i = 0; i < list.size() && i < 100; i++) out.add(altitudeModel(list.get(i), i + 1));
            return out;
        });

        // routes
        API.put("getMyRouteList", r -> S.routes.stream().filter(x -> x.user_id.equals(r.me.user_id)).collect(Collectors.toList()));
        API.put("addMyRoute", r -> {
            Route x = new Route();
            x.id = S.nextId(); x.user_id = r.me.user_id; x.title = r.s("title"); x.route = r.s("route");
            S.routes.add(x);
            return x.id;
        });
        API.put("updateMyRoute", r -> {
            Route x = ownRoute(r);
            x.title = r.s("title");
            x.route = r.s("route");
            return x.id;
        });
        API.put("delMyRoute", r -> {
            S.routes.remove(ownRoute(r));
            return "ok";
        });
        API.put("getRouteCourseList", r -> S.courses.stream()
                .map(c -> kv("name", c.get("name"), "url", r.base() + "/uploads/" + c.get("url"))).collect(Collectors.toList()));

        // markers and models
        API.put("getMarkerList", r -> markers(r, null));
        API.put("getMyMarkerList", r -> markers(r, r.me));
        API.put("addMyMarker", r -> {
            Marker m = new Marker();
            m.id = Integer.parseInt(S.nextId()); m.marker = r.s("marker"); m.user_id = r.me.user_id;
            S.markers.add(m);
            return m.id;
        });
        API.put("delMyMarker", r -> {
            int id = r.i("id");
            if (!S.markers.removeIf(m -> m.id == id && !m.isSystemIcon && r.me.user_id.equals(m.user_id))) {
                throw new ApiError(404, "图标不存在或不能删除");
            }
            return "ok";
        });
        API.put("getModelList", r -> S.models.stream().map(m -> model(m, r.base())).collect(Collectors.toList()));

        // app settings, feedback, updates
        API.put("getBannerList", r -> S.banners.stream()
                .map(b -> kv("image", r.base() + "/uploads/" + b.get("image"), "url", b.get("url"))).collect(Collectors.toList()));
        API.put("getOnlineData", r -> S.onlineData);
        API.put("feedback", r -> {
            String content = r.s("content").trim();
            if (content.isEmpty()) throw new ApiError(400, "反馈内容不能为空");
            S.feedback.add(kv("user_id", r.me.user_id, "content", content, "contact", r.s("contact", ""), "create_time", now()));
            return "ok";
        });
        API.put("checkUpdate", r -> new Text(r.i("version") >= LATEST_VERSION_CODE ? "已是最新版本" : "发现新版本 " + LATEST_VERSION_CODE));

        // VIP and orders
        API.put("getVipInfo", r -> S.vipItems);
        API.put("wxPay", r -> {
            String price = r.s("shop_price");
            int type = r.i("shop_type");
            VipItem item = S.vipItems.stream().filter(v -> v.shop_type == type && v.shop_price.equals(price)).findFirst()
                    .orElseThrow(() -> new ApiError(400, "会员套餐不存在"));
            Order o = new Order();
            o.out_trade_no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + S.nextId();
            o.user_id = r.me.user_id; o.shop_price = item.shop_price; o.shop_detail = item.shop_detail; o.shop_type = type;
            // The prepayid is made up here rather than got from WeChat Pay's unified-order call,
            // so the WeChat app has no real order behind it to pay.
            o.prepayid = "wx" + o.out_trade_no + hex(4);
            o.noncestr = hex(16);
            o.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            o.status = "NOTPAY";
            o.create_time = now();
            Map<String, String> pay = kv("appid", System.getProperty("footprint.wx.appid", "YOUR_WX_APP_ID"),
                    "partnerid", System.getProperty("footprint.wx.mchid", "YOUR_MCH_ID"), "prepayid", o.prepayid,
                    "package", "Sign=WXPay", "noncestr", o.noncestr, "timestamp", o.timestamp);
            o.sign = wxSign(pay);
            S.orders.add(o);
            return kv("appid", pay.get("appid"), "partnerid", pay.get("partnerid"), "prepayid", o.prepayid,
                    "packagestr", "Sign=WXPay", "noncestr", o.noncestr, "timestamp", o.timestamp, "sign", o.sign);
        });
    }

    private FootprintServer() { }
}
