package wordservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the word-definition web service that DefinitionLoader asks. It serves
 * GET /v4/word.json/{word}/definitions?api_key=... on this machine from a small data file of
 * tab-separated lines (word, part of speech, text, attribution): a JSON array of the word's
 * definitions, 404 for a word it does not know, 401 without a key. setDelay makes it answer late.
 * Start: java -cp target/classes wordservice.DefinitionServer [port] [data file]
 */
public class DefinitionServer implements HttpHandler {
    private final Map<String, List<String[]>> definitions = new HashMap<String, List<String[]>>();
    private final HttpServer server;
    private volatile long delayMillis;

    public DefinitionServer(int port, String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            String[] fields = line.split("\t");
            if (fields.length == 4) {
                definitions.computeIfAbsent(fields[0], k -> new ArrayList<String[]>()).add(fields);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/v4/word.json/", this);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Makes every later answer wait this long first. */
    public void setDelay(long delayMillis) {
        this.delayMillis = delayMillis;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String query = exchange.getRequestURI().getQuery();
        int status;
        String body;
        // Any non-empty api_key value passes, because the key is never checked against known keys,
        // whereas the real service rejects an unknown key with 401.
        if (query == null || !query.matches("(.*&)?api_key=[^&]+.*")) {
            status = 401;
            body = "{\"message\":\"api_key missing\"}";
        } else if (parts.length != 5 || !"definitions".equals(parts[4])
                || !definitions.containsKey(parts[3])) {
            status = 404;
            body = "{\"message\":\"not found\"}";
        } else {
            status = 200;
            StringBuilder json = new StringBuilder("[");
            // All of a word's stored definitions come back in file order, because every other
            // query parameter, including any result limit, is ignored here.
            for (String[] fields : definitions.get(parts[3])) {
                json.append(json.length() > 1 ? "," : "")
                        .append("{\"word\":").append(quote(fields[0]))
                        .append(",\"partOfSpeech\":").append(quote(fields[1]))
                        .append(",\"text\":").append(quote(fields[2]))
                        .append(",\"attributionText\":").append(quote(fields[3])).append('}');
            }
            body = json.append(']').toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String data = args.length > 1 ? args[1] : "stubs/wordservice/definitions.tsv";
        new DefinitionServer(port, data).start();
        System.out.println("Definitions stand-in listening on http://127.0.0.1:" + port + "/v4");
    }
}
