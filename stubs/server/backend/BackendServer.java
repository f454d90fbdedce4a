// Stands in for the app's backend: a loopback HTTP server answering the Retrofit services' endpoints from what it was sent.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps users, devices, fences, files and posts in memory. Replies are {ret, message, data}, ret 0 ok;
 * an endpoint that needs a token answers ret 401 when the token is missing or unknown. Files (track
 * lines, cloud files, avatars) are served under {@link #ossBase()}.
 */
public class BackendServer {

    public static class User {
        public int id;
        public String email, password, nickname, portrait, signature, thirdUid;
        public String device;
        public List<String> devices = new ArrayList<>();
        public Set<Integer> follows = new LinkedHashSet<>();
        public boolean canPay;
        public Set<String> bought = new HashSet<>();
    }

    public static class Device {
        public String id;
        public String online = "Y";
        public byte liveType = 1;
        public String updateDate;
        public String gps = "";
        public List<Map<String, Object>> collisions = new ArrayList<>();
        public List<Map<String, Object>> startStops = new ArrayList<>();
    }

    public static class CloudFile {
        public int id;
        public String mac, fileName, fileUrl, path;
        public long fileDate, fileSize, createDate;
    }

    public static class Fence {
        public int id, userId, radius;
        public String name, address;
        public double latitude, longitude;
    }

    public static class Post {
        public int id, userId, videoTime, browseCount;
        public String fileType, des, coordinate, uploadDate, coverPicture, videoUrl, isReview;
        public ArrayList<String> pictureList = new ArrayList<>();
        public Set<Integer> likes = new LinkedHashSet<>();
        public List<Map<String, Object>> reviews = new ArrayList<>();
    }

    public static class Request {
        public String method, path, body;
        public Map<String, String> params;
    }

    private static final Object UNAUTHORIZED = new Object();
    private static final Set<String> NEEDS_TOKEN = new HashSet<>(Arrays.asList(
            "POST car/user/update", "GET car/user/bindDevice", "GET car/user/deviceList",
            "DELETE car/user/deleteUserDevice", "GET car/order/isOnline", "GET car/directive/openLive",
            "GET car/directive/closeLive", "GET car/directive/picture", "GET car/directive/video",
            "GET car/directive/location", "DELETE car/deviceFile/delete", "GET car/fence/fence",
            "POST car/fence/fence", "PUT car/fence/fence", "DELETE car/fence/fence", "GET car/fence/warn/list",
            "POST car/html/payment", "GET car/community/focuson/est", "DELETE car/rest/file",
            "POST car/rest/review", "POST car/rest/like", "DELETE car/rest/like", "POST car/rest/attention",
            "DELETE car/rest/attention", "POST car/community/upload/Picture", "POST car/community/upload/carVideo"));

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private HttpServer http;
    private int nextId = 1;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<CloudFile> cloudFiles = new ArrayList<>();
    private final List<Fence> fences = new ArrayList<>();
    private final List<Map<String, Object>> fenceWarns = new ArrayList<>();
    private final List<Post> posts = new ArrayList<>();
    private final Map<String, byte[]> blobs = new HashMap<>();
    /** The service packages on sale, by businessCode: the fields a payment answer carries. */
    private final Map<String, Map<String, Object>> packages = new HashMap<>();
    {
        packages.put("4", map("money", "19.99", "servicePackage", 4, "validityPeriod", 12, "snapPictureNumber", 0, "snapVideoNumber", 50));
        packages.put("8", map("money", "9.99", "servicePackage", 8, "validityPeriod", 12, "snapPictureNumber", 100, "snapVideoNumber", 0));
    }
    private final List<Request> requests = new ArrayList<>();

    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Base URL of the files this server serves itself (the ossPath it hands out). */
    public String ossBase() {
        return baseUrl() + "oss/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- state tests set and read ----

    public synchronized User addUser(String email, String password, String nickname) {
        User u = new User();
        u.id = nextId++;
        u.email = email;
        u.password = password;
        u.nickname = nickname;
        users.add(u);
        return u;
    }

    public synchronized User user(String email) {
        for (User u : users) {
            if (email.equals(u.email)) return u;
        }
        return null;
    }

    /** A fresh token for the user, as a login would hand out. */
    public synchronized String issueToken(String email) {
        return newToken(user(email));
    }

    public synchronized String lastCaptcha(String email) {
        return captchas.get(email);
    }

    public synchronized Device bindDevice(String email, String deviceId) {
        return bind(user(email), deviceId);
    }

    public synchronized Device device(String deviceId) {
        return devices.get(deviceId);
    }

    public synchronized void setOnline(String deviceId, boolean online) {
        device(deviceId).online = online ? "Y" : "N";
    }

    public synchronized void setPosition(String deviceId, double lat, double lng, float speed, long timeMs) {
        device(deviceId).gps = "lat=" + lat + ",long=" + lng + ",speed=" + speed + ",time=" + timeMs;
    }

    public synchronized void markAbleToPay(String email) {
        user(email).canPay = true;
    }

    /** Track lines served at ossPath + deviceId + "/gps/" + day. */
    public synchronized void putTrack(String deviceId, String day, String text) {
        blobs.put(deviceId + "/gps/" + day, text.getBytes(StandardCharsets.UTF_8));
    }

    /** Serves data at ossBase() + path and returns that URL. */
    public synchronized String putFile(String path, byte[] data) {
        blobs.put(path, data);
        return ossBase() + path;
    }

    public synchronized CloudFile addCloudFile(String deviceId, String fileName, long fileDate, byte[] data) {
        CloudFile f = new CloudFile();
        f.id = nextId++;
        f.mac = deviceId;
        f.fileName = fileName;
        f.fileDate = fileDate;
        f.createDate = System.currentTimeMillis();
        f.fileSize = data.length;
        f.path = deviceId + "/files/" + f.id + "/" + fileName;
        f.fileUrl = putFile(f.path, data);
        cloudFiles.add(f);
        return f;
    }

    public synchronized List<CloudFile> cloudFiles() {
        return new ArrayList<>(cloudFiles);
    }

    public synchronized void addCollision(String deviceId, long time, double lat, double lng) {
        device(deviceId).collisions.add(map("collisionTime", time, "lat", lat, "lng", lng));
    }

    /** type 2 start, 3 stop (InfoNoticeBean). */
    public synchronized void addStartStop(String deviceId, int type, long time) {
        device(deviceId).startStops.add(map("id", nextId++, "mac", deviceId, "type", type, "createDate", time));
    }

    public synchronized List<Fence> fences(String email) {
        return fencesOf(user(email));
    }

    public synchronized void addFenceWarn(int fenceId, int action) {
        Fence f = fence(fenceId);
        fenceWarns.add(map("warnId", nextId++, "fenceId", f.id, "fenceName", f.name, "fenceAction", action,
                "createDate", now(), "userId", f.userId));
    }

    /** fileType "100" video (mediaUrl is the video) or "200" picture. */
    public synchronized Post addPost(String email, String fileType, String des, String mediaUrl) {
        Post p = newPost(user(email), fileType, des);
        if ("100".equals(fileType)) {
            p.videoUrl = mediaUrl;
        } else {
            p.coverPicture = mediaUrl;
            p.pictureList.add(mediaUrl);
        }
        return p;
    }

    public synchronized Post post(int resourceId) {
        for (Post p : posts) {
            if (p.id == resourceId) return p;
        }
        return null;
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    /** The last request to path (with or without the leading '/'), or null. */
    public synchronized Request lastRequest(String path) {
        String want = path.startsWith("/") ? path : "/" + path;
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals(want)) return requests.get(i);
        }
        return null;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) parseForm(query, params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String text = new String(body, StandardCharsets.UTF_8);
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text, params);
            } else if (text.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : gson.fromJson(text, JsonObject.class).entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                }
            }
            Object reply;
            synchronized (this) {
                Request r = new Request();
                r.method = ex.getRequestMethod();
                r.path = ex.getRequestURI().getPath();
                r.params = params;
                r.body = text;
                requests.add(r);
                reply = answer(r.method, r.path.substring(1), params, files);
            }
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (reply == UNAUTHORIZED) {
                send(ex, 200, "application/json", gson.toJson(map("ret", 401, "message", "invalid token")).getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof byte[]) {
                String ct = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
                send(ex, 200, ct != null ? ct : "text/plain", (byte[]) reply);
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        OutputStream out = ex.getResponseBody();
        out.write(data);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> params) {
        try {
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Text parts go into params; a part with a filename goes into files (its name into params). */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String data = part.substring(headEnd + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            Matcher filename = FILENAME.matcher(head);
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (filename.find()) {
                params.put(name.group(1), filename.group(1));
                files.put(name.group(1), bytes);
            } else {
                params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- endpoints ----

    private Object answer(String method, String path, Map<String, String> p, Map<String, byte[]> files) {
        String token = p.containsKey("access_token") ? p.get("access_token") : p.get("accessToken");
        User me = token == null ? null : tokens.get(token);
        if (me == null && NEEDS_TOKEN.contains(method + " " + path)) return UNAUTHORIZED;
        if (path.startsWith("oss/")) return "GET".equals(method) ? blobs.get(path.substring(4)) : null;
        switch (method + " " + path) {
            case "GET car/user2/captcha": {
                String code = String.format("%06d", random.nextInt(1000000));
                captchas.put(p.get("email"), code);
                return ok(null);
            }
            case "POST car/user2/signup": {
                if (user(p.get("email")) != null) return fail(10101, "email already registered");
                if (!checkCode(p)) return fail(10105, "wrong verification code");
                addUser(p.get("email"), p.get("password"), null);
                return ok(null);
            }
            case "POST car/user2/resetPassword": {
                User u = user(p.get("email"));
                if (u == null) return fail(10105, "user not found");
                if (!checkCode(p)) return fail(10106, "wrong verification code");
                u.password = p.get("password");
                return ok(null);
            }
            case "POST car/user2/login": {
                User u = user(p.get("email"));
                if (u == null) return fail(10106, "user not found");
                if (!u.password.equals(p.get("password"))) return fail(10104, "wrong email or password");
                return ok(userInfo(u, newToken(u)));
            }
            case "POST car/thirdParty/login": {
                User u = null;
                for (User x : users) {
                    if (p.get("uid").equals(x.thirdUid)) u = x;
                }
                if (u == null) {
                    u = addUser(null, null, p.get("nickName"));
                    u.thirdUid = p.get("uid");
                }
                return ok(userInfo(u, newToken(u)));
            }
            case "POST car/user/update": {
                if (p.containsKey("nickname")) me.nickname = p.get("nickname");
                byte[] image = files.get("image");
                if (image != null && image.length > 0) {
                    me.portrait = putFile("avatar/" + me.id + "/" + p.get("image"), image);
                }
                return ok(map("nickName", me.nickname, "userName", me.email, "portrait", me.portrait, "email", me.email));
            }
            case "GET car/user/bindDevice": {
                String id = p.get("deviceId");
                if (id == null || id.isEmpty()) return fail(10201, "device does not exist");
                Device d = bind(me, id);
                return ok(map("isOpenStore", 0, "ossPath", ossBase(), "liveType", d.liveType,
                        "rtmAccount", map("deviceAccount", d.id, "userAccount", String.valueOf(me.id))));
            }
            case "GET car/user/deviceList": {
                List<Object> list = new ArrayList<>();
                for (String id : me.devices) {
                    Device d = devices.get(id);
                    list.add(map("stationId", d.id, "liveType", d.liveType, "updateDate", d.updateDate, "indate", 0));
                }
                return ok(list);
            }
            case "DELETE car/user/deleteUserDevice": {
                me.devices.remove(p.get("deviceId"));
                if (p.get("deviceId").equals(me.device)) me.device = null;
                return ok(null);
            }
            case "GET car/order/isOnline": {
                Device d = devices.get(p.get("deviceId"));
                if (d == null) return fail(10201, "device does not exist");
                return ok(map("status", "Y".equals(d.online) ? 1 : 0, "isOnline", d.online));
            }
            case "GET car/directive/remoteWakeup":
            case "GET car/directive/openLive":
            case "GET car/directive/closeLive":
            case "GET car/directive/picture":
            case "GET car/directive/video": {
                Device d = devices.get(p.get("deviceId"));
                if (d == null) return fail(10201, "device does not exist");
                if (!"Y".equals(d.online) && !path.endsWith("remoteWakeup")) return fail(10203, "device offline");
                return ok(null);
            }
            case "GET car/directive/location": {
                Device d = devices.get(p.get("deviceId"));
                if (d == null) return fail(10201, "device does not exist");
                return ok(map("gps", d.gps, "isOnline", d.online));
            }
            case "GET car/deviceFile/list": {
                List<CloudFile> list = new ArrayList<>();
                long before = Long.parseLong(p.get("fileDate"));
                for (CloudFile f : cloudFiles) {
                    if (f.mac.equals(p.get("mac")) && (before == 0 || f.fileDate < before)) list.add(f);
                }
                Collections.sort(list, (a, b) -> Long.compare(b.fileDate, a.fileDate));
                int total = list.size();
                List<CloudFile> page = list.subList(0, Math.min(total, Integer.parseInt(p.get("size"))));
                return ok(map("data", page, "total", total));
            }
            case "DELETE car/deviceFile/delete": {
                List<String> ids = Arrays.asList(p.get("ids").split(","));
                for (CloudFile f : new ArrayList<>(cloudFiles)) {
                    if (ids.contains(String.valueOf(f.id)) && me.devices.contains(f.mac)) {
                        cloudFiles.remove(f);
                        blobs.remove(f.path);
                    }
                }
                return ok(null);
            }
            case "GET car/startStop/list": {
                Device d = devices.get(p.get("deviceId"));
                if (d == null) return fail(10201, "device does not exist");
                Map<String, Object> page = page(d.startStops, p);
                return ok(map("data", page.get("items"), "total", d.startStops.size()));
            }
            case "GET car/collision/list": {
                Device d = devices.get(p.get("deviceId"));
                if (d == null) return fail(10201, "device does not exist");
                return ok(page(d.collisions, p));
            }
            case "GET car/fence/fence":
                return ok(fencesOf(me));
            case "POST car/fence/fence":
            case "PUT car/fence/fence": {
                if (me.device == null) return fail(404, "bind a device first");
                Fence f = "POST".equals(method) ? new Fence() : fence(Integer.parseInt(p.get("id")));
                if (f == null || f.id != 0 && f.userId != me.id) return fail(40402, "fence not found");
                for (Fence x : fences) {
                    if (x.userId == me.id && x != f && x.name.equals(p.get("name"))) return fail(40401, "fence name already exists");
                }
                if (f.id == 0) {
                    f.id = nextId++;
                    f.userId = me.id;
                    fences.add(f);
                }
                f.name = p.get("name");
                f.address = p.get("address");
                f.radius = Integer.parseInt(p.get("radius"));
                f.latitude = Double.parseDouble(p.get("latitude"));
                f.longitude = Double.parseDouble(p.get("longitude"));
                return ok(map("id", f.id));
            }
            case "DELETE car/fence/fence": {
                if (me.device == null) return fail(404, "bind a device first");
                Fence f = fence(Integer.parseInt(p.get("id")));
                if (f == null || f.userId != me.id) return fail(40402, "fence not found");
                fences.remove(f);
                return ok(null);
            }
            case "GET car/fence/warn/list": {
                if (me.device == null) return fail(404, "bind a device first");
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> w : fenceWarns) {
                    if (w.get("userId").equals(me.id)) list.add(w);
                }
                return ok(list);
            }
            case "POST car/html/payment": {
                String order = p.get("mac") + "/" + p.get("businessCode");
                Map<String, Object> pack = packages.get(p.get("businessCode"));
                if (pack == null) return fail(404, "service package not found");
                if (me.bought.contains(order)) return fail(50501, "already bought this service package");
                if (!me.canPay) return fail(10302, "bind a bank card");
                me.bought.add(order);
                Map<String, Object> paid = map("orderNo", "NO" + (nextId++), "packageCode", p.get("businessCode"),
                        "createDate", System.currentTimeMillis(), "payStatus", "paid");
                paid.putAll(pack);
                return ok(paid);
            }
            case "GET car/community/newest":
            case "GET car/community/focuson/est":
            case "GET car/rest/video/share": {
                List<Object> list = new ArrayList<>();
                for (int i = posts.size() - 1; i >= 0; i--) {
                    Post x = posts.get(i);
                    if (path.equals("car/community/newest") || path.equals("car/community/focuson/est") && me.follows.contains(x.userId)
                            || path.equals("car/rest/video/share") && x.userId == Integer.parseInt(p.get("userId"))) {
                        list.add(postJson(x, me));
                    }
                }
                return ok(page(list, p));
            }
            case "GET car/community/picture/detail":
            case "GET car/community/video/detail": {
                Post x = post(Integer.parseInt(p.get("resourceId")));
                if (x == null) return fail(404, "resource not found");
                Map<String, Object> data = postJson(x, me);
                data.put("id", x.id);
                data.put("createDate", x.uploadDate);
                data.put("likeList", likeUsers(x, me));
                data.put("reviewList", reviews(x));
                return ok(data);
            }
            case "PUT car/rest/file": {
                Post x = post(Integer.parseInt(p.get("resourceId")));
                if (x == null) return fail(404, "resource not found");
                x.browseCount++;
                return ok(null);
            }
            case "DELETE car/rest/file": {
                Post x = post(Integer.parseInt(p.get("resourceId")));
                if (x == null || x.userId != me.id) return fail(404, "resource not found");
                posts.remove(x);
                return ok(null);
            }
            case "GET car/rest/review": {
                Post x = post(Integer.parseInt(p.get("resourceId")));
                if (x == null) return fail(404, "resource not found");
                return ok(page(reviews(x), p));
            }
            case "POST car/rest/review": {
                Post x = post(Integer.parseInt(p.get("resourceId")));
                if (x == null) return fail(404, "resource not found");
                User reply = userById(Integer.parseInt(p.get("replyUserId")));
                x.reviews.add(map("userId", me.id, "message", p.get("message"), "reviewTime", now(),
                        "resourceId", x.id, "replyUserName", reply == null ? null : reply.nickname, "level", x.reviews.size() + 1));
                return ok(null);
            }
            case "GET car/rest/like": {
                Post x = post(Integer.parseInt(p.get("resourceId")));
                if (x == null) return fail(404, "resource not found");
                return ok(page(likeUsers(x, null), p));
            }
            case "POST car/rest/like":
            case "DELETE car/rest/like": {
                Post x = post(Integer.parseInt(p.get("resourceId")));
                if (x == null) return fail(404, "resource not found");
                if ("POST".equals(method)) x.likes.add(me.id); else x.likes.remove(me.id);
                return ok(null);
            }
            case "GET car/rest/attention": {
                int userId = Integer.parseInt(p.get("userId"));
                User u = userById(userId);
                List<Object> list = new ArrayList<>();
                for (User x : users) {
                    boolean listed = "0".equals(p.get("type")) ? u != null && u.follows.contains(x.id) : x.follows.contains(userId);
                    if (listed) list.add(userJson(x, u, 0));
                }
                return ok(page(list, p));
            }
            case "POST car/rest/attention":
            case "DELETE car/rest/attention": {
                Integer by = Integer.valueOf(p.get("byUserId"));
                if (userById(by) == null) return fail(404, "user not found");
                if ("POST".equals(method)) me.follows.add(by); else me.follows.remove(by);
                return ok(null);
            }
            case "GET car/rest/person": {
                User u = userById(Integer.parseInt(p.get("userId")));
                if (u == null) return fail(404, "user not found");
                int fans = 0;
                for (User x : users) {
                    if (x.follows.contains(u.id)) fans++;
                }
                int liked = 0;
                for (Post x : posts) {
                    if (x.likes.contains(u.id)) liked++;
                }
                return ok(map("userId", u.id, "nickname", u.nickname, "portrait", u.portrait, "signature", u.signature,
                        "fansCount", fans, "focusCount", u.follows.size(), "collectCount", liked,
                        "isFocus", me != null && me.follows.contains(u.id) ? "Y" : "N"));
            }
            case "POST car/community/upload/Picture":
            case "POST car/community/upload/carVideo": {
                boolean video = path.endsWith("carVideo");
                Post x = newPost(me, p.get("fileType"), p.get("des"));
                x.coordinate = p.get("coordinate");
                x.isReview = p.get("isReview");
                String url = null;
                for (CloudFile f : cloudFiles) {
                    if (me.devices.contains(f.mac) && f.fileName.equals(p.get(video ? "videoName" : "pictureName"))) url = f.fileUrl;
                }
                if (video) {
                    x.videoUrl = url;
                    x.videoTime = Integer.parseInt(p.get("videoTime"));
                } else if (url != null) {
                    x.coverPicture = url;
                    x.pictureList.add(url);
                }
                return ok(map("share_address", baseUrl() + "car/community/" + (video ? "video" : "picture")
                        + "/detail?resourceId=" + x.id, "title", x.des, "cover_picture", x.coverPicture));
            }
            default:
                return null;
        }
    }

    // ---- helpers ----

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, Object> ok(Object data) {
        return map("ret", 0, "message", "ok", "data", data);
    }

    private static Map<String, Object> fail(int ret, String message) {
        return map("ret", ret, "message", message);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** {_meta: {totalCount, pageCount, currentPage, perPage}, items} for query page/per_page (page from 1). */
    private static Map<String, Object> page(List<?> all, Map<String, String> p) {
        int page = Integer.parseInt(p.get("page"));
        int per = Integer.parseInt(p.get("per_page"));
        int from = Math.min(all.size(), (page - 1) * per);
        List<?> items = all.subList(from, Math.min(all.size(), from + per));
        return map("_meta", map("totalCount", all.size(), "pageCount", (all.size() + per - 1) / per,
                "currentPage", page, "perPage", per), "items", items);
    }

    private boolean checkCode(Map<String, String> p) {
        String code = captchas.get(p.get("email"));
        if (code == null || !code.equals(p.get("checkCode"))) return false;
        captchas.remove(p.get("email"));
        return true;
    }

    private String newToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    private User userById(int id) {
        for (User u : users) {
            if (u.id == id) return u;
        }
        return null;
    }

    private Fence fence(int id) {
        for (Fence f : fences) {
            if (f.id == id) return f;
        }
        return null;
    }

    private List<Fence> fencesOf(User u) {
        List<Fence> list = new ArrayList<>();
        for (Fence f : fences) {
            if (f.userId == u.id) list.add(f);
        }
        return list;
    }

    private Device bind(User u, String deviceId) {
        Device d = devices.get(deviceId);
        if (d == null) {
            d = new Device();
            d.id = deviceId;
            devices.put(deviceId, d);
        }
        d.updateDate = now();
        if (!u.devices.contains(deviceId)) u.devices.add(deviceId);
        u.device = deviceId;
        return d;
    }

    private Map<String, Object> userInfo(User u, String token) {
        Device d = u.device == null ? null : devices.get(u.device);
        return map("accessToken", token, "userId", u.id, "userName", u.email, "email", u.email,
                "nickName", u.nickname, "portrait", u.portrait, "deviceId", u.device, "isOpenStore", 0,
                "liveType", d == null ? 0 : d.liveType, "ossPath", ossBase(),
                "rtmAccount", d == null ? null : map("deviceAccount", d.id, "userAccount", String.valueOf(u.id)));
    }

    /** LikeUserBean; isFocusOn tells whether viewer follows u. */
    private Map<String, Object> userJson(User u, User viewer, int resourceId) {
        return map("userId", u.id, "nickname", u.nickname, "portrait", u.portrait, "signature", u.signature,
                "resourceId", resourceId, "isFocusOn", viewer != null && viewer.follows.contains(u.id) ? "Y" : "N");
    }

    private Post newPost(User u, String fileType, String des) {
        Post x = new Post();
        x.id = nextId++;
        x.userId = u.id;
        x.fileType = fileType;
        x.des = des;
        x.uploadDate = now() + ".0";
        posts.add(x);
        return x;
    }

    /** TypeVideoBean as seen by viewer (may be null). */
    private Map<String, Object> postJson(Post x, User viewer) {
        User u = userById(x.userId);
        return map("resourceId", x.id, "userId", x.userId, "nickname", u.nickname, "portrait", u.portrait,
                "fileType", x.fileType, "des", x.des, "coordinate", x.coordinate, "uploadDate", x.uploadDate,
                "coverPicture", x.coverPicture, "videoUrl", x.videoUrl, "videoTime", x.videoTime,
                "pictureList", x.pictureList, "thumbnailList", x.pictureList, "browseCount", x.browseCount,
                "replyCount", x.reviews.size(), "likeCount", x.likes.size(), "isReview", x.isReview,
                "isLike", viewer != null && x.likes.contains(viewer.id) ? "Y" : "N",
                "isFocus", viewer != null && viewer.follows.contains(x.userId) ? "Y" : "N");
    }

    private List<Object> likeUsers(Post x, User viewer) {
        List<Object> list = new ArrayList<>();
        for (Integer id : x.likes) list.add(userJson(userById(id), viewer, x.id));
        return list;
    }

    /** ReviewBean list, newest first. */
    private List<Object> reviews(Post x) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : x.reviews) {
            User u = userById((Integer) r.get("userId"));
            Map<String, Object> m = new LinkedHashMap<>(r);
            m.put("nickname", u.nickname);
            m.put("portrait", u.portrait);
            list.add(0, m);
        }
        return list;
    }
}
