package com.obdelia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * The app's backend, a small working server on 127.0.0.1 (stand-in for the real one): every
 * ApiService endpoint that a model calls, over in-memory state seeded from stubs/server/seed/*.json.
 * Answers {"code":200,"msg":"…","data":…}; checks the "token" signature that the app's
 * UserAgentInterceptor adds; an unknown token where a user is needed answers HTTP 401 with body
 * code 501. Files under stubs/server/files are served at /files/; "{server}/" in a reply stands
 * for this server's address.
 */
public class LocalServer {
    /** Same secret as the app's Constant.SECRET. */
    public static final String SECRET = "obdelia-audio-9f3c2a71";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final Path HOME = Paths.get(System.getProperty("server.home", "stubs/server"));

    public interface Handler {
        Object handle(Api api);
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    public final Db db = new Db();
    /** The requests answered by an endpoint, oldest first: lets tests see what the app sent. */
    public final List<Api> requests = new CopyOnWriteArrayList<>();

    public LocalServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        CommonEndpoints.register(this);
        ShelfEndpoints.register(this);
        StoreEndpoints.register(this);
        ReadingEndpoints.register(this);
        AudioEndpoints.register(this);
        PayEndpoints.register(this);
        AccountEndpoints.register(this);
        BenefitsEndpoints.register(this);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last request to the endpoint (path without the leading "/"), or null. */
    public Api last(String endpoint) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).path.equals("/" + endpoint)) {
                return requests.get(i);
            }
        }
        return null;
    }

    void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        try {
            if (path.startsWith("/files/")) {
                Path file = HOME.resolve("files").resolve(path.substring(7)).normalize();
                if (!file.startsWith(HOME.resolve("files")) || !Files.isRegularFile(file)) {
                    throw new ApiError(404, 404, "not found");
                }
                send(ex, 200, Files.readAllBytes(file));
                return;
            }
            Handler handler = routes.get(ex.getRequestMethod() + " " + path.substring(1));
            if (handler == null) {
                throw new ApiError(404, 404, "no such endpoint " + path);
            }
            Api api = new Api(this, ex);
            requests.add(api);
            api.checkSignature();
            Object data;
            synchronized (db) {
                data = handler.handle(api);
            }
            JsonObject body = new JsonObject();
            body.addProperty("code", 200);
            body.addProperty("msg", api.msg);
            body.add("data", GSON.toJsonTree(data));
            send(ex, 200, GSON.toJson(body).replace("{server}/", url()).getBytes(StandardCharsets.UTF_8));
        } catch (ApiError e) {
            sendError(ex, e.httpStatus, e.code, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendError(ex, 500, 500, e.toString());
        }
    }

    private static void sendError(HttpExchange ex, int status, int code, String msg) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", null);
        send(ex, status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", bytes.length > 0 && bytes[0] == '{'
                ? "application/json;charset=UTF-8" : "application/octet-stream");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server until the process is stopped: java ... com.obdelia.server.LocalServer [port]. */
    public static void main(String[] args) throws IOException {
        LocalServer server = new LocalServer(args.length > 0 ? Integer.parseInt(args[0]) : 8360);
        System.out.println("server at " + server.url());
    }
}
