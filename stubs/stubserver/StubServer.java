// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers every ApiService
// path (StubApi), keeps OSS object uploads (PUT), serves the APK and the zipped H5 bundle, and sends
// GET /socket on to a WebSocket server that records the location frames it receives.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final SocketServer socket;
    private final StubApi api;
    private final Map<String, byte[]> downloads = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Gson gson = new Gson();

    private StubServer(int port) throws Exception {
        Seed seed = Seed.load();
        socket = new SocketServer();
        socket.start();
        if (!socket.started.await(10, TimeUnit.SECONDS)) throw new IOException("websocket server did not start");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        downloads.put(seed.version.apk, resource(seed.version.apk));
        downloads.put(seed.h5.file_name, zip(seed.h5.folder));
        JsonObject h5 = gson.fromJson(new String(resource(seed.h5.folder + "/version.json"), StandardCharsets.UTF_8), JsonObject.class);
        api = new StubApi(seed, url(), h5.get("version").getAsInt());
        http.start();
    }

    /**
     * port 为 0 时用空闲端口
     */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("stub server", e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    // ---------- 给测试看的 ----------

    public List<StubApi.Visit> getVisits() {
        synchronized (api) {
            return new ArrayList<>(api.visits);
        }
    }

    public List<Map<String, Object>> getDynamics() {
        synchronized (api) {
            return new ArrayList<>(api.dynamics);
        }
    }

    /**
     * 刷新 token 时上报的推送设备号
     */
    public String getDeviceId(int userId) {
        synchronized (api) {
            return api.deviceIds.get(userId);
        }
    }

    public Map<String, byte[]> getUploads() {
        synchronized (uploads) {
            return new LinkedHashMap<>(uploads);
        }
    }

    public List<String> getSocketMessages() {
        synchronized (socket.messages) {
            return new ArrayList<>(socket.messages);
        }
    }

    /**
     * 换掉服务器的时钟（“今天”“本月”和下班时间都按它算）
     */
    public void setClock(Clock clock) {
        synchronized (api) {
            api.clock = clock;
        }
    }

    // ---------- HTTP ----------

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path);
            } else if (method.equals("GET") && path.startsWith("/download/") && downloads.containsKey(path.substring(10))) {
                send(ex, 200, "application/octet-stream", downloads.get(path.substring(10)));
            } else if (method.equals("GET") && path.equals("/socket")) {
                String query = ex.getRequestURI().getRawQuery();
                ex.getResponseHeaders().set("Location", "http://127.0.0.1:" + socket.getPort() + "/socket" + (query == null ? "" : "?" + query));
                send(ex, 307, "text/plain", new byte[0]);
            } else if (method.equals("PUT")) {
                byte[] body = readAll(ex.getRequestBody());
                uploads.put(path, body);
                ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
                ex.getResponseHeaders().set("x-oss-request-id", Integer.toHexString(path.hashCode()));
                send(ex, 200, "text/plain", new byte[0]);
            } else {
                envelope(ex, 404, 404, "接口不存在", null);
            }
        } catch (RuntimeException e) {
            envelope(ex, 500, 500, String.valueOf(e), null);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
        if (ex.getRequestMethod().equals("POST")) {
            params.putAll(parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
        }
        StubApi.Req req = new StubApi.Req(params);
        req.token = ex.getRequestHeaders().getFirst("token");
        Object data;
        int code = 200;
        String msg = "success";
        synchronized (api) {
            try {
                if (!StubApi.isOpen(path)) {
                    Integer user = api.userOf(req.token);
                    if (user == null) {
                        throw new StubApi.Fail(401, req.token == null || req.token.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
                    }
                    req.userId = user;
                }
                data = api.call(path, req);
                if (data == null) {
                    code = 404;
                    msg = "接口不存在";
                }
            } catch (StubApi.Fail f) {
                data = null;
                code = f.code;
                msg = f.getMessage();
            } catch (NumberFormatException e) {
                data = null;
                code = 400;
                msg = "参数错误：" + e.getMessage();
            }
        }
        envelope(ex, 200, code, msg, data);
    }

    private void envelope(HttpExchange ex, int httpStatus, int code, String msg, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("time", System.currentTimeMillis() / 1000);
        body.put("data", data);
        send(ex, httpStatus, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------- 下载文件 ----------

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("stubserver/" + name + " is missing");
            return in.readAllBytes();
        }
    }

    /**
     * 把旁边的 H5 目录打成 zip，文件在 zip 的根上
     */
    private static byte[] zip(String folder) throws Exception {
        Path dir = Paths.get(StubServer.class.getResource(folder).toURI());
        List<Path> files;
        try (Stream<Path> walk = Files.walk(dir)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path f : files) {
                zip.putNextEntry(new ZipEntry(dir.relativize(f).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(f));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // ---------- WebSocket ----------

    private static class SocketServer extends WebSocketServer {
        final List<String> messages = new ArrayList<>();
        final CountDownLatch started = new CountDownLatch(1);

        SocketServer() {
            super(new InetSocketAddress("127.0.0.1", 0));
            setReuseAddr(true);
            setDaemon(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            synchronized (messages) {
                messages.add(message);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }
}
