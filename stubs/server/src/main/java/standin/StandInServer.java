package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Stand-in for the app's own back end, which can't be had here. It listens on loopback only, keeps
 * its data in memory (seeded from stubs/server/data.json) and answers each entity/action that the
 * app sends through its one JSON endpoint (MajorRequestJson: token, entity, action, params) by
 * working on that data. Its data is the union of the top-level keys of the JSON files in its data
 * folder (stubs/server/data), one file per part of the app. The engine key it expects comes from the system property
 * "mpapp.engine.key", the setting that the JNIEncrypt stand-in answers from.
 */
public class StandInServer {

    /** One entity/action: answers a reply or throws {@link Failure}. */
    public interface Action {
        JsonElement answer(Map<String, String> params, StandInServer server) throws Failure;
    }

    /** An error reply: HTTP status and the server's own code and text (a Bs5Response body). */
    public static class Failure extends Exception {
        final int status;
        final int code;

        public Failure(int status, int code, String text) {
            super(text);
            this.status = status;
            this.code = code;
        }
    }

    public final JsonObject data;
    /** Every request received, as "Entity/action", in order. */
    public final List<String> received = new ArrayList<>();
    /** Uploaded files by the path of their URL (see {@link Uploads}). */
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Action> actions = new HashMap<>();
    private final HttpServer http;

    public StandInServer(String dataFolder, int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        data = new JsonObject();
        try (Stream<Path> files = Files.list(Paths.get(dataFolder))) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                // "{server}" in the data stands for this server's URL (its files at {server}static/NAME).
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(Files.readString(file).replace("{server}", url())).getAsJsonObject().entrySet()) {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
        Actions.register(this);
        http.createContext("/", this::handle);
        http.start();
    }

    public void on(String entityAction, Action action) {
        actions.put(entityAction, action);
    }

    /** The base URL that the app's setting "mpapp.server" is to hold. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static String engineKey() {
        return System.getProperty("mpapp.engine.key", "stand-in-key");
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Uploaded files are fetched by GET; an upload is the one multipart request.
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (exchange.getRequestMethod().equals("GET")) {
            Uploads.serve(this, exchange);
            return;
        } else if (contentType != null && contentType.startsWith("multipart/form-data")) {
            Uploads.upload(this, exchange, contentType);
            return;
        }
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        int status = 200;
        String reply;
        try {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            String name = request.get("entity").getAsString() + "/" + request.get("action").getAsString();
            synchronized (this) {
                received.add(name);
            }
            Map<String, String> params = new HashMap<>();
            if (request.has("params") && request.get("params").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : request.getAsJsonObject("params").entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonNull() ? null : e.getValue().getAsString());
                }
            }
            Action action = actions.get(name);
            if (!engineKey().equals(request.has("token") ? request.get("token").getAsString() : null)) {
                throw new Failure(403, 26403, "invalid key");
            }
            if (action == null) {
                throw new Failure(404, 26404, "unknown action " + name);
            }
            synchronized (this) {
                reply = new Gson().toJson(action.answer(params, this));
            }
        } catch (Failure f) {
            status = f.status;
            JsonObject error = new JsonObject();
            error.addProperty("code", f.code);
            error.addProperty("fa", f.getMessage());
            error.addProperty("en", f.getMessage());
            reply = error.toString();
        } catch (RuntimeException e) {
            status = 400;
            reply = "{\"code\":400,\"fa\":\"bad request\",\"en\":\"bad request\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
