// Stand-in for the pin site (a server that can't be had here). It serves a folder of media files
// as pins on 127.0.0.1: for each file a short link that redirects to its pin page, the pin page with
// an og:url meta and the initial-state JSON built from the file (its name as title, .mp4 as a video,
// anything else as an image), and the file itself.
// Run: java stubs/server/pinsite/PinSite.java FOLDER PORT   (it prints each file's short link)
package pinsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PinSite {
    private final File folder;
    private final HttpServer server;
    private final String base;

    public static void main(String[] args) throws IOException {
        PinSite site = new PinSite(new File(args[0]), Integer.parseInt(args[1]));
        for (String name : site.folder.list()) {
            System.out.println(site.shortLink(name));
        }
    }

    /** Starts serving folder on 127.0.0.1 at port; port 0 takes a free one. */
    public PinSite(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public String shortLink(String fileName) {
        return base + "/s/" + encode(fileName);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        File file = parts.length == 3 ? new File(folder, parts[2]) : null;
        if (file == null || !file.isFile()) {
            send(exchange, 404, "text/plain", "No such pin".getBytes(StandardCharsets.UTF_8));
        } else if (parts[1].equals("s")) {
            exchange.getResponseHeaders().set("Location", pinPage(file.getName()));
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        } else if (parts[1].equals("pin")) {
            send(exchange, 200, "text/html; charset=utf-8", page(file.getName()).getBytes(StandardCharsets.UTF_8));
        } else if (parts[1].equals("media")) {
            send(exchange, 200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", "No such page".getBytes(StandardCharsets.UTF_8));
        }
    }

    public String pinPage(String fileName) {
        return base + "/pin/" + encode(fileName) + "/";
    }

    private String page(String fileName) {
        String mediaUrl = json(base + "/media/" + encode(fileName));
        int dot = fileName.lastIndexOf('.');
        String title = json(dot > 0 ? fileName.substring(0, dot) : fileName);
        String data = fileName.endsWith(".mp4")
                ? "{\"title\":" + title + ",\"videos\":{\"video_list\":{\"V_720P\":{\"url\":" + mediaUrl + "}}}}"
                : "{\"title\":" + title + ",\"images\":{\"orig\":{\"url\":" + mediaUrl + "}}}";
        return "<!DOCTYPE html><html><head><meta property=\"og:url\" content=\"" + pinPage(fileName) + "\"></head>"
                + "<body><script id=\"initial-state\" type=\"application/json\">"
                + "{\"resourceResponses\":[{\"response\":{\"data\":" + data + "}}]}</script></body></html>";
    }

    private static String encode(String fileName) {
        return URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** A JSON string literal; "<" is escaped too, so the text cannot close the script element. */
    private static String json(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20 || c == '<') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
