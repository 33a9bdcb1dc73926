/*
 * Stand-in for the app's backend: the server ApiClient talks to (its host is not named in the
 * code). A small HTTP server on 127.0.0.1 that serves, from a data folder:
 *   GET /api/config        -> <data>/config.json   (AppConfig: announcements, update, plugins)
 *   GET /<path>            -> <data>/<path>        (plugin scripts, the update file, anything else)
 * Edit the files while it runs to change what the app sees (e.g. raise a plugin's version).
 * Start: java -cp target/classes backend.BackendServer [data-folder] [port]   (port 8790 by default,
 * the app's default base URL http://127.0.0.1:8790/).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class BackendServer implements AutoCloseable {
    public static final int DEFAULT_PORT = 8790;

    private final HttpServer server;
    private final File dataDir;

    /** Starts serving dataDir on 127.0.0.1:port (0 picks a free port). */
    public BackendServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the app (the "api_base_url" setting). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = path.equals("/api/config") ? new File(dataDir, "config.json") : new File(dataDir, path.substring(1));
        File canonical = file.getCanonicalFile();
        boolean inside = canonical.getPath().startsWith(dataDir.getPath() + File.separator);
        if (!exchange.getRequestMethod().equals("GET") || !inside || !canonical.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(canonical.toPath());
        String name = canonical.getName();
        String type = name.endsWith(".json") ? "application/json; charset=utf-8"
                : name.endsWith(".js") ? "application/javascript; charset=utf-8"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        File data = new File(args.length > 0 ? args[0] : "stubs/backend/data");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        BackendServer server = new BackendServer(data, port);
        System.out.println("backend stand-in serving " + server.dataDir + " at " + server.baseUrl());
    }
}
