package content;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the app's content server, the tree that DecorationPackManager reads
 * (decoration/config.json, decoration/packs.json, decoration/values/<lang>/strings.json and the
 * pack images): a small HTTP server on this machine over a folder of files, by default
 * stubs/content/files. The system property "isticker.content.url" (DecorationPackManager.ROOT_URL)
 * points the app at it, e.g. http://127.0.0.1:18080/decoration/.
 */
public class ContentServer {

    /** The stand-in's files, relative to the project directory. */
    public static final String FILES = "stubs/content/files";

    private final File root;
    private final HttpServer server;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    /** Serves root on 127.0.0.1:port (0 picks a free port). */
    public ContentServer(File root, int port) throws IOException {
        this.root = root.getCanonicalFile();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves root on the port of a base URL such as the value of "isticker.content.url". */
    public static ContentServer forUrl(File root, String baseUrl) throws IOException {
        return new ContentServer(root, URI.create(baseUrl).getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The paths asked for so far, in order. */
    public List<String> getRequests() {
        return requests;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        File file = new File(root, path).getCanonicalFile();
        boolean inside = file.getPath().startsWith(root.getPath() + File.separator);
        if (!"GET".equals(exchange.getRequestMethod()) || !inside || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        String name = file.getName();
        exchange.getResponseHeaders().set("Content-Type",
                name.endsWith(".json") ? "application/json; charset=utf-8"
                        : name.endsWith(".webp") ? "image/webp" : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in on its own: [port] [folder], by default 18080 and stubs/content/files. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File folder = new File(args.length > 1 ? args[1] : FILES);
        ContentServer server = new ContentServer(folder, port);
        System.out.println("content server: http://127.0.0.1:" + server.getPort() + "/decoration/ over " + folder);
    }
}
