/* Stand-in for the shop backend named in http/API.java, which can't be had: a small HTTP server (JDK HttpServer + Gson) that keeps what the app sends and answers from that. */
package goretail.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Start: {@code java -cp <classes>:<gson jar> goretail.server.StandInServer [port]} (port 8089 by default).
 * State lives in memory; with {@code -Dgoretail.server.state=<file.json>} it is loaded from and saved to that file.
 * Uploaded files go to {@code -Dgoretail.server.files=<dir>} (default: beside the state file, or a temp folder).
 */
public final class StandInServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Backend backend;
    private final File stateFile;

    private StandInServer(HttpServer http, Backend backend, File stateFile) {
        this.http = http;
        this.backend = backend;
        this.stateFile = stateFile;
    }

    public static StandInServer start(int port) {
        try {
            String statePath = System.getProperty("goretail.server.state");
            File stateFile = statePath == null || statePath.isEmpty() ? null : new File(statePath);
            Backend.Data data = stateFile != null && stateFile.isFile()
                    ? GSON.fromJson(new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8), Backend.Data.class)
                    : new Backend.Data();
            String filesPath = System.getProperty("goretail.server.files");
            File files = filesPath != null && !filesPath.isEmpty() ? new File(filesPath)
                    : stateFile != null ? new File(stateFile.getPath() + ".files")
                    : Files.createTempDirectory("goretail-server-files").toFile();
            if (!files.isDirectory() && !files.mkdirs()) throw new IOException("cannot create " + files);
            HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
            StandInServer server = new StandInServer(http, new Backend(data, files), stateFile);
            http.createContext("/", server::handle);
            String apk = System.getProperty("goretail.server.apk");
            if (apk != null && !apk.isEmpty()) server.setNewestApk(new File(apk), Integer.getInteger("goretail.server.apkCode", 0));
            http.start();
            System.out.println("[stand-in] shop backend on http://127.0.0.1:" + server.getPort() + "/ (files in " + files + ")");
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL the app is pointed at, ending in '/'. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    // ------------------------------------------------------------------ test-only hooks (no HTTP way to these)

    /** Billing stand-in: getCurrentSubscription answers paid for this store, or unpaid again. For tests only. */
    public synchronized void setPaid(String restaurantId, boolean paid) {
        if (paid) backend.d.paid.add(restaurantId);
        else backend.d.paid.remove(restaurantId);
        save();
    }

    /**
     * Places an online order for a try: orderJson holds OnlineOrderDetailsEntity.OrderListBean fields, e.g.
     * {"username":"Ann","food_list":[{"name":"Tea","price":"3.50","count":"2"}]}; the rest get defaults.
     * It shows in the New list and the next listenOnlineStatus reports it. Returns the order_no.
     */
    public synchronized String placeOnlineOrder(String restaurantId, String orderJson) {
        String no = backend.placeOnlineOrder(restaurantId, JsonParser.parseString(orderJson).getAsJsonObject());
        save();
        return no;
    }

    /**
     * Places a self-scan (QR table or kiosk) order for a try: orderJson holds SelfScanOrderInfoBean.OrderInfoBean
     * fields, e.g. {"number":"T1","food_update":[{"food_id":"1001","price":"2.50","count":"1"}]}; the rest get
     * defaults (order_from "4", status 0 unpaid). The next listenOnlineStatus reports it (local_order_status 1)
     * and the next getSelfScanOrderInfo hands it over once. Returns the order_no.
     */
    public synchronized String placeSelfScanOrder(String restaurantId, String orderJson) {
        String no = backend.placeSelfScanOrder(restaurantId, JsonParser.parseString(orderJson).getAsJsonObject());
        save();
        return no;
    }

    /** The card terminal behind the server approves every transaction, or declines them all while this is on. */
    public synchronized void setTerminalDeclines(boolean declines) {
        backend.d.terminalDeclines = declines;
        save();
    }

    /**
     * Gives the server an APK of the app with its version code (also at start: -Dgoretail.server.apk=<file.apk>
     * -Dgoretail.server.apkCode=<code>). The update check offers the newest one given to an app with a lower code.
     */
    public synchronized void setNewestApk(File apk, int versionCode) {
        backend.newestApk(apk, versionCode);
        save();
    }

    /** getFoodZipSync and zipPackout answer an error while this is on (the app then syncs through the plain API). */
    public synchronized void setZipSyncFails(boolean fails) {
        backend.d.zipSyncFails = fails;
    }

    /** Adds a promotion of the store, as the back office keeps it (Promotion fields, promo_set_content inside); promoactionList answers it. */
    public synchronized void addPromotion(String restaurantId, String promotionJson) {
        backend.d.promotions.computeIfAbsent(restaurantId, k -> new JsonArray()).add(JsonParser.parseString(promotionJson));
        save();
    }

    /** The verification code last sent to this email (it is also printed), or null. */
    public synchronized String getVerifyCode(String email) {
        return backend.d.verifyCodes.get(email.trim().toLowerCase());
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Request r = Request.parse(ex);
            synchronized (this) {
                if (r.path.startsWith("files/")) {
                    File f = new File(backend.filesDir, new File(r.path.substring(6)).getName());
                    if (f.isFile()) send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                    else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else if (r.path.startsWith("vcloud/")) {
                    send(ex, 200, "text/html; charset=utf-8", backend.vcloudPage(r.path.substring(7)).getBytes(StandardCharsets.UTF_8));
                } else if (r.path.startsWith("zip/")) {
                    String[] parts = r.path.split("/"); // zip/<flat|nested>/<restaurant_id>/<time>.zip
                    send(ex, 200, "application/zip", backend.zip(parts[2], "nested".equals(parts[1])));
                } else {
                    answer(ex, r);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 200, result(500, String.valueOf(e), JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, Request r) throws IOException {
        Backend.Endpoint endpoint = backend.endpoints.get(r.path);
        if (endpoint == null) {
            System.out.println("[stand-in] no such endpoint: " + r.method + " /" + r.path);
            sendJson(ex, 404, result(404, "No such endpoint: /" + r.path, JsonNull.INSTANCE));
            return;
        }
        boolean poll = r.path.equals("Cashiersync/cashierPullOrderInfo") || r.path.equals("Cashieronlineorder/listenOnlineStatus");
        if (!poll) System.out.println("[stand-in] " + r.method + " /" + r.path);
        JsonObject body;
        try {
            JsonElement data = endpoint.handle(r);
            // an endpoint may give the envelope's message as "_msg" of its data
            JsonElement msg = data.isJsonObject() ? data.getAsJsonObject().remove("_msg") : null;
            body = result(0, msg == null ? "ok" : msg.getAsString(), data);
        } catch (Backend.ApiError e) {
            body = result(e.code, e.getMessage(), JsonNull.INSTANCE);
        }
        if (!poll) save();
        sendJson(ex, 200, body);
    }

    /** The envelope EasyHttp reads: code 0 is success, any other code is an error whose msg the app shows. */
    private static JsonObject result(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private void save() {
        if (stateFile == null) return;
        try {
            Files.write(stateFile.toPath(), GSON.toJson(backend.d).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
