// Stand-in for the car's head unit: the JSON-line command server (TCP 8859) and the app icon
// endpoint (HTTP 3333) the app talks to over the car's WiFi, answering from what it is sent and holds.
package headunit;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public class HeadUnitServer {
    public static final int PORT = 8859;
    public static final int ICON_PORT = 3333;

    private final Gson gson = new Gson();
    private final List<JsonObject> received = new ArrayList<>();
    private final Set<JsonObject> taken = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    private String deviceId;
    private boolean refuseAuth;
    private final JsonArray apps = new JsonArray();
    /**
     * The track list is fixed: these three entries are all the music the stub reports, and 2005
     * and 2006 only cycle through them.
     */
    private final String[][] playlist = {
            {"Highway Morning", "The Dashboards", "Long Road", "/sdcard/Music/highway_morning.mp3"},
            {"Rain on the Roof", "Wipers", "Night Drive", "/sdcard/Music/rain_on_the_roof.mp3"},
            {"Last Exit", "Cruise Control", "Long Road", "/sdcard/Music/last_exit.mp3"}};
    private int track;
    private boolean playing;
    /** One {min, max, cur, type} per volume type. */
    private final int[][] volumes = {{0, 30, 12, 0}};
    /** {min, max, cur}. */
    private final int[] brightness = {10, 100, 60};
    private JsonObject naviInfo;
    private JsonObject splitLeft;
    private JsonObject splitRight;
    private boolean splitOpen;
    private final List<Integer> buttons = new ArrayList<>();

    private ServerSocket serverSocket;
    private HttpServer iconServer;

    public HeadUnitServer(String deviceId) {
        this.deviceId = deviceId;
        addApp("Music", "com.headunit.music", "com.headunit.music.PlayerActivity", true, "media");
        addApp("Navigation", "com.headunit.navi", "com.headunit.navi.MapActivity", true, "navi");
        addApp("Radio", "com.headunit.radio", "com.headunit.radio.TunerActivity", false, "media");
        addApp("Settings", "com.headunit.settings", "com.headunit.settings.SettingsActivity", false, "system");
    }

    public void start() throws IOException {
        start(PORT, ICON_PORT);
    }

    /** Port 0 picks any free port; port() and iconPort() tell which. */
    public void start(int port, int iconPort) throws IOException {
        // Both servers bind the loopback address, so only clients on this machine reach them, not
        // devices on a WiFi network as with the car itself.
        InetAddress loopback = InetAddress.getLoopbackAddress();
        serverSocket = new ServerSocket(port, 50, loopback);
        iconServer = HttpServer.create(new InetSocketAddress(loopback, iconPort), 0);
        iconServer.createContext("/", this::serveIcon);
        iconServer.start();
        Thread acceptor = new Thread(this::acceptLoop, "headunit-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        for (Socket client : clients) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
        iconServer.stop(0);
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public int iconPort() {
        return iconServer.getAddress().getPort();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                clients.add(client);
                Thread reader = new Thread(() -> readLoop(client), "headunit-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Socket client) {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                JsonObject frame = gson.fromJson(line, JsonObject.class);
                synchronized (received) {
                    received.add(frame);
                    received.notifyAll();
                }
                for (JsonObject reply : handle(frame)) {
                    write(client, reply);
                }
            }
        } catch (IOException | RuntimeException e) {
            // The app went away or sent something that is not a frame: drop this client.
        } finally {
            clients.remove(client);
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void write(Socket client, JsonObject frame) throws IOException {
        synchronized (client) {
            OutputStream out = client.getOutputStream();
            out.write((gson.toJson(frame) + "\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
        }
    }

    /** The replies to one frame, in the order they are sent. */
    private synchronized List<JsonObject> handle(JsonObject req) {
        List<JsonObject> replies = new ArrayList<>();
        int cmd = intOf(req, "cmd");
        switch (cmd) {
            case 2001: {
                JsonObject cmdInfo = objOf(req, "cmdInfo");
                String auth = cmdInfo != null && cmdInfo.has("auth") ? cmdInfo.get("auth").getAsString() : null;
                if (refuseAuth) {
                    replies.add(reply(req, 1, "The head unit refused the connection"));
                } else if (auth == null || !auth.equals(deviceId)) {
                    replies.add(reply(req, 2, "Wrong device id"));
                } else {
                    replies.add(reply(req, 0, null));
                    JsonObject list = new JsonObject();
                    list.addProperty("cmd", 2002);
                    list.addProperty("cmdResult", 0);
                    list.add("apps", apps.deepCopy());
                    replies.add(list);
                }
                break;
            }
            case 2002: {
                JsonObject r = reply(req, 0, null);
                r.add("apps", apps.deepCopy());
                replies.add(r);
                break;
            }
            case 2003: {
                JsonObject app = findApp(firstPackage(req, 0));
                if (app == null) {
                    replies.add(reply(req, 3, "No such app: " + firstPackage(req, 0)));
                    break;
                }
                for (JsonElement e : apps) {
                    e.getAsJsonObject().addProperty("isOpen", false);
                }
                app.addProperty("isOpen", true);
                JsonObject r = reply(req, 0, null);
                JsonArray opened = new JsonArray();
                opened.add(app.deepCopy());
                r.add("apps", opened);
                replies.add(r);
                break;
            }
            case 2005:
            case 2006:
            case 2012:
            case 2013: {
                if (cmd == 2005) {
                    track = (track + playlist.length - 1) % playlist.length;
                } else if (cmd == 2006) {
                    track = (track + 1) % playlist.length;
                }
                playing = cmd != 2013;
                JsonObject r = reply(req, 0, null);
                r.add("musicInfo", track());
                replies.add(r);
                break;
            }
            case 2007: {
                JsonObject cmdInfo = objOf(req, "cmdInfo");
                JsonObject navi = cmdInfo == null ? null : objOf(cmdInfo, "naviInfo");
                if (navi == null || objOf(navi, "point") == null) {
                    replies.add(reply(req, 4, "No destination"));
                } else {
                    naviInfo = navi;
                    replies.add(reply(req, 0, null));
                }
                break;
            }
            case 2008: {
                // Volumes in the request set the cur of their type; without any it only asks.
                if (req.has("volumes") && req.get("volumes").isJsonArray()) {
                    for (JsonElement e : req.getAsJsonArray("volumes")) {
                        JsonObject v = e.getAsJsonObject();
                        // Only type 0 is held, so entries of any other type change nothing, yet
                        // the reply still lists the held volume.
                        for (int[] held : volumes) {
                            if (held[3] == intOf(v, "type")) {
                                held[2] = clamp(intOf(v, "cur"), held[0], held[1]);
                            }
                        }
                    }
                }
                JsonObject r = reply(req, 0, null);
                JsonArray list = new JsonArray();
                for (int[] held : volumes) {
                    JsonObject v = new JsonObject();
                    v.addProperty("min", held[0]);
                    v.addProperty("max", held[1]);
                    v.addProperty("cur", held[2]);
                    v.addProperty("type", held[3]);
                    list.add(v);
                }
                r.add("volumes", list);
                replies.add(r);
                break;
            }
            case 2009: {
                // A brightness in the request sets cur; without one it only asks.
                JsonObject b = objOf(req, "brightness");
                if (b != null) {
                    brightness[2] = clamp(intOf(b, "cur"), brightness[0], brightness[1]);
                }
                JsonObject r = reply(req, 0, null);
                JsonObject held = new JsonObject();
                held.addProperty("min", brightness[0]);
                held.addProperty("max", brightness[1]);
                held.addProperty("cur", brightness[2]);
                r.add("brightness", held);
                replies.add(r);
                break;
            }
            case 2010:
            case 2011: {
                JsonObject left = findApp(firstPackage(req, 0));
                JsonObject right = findApp(firstPackage(req, 1));
                if (cmd == 2010 && (left == null || right == null)) {
                    replies.add(reply(req, 5, "Choose two apps"));
                    break;
                }
                if (cmd == 2010 && !(left.get("supportSplit").getAsBoolean() && right.get("supportSplit").getAsBoolean())) {
                    replies.add(reply(req, 6, "This app cannot share the screen"));
                    break;
                }
                if (cmd == 2010) {
                    splitLeft = left;
                    splitRight = right;
                }
                splitOpen = cmd == 2010;
                JsonObject r = reply(req, 0, null);
                JsonArray pair = new JsonArray();
                if (splitLeft != null) {
                    pair.add(splitLeft.deepCopy());
                    pair.add(splitRight.deepCopy());
                }
                r.add("apps", pair);
                replies.add(r);
                break;
            }
            case 2014:
                buttons.add(intOf(req, "buttonCode"));
                replies.add(reply(req, 0, null));
                break;
            default:
                // 2000: the app echoes heartbeats, so answering would loop.
                break;
        }
        return replies;
    }

    private JsonObject reply(JsonObject req, int result, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("cmd", intOf(req, "cmd"));
        r.addProperty("cmdResult", result);
        r.addProperty("screenId", intOf(req, "screenId"));
        if (msg != null) {
            r.addProperty("msg", msg);
        }
        return r;
    }

    private static int intOf(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    private static JsonObject objOf(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonObject() ? o.getAsJsonObject(name) : null;
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static String firstPackage(JsonObject req, int index) {
        if (!req.has("apps") || !req.get("apps").isJsonArray() || req.getAsJsonArray("apps").size() <= index) {
            return null;
        }
        JsonElement app = req.getAsJsonArray("apps").get(index);
        if (!app.isJsonObject() || !app.getAsJsonObject().has("packageName")) {
            return null;
        }
        return app.getAsJsonObject().get("packageName").getAsString();
    }

    private synchronized JsonObject findApp(String packageName) {
        for (JsonElement e : apps) {
            if (e.getAsJsonObject().get("packageName").getAsString().equals(packageName)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private void serveIcon(HttpExchange exchange) throws IOException {
        String packageName = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("packageName=")) {
                    packageName = decode(pair.substring("packageName=".length()));
                }
            }
        }
        if (findApp(packageName) == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        // Every known package gets a generated 48 by 48 PNG in one colour taken from its name's
        // hash, not the app's own icon.
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(packageName.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        exchange.getResponseBody().write(png.toByteArray());
        exchange.close();
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s, "UTF-8");
    }

    // ---- for tests and the start ----

    /** Every frame received from the app so far, heartbeats included, in arrival order. */
    public List<JsonObject> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /**
     * Waits for a frame with this cmd that no earlier waitFor returned, and returns it (null when
     * none arrives within timeoutMs).
     */
    public JsonObject waitFor(int cmd, long timeoutMs) throws InterruptedException {
        long deadline = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                for (JsonObject frame : received) {
                    if (intOf(frame, "cmd") == cmd && !taken.contains(frame)) {
                        taken.add(frame);
                        return frame;
                    }
                }
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    /** Sends a frame to every connected app. */
    public void send(JsonObject frame) throws IOException {
        for (Socket client : clients) {
            write(client, frame);
        }
    }

    /** Sends the head unit's own heartbeat (2000); the app echoes it back. */
    public void sendHeartbeat() throws IOException {
        JsonObject beat = new JsonObject();
        beat.addProperty("cmd", 2000);
        beat.addProperty("cmdResult", 0);
        send(beat);
    }

    /** Writes text to every connected app as it is, without a line end (e.g. part of a frame). */
    public void sendRaw(String text) throws IOException {
        for (Socket client : clients) {
            synchronized (client) {
                OutputStream out = client.getOutputStream();
                out.write(text.getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    public int clientCount() {
        return clients.size();
    }

    public synchronized void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public synchronized String deviceId() {
        return deviceId;
    }

    public synchronized void setRefuseAuth(boolean refuseAuth) {
        this.refuseAuth = refuseAuth;
    }

    public synchronized void addApp(String name, String packageName, String activity, boolean supportSplit, String type) {
        JsonObject app = new JsonObject();
        app.addProperty("name", name);
        app.addProperty("packageName", packageName);
        app.addProperty("activity", activity);
        app.addProperty("supportSplit", supportSplit);
        app.addProperty("type", type);
        app.addProperty("isOpen", false);
        apps.add(app);
    }

    public synchronized JsonArray apps() {
        return apps.deepCopy();
    }

    /** Package of the app marked open, or null. */
    public synchronized String openApp() {
        for (JsonElement e : apps) {
            if (e.getAsJsonObject().get("isOpen").getAsBoolean()) {
                return e.getAsJsonObject().get("packageName").getAsString();
            }
        }
        return null;
    }

    public synchronized void setTrack(int index) {
        track = index;
    }

    /** musicInfo {title, artist, album, file} of the current track. */
    public synchronized JsonObject track() {
        JsonObject info = new JsonObject();
        info.addProperty("title", playlist[track][0]);
        info.addProperty("artist", playlist[track][1]);
        info.addProperty("album", playlist[track][2]);
        info.addProperty("file", playlist[track][3]);
        return info;
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    /** Current volume of type 0. */
    public synchronized int volume() {
        return volumes[0][2];
    }

    public synchronized void setVolume(int cur) {
        volumes[0][2] = clamp(cur, volumes[0][0], volumes[0][1]);
    }

    public synchronized int brightness() {
        return brightness[2];
    }

    public synchronized void setBrightness(int cur) {
        brightness[2] = clamp(cur, brightness[0], brightness[1]);
    }

    /** The last naviInfo {location, point{latitude, longitude}} sent with 2007, or null. */
    public synchronized JsonObject naviInfo() {
        return naviInfo == null ? null : naviInfo.deepCopy();
    }

    /** Packages of the split pair {left, right}, or null before any split was opened. */
    public synchronized String[] splitApps() {
        return splitLeft == null ? null : new String[]{
                splitLeft.get("packageName").getAsString(), splitRight.get("packageName").getAsString()};
    }

    public synchronized boolean isSplitOpen() {
        return splitOpen;
    }

    /** buttonCodes received with 2014, in order. */
    public synchronized List<Integer> buttons() {
        return new ArrayList<>(buttons);
    }

    /** Usage: HeadUnitServer [deviceId [port [iconPort]]] */
    public static void main(String[] args) throws Exception {
        HeadUnitServer server = new HeadUnitServer(args.length > 0 ? args[0] : "HU-0001");
        server.start(args.length > 1 ? Integer.parseInt(args[1]) : PORT, args.length > 2 ? Integer.parseInt(args[2]) : ICON_PORT);
        System.out.println("Head unit " + server.deviceId() + " on 127.0.0.1:" + server.port()
                + ", icons on http://127.0.0.1:" + server.iconPort() + "/?cmd=2005&packageName=<pkg>");
        Thread.currentThread().join();
    }
}
