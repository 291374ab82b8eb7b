package bankstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the bank's server: a small HTTP server on a free loopback port with in-memory state.
 * Each part of the app registers the endpoints that its jobs call from a file of its own
 * (XxxEndpoints) in the constructor below; each answer is computed from the request and the state.
 */
public final class BankServer implements AutoCloseable {

    /** One request as the app sent it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final String body;

        Call(HttpExchange exchange, String body) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            this.query = exchange.getRequestURI().getRawQuery();
            this.headers = exchange.getRequestHeaders();
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }
    }

    /** Answers one endpoint: returns the response body. */
    public interface Handler {
        String handle(Call call) throws Exception;
    }

    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final HttpServer server;

    public BankServer() throws IOException {
        // each part registers its endpoints here
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
        new DepositsEndpoints(this);
        server.start();
    }

    /** Registers the handler of the requests whose path ends with pathSuffix. */
    public void on(String pathSuffix, Handler handler) {
        handlers.put(pathSuffix, handler);
    }

    /** The base URL ("http://127.0.0.1:PORT/") that the app's setting points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            body = buffer.toString(StandardCharsets.UTF_8);
        }
        Call call = new Call(exchange, body);
        Handler handler = null;
        for (Map.Entry<String, Handler> e : handlers.entrySet()) {
            if (call.path.endsWith(e.getKey())) {
                handler = e.getValue();
            }
        }
        int status = 200;
        String answer;
        if (handler == null) {
            status = 404;
            answer = "{\"error\":\"no endpoint " + call.path + "\"}";
        } else {
            try {
                answer = handler.handle(call);
            } catch (Exception e) {
                status = 500;
                answer = "{\"error\":\"" + e + "\"}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
