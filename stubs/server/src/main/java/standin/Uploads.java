package standin;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in server's file upload (Upload/file_upload), the one multipart/form-data request of
 * the app (OnlineDAO.uploadFile): its text parts are the JSON request's fields ("session" holding
 * the key), its "file" part the file. The file is kept in memory under the user's id and served
 * back by GET at the URL that the reply {"url": ...} gives. GET also serves the files of
 * stubs/server/files at /static/NAME.
 */
final class Uploads {

    /** Stores the uploaded file and answers its URL. */
    static void upload(StandInServer server, HttpExchange exchange, String contentType) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        Map<String, String> params = new HashMap<>();
        String fileName = null;
        byte[] file = null;
        // Each part: "--boundary\r\n", headers, a blank line, the content, "\r\n".
        byte[] marker = boundary.getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, marker, 0);
        while (start >= 0) {
            int headersStart = start + marker.length + 2;
            int next = indexOf(body, marker, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String partFileName = attribute(headers, "filename");
            if (partFileName != null) {
                fileName = partFileName;
                file = content;
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }

        String entityAction = params.get("entity") + "/" + params.get("action");
        synchronized (server) {
            server.received.add(entityAction);
        }
        if (!StandInServer.engineKey().equals(params.get("session"))) {
            reply(exchange, 403, error(26403, "invalid key"));
        } else if (!entityAction.equals("Upload/file_upload")) {
            reply(exchange, 404, error(26404, "unknown action " + entityAction));
        } else if (file == null || params.getOrDefault("user_id", "").isEmpty()) {
            reply(exchange, 400, error(400, "no file or no user"));
        } else {
            String path;
            synchronized (server) {
                path = "files/" + URLEncoder.encode(params.get("user_id"), StandardCharsets.UTF_8) + "/"
                        + (server.files.size() + 1) + "/" + URLEncoder.encode(fileName, StandardCharsets.UTF_8);
                server.files.put("/" + path, file);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("url", server.url() + path);
            reply(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A stored file by its path, or 404. */
    static void serve(StandInServer server, HttpExchange exchange) throws IOException {
        byte[] file;
        synchronized (server) {
            file = server.files.get(exchange.getRequestURI().getRawPath());
        }
        String name = exchange.getRequestURI().getRawPath();
        // The static files (a page, images, a PDF, a video, a file to download) at /static/NAME.
        Path staticFile = Paths.get("stubs/server/files", name.substring(name.lastIndexOf('/') + 1));
        if (file == null && name.startsWith("/static/") && Files.isRegularFile(staticFile)) {
            file = Files.readAllBytes(staticFile);
        }
        if (file == null) {
            reply(exchange, 404, error(26404, "no such file"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\""
                + URLDecoder.decode(name.substring(name.lastIndexOf('/') + 1), StandardCharsets.UTF_8) + "\"");
        String type = URLConnection.guessContentTypeFromName(name);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, file.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file);
        }
    }

    private static String attribute(String headers, String key) {
        String marker = "; " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] error(int code, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("fa", text);
        error.addProperty("en", text);
        return error.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
