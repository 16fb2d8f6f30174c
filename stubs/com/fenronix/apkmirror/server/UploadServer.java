// Stand-in for the upload service, which can't be reached from here: a small HTTP server on this
// machine with the service's two endpoints. It answers from what it was sent and what it holds.
// Start: see the README (PORT KEY FOLDER: the upload key that it takes, the folder that it stores in).
package com.fenronix.apkmirror.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadServer {
    private final HttpServer server;
    private final String key;
    private final File folder;
    private final Gson gson = new Gson();
    /** The MD5 of each file held, with its link. */
    private final Map<String, String> links = new HashMap<>();

    public UploadServer(int port, String key, File folder) throws IOException {
        this.key = key;
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> respond(exchange, 200, "{}"));
        server.createContext("/wp-json/apkm/v1/apk_uploadable/", this::checkApk);
        server.createContext("/wp-content/plugins/UploadManager/inc/upload.php", this::upload);
    }

    public static void main(String[] args) throws IOException {
        new UploadServer(Integer.parseInt(args[0]), args[1], new File(args[2])).start();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private synchronized void checkApk(HttpExchange exchange) throws IOException {
        JsonObject request = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        List<Map<String, Object>> answer = new ArrayList<>();
        request.getAsJsonArray("md5s").forEach(element -> {
            Map<String, Object> uploadable = new HashMap<>();
            uploadable.put("md5", element.getAsString());
            uploadable.put("exists", links.containsKey(element.getAsString()));
            uploadable.put("link", links.get(element.getAsString()));
            answer.add(uploadable);
        });
        respond(exchange, 200, gson.toJson(answer));
    }

    private synchronized void upload(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        byte[] body = exchange.getRequestBody().readAllBytes();
        for (int start = indexOf(body, boundary, 0); ; ) {
            int next = indexOf(body, boundary, start + boundary.length);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            String filename = attribute(headers, "filename");
            if (filename != null) files.put(filename, content);
            else fields.put(name, new String(content, StandardCharsets.UTF_8));
            start = next;
        }

        if (!key.equals(fields.get("_wpnonce"))) {
            respond(exchange, 403, error("The upload key is not valid."));
            return;
        }
        Map<String, String> sums = new HashMap<>();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            String sum = md5(file.getValue());
            if (links.containsKey(sum)) {
                respond(exchange, 409, error("This APK is already uploaded: <a href=\"" + links.get(sum) + "\">"
                        + file.getKey() + "</a>"));
                return;
            }
            sums.put(file.getKey(), sum);
        }
        File upload = new File(folder, "upload-" + (links.size() + 1) + "-" + System.nanoTime());
        upload.mkdirs();
        for (Map.Entry<String, byte[]> file : files.entrySet()) {
            Files.write(new File(upload, file.getKey()).toPath(), file.getValue());
            links.put(sums.get(file.getKey()), "http://127.0.0.1:" + getPort() + "/apk/" + sums.get(file.getKey()));
        }
        Files.write(new File(upload, "details.txt").toPath(), ("name: " + fields.get("fullname") + "\nemail: "
                + fields.get("email") + "\nnotes: " + fields.get("changes") + "\n").getBytes(StandardCharsets.UTF_8));
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        response.addProperty("data", files.size() + " files uploaded");
        respond(exchange, 200, response.toString());
    }

    private String error(String message) {
        JsonObject response = new JsonObject();
        response.addProperty("result", message);
        return response.toString();
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf("; " + name + "=\"");
        if (at < 0) return null;
        int start = at + name.length() + 4;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void respond(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, exchange.getRequestMethod().equals("HEAD") ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!exchange.getRequestMethod().equals("HEAD")) out.write(bytes);
        }
    }
}
