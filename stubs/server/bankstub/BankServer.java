package bankstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the bank's server: a small HTTP server on a free loopback port with in-memory state.
 * Each part of the app registers the endpoints that its jobs call from a file of its own
 * (XxxEndpoints) in the constructor below; each answer is computed from the request and the state.
 * <p>
 * The state kept here: the clients (by login), their sessions (by the session_token header), the
 * SMS codes "sent" to phones, and the product lists that parts add to the products overview.
 * A handler refuses a request by throwing {@link Refusal} (or any exception with a body() method):
 * the app then reads {"errorInfo":{"error":code,"errorText":text}} with status 400.
 * The app is pointed at this server by the system property {@link #PROPERTY}.
 */
public final class BankServer implements AutoCloseable {

    /** The system property that the app's OkHttpHelper reads: the base URL its requests go to. */
    public static final String PROPERTY = "bank.server";

    /** Error codes of the app's session and sign-in handling. */
    public static final int ERR_SESSION = 10001, ERR_WRONG_PASSWORD = 10010, ERR_SMS_REQUIRED = 10415;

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

        /** The JSON body ({} when empty). */
        public JSONObject json() throws Exception {
            return body == null || body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
        }
    }

    /** Answers one endpoint: returns the response body. */
    public interface Handler {
        String handle(Call call) throws Exception;
    }

    /** A product list of a client for the products overview (cardAccount, depositAccount, ...). */
    public interface Products {
        JSONArray of(Client client) throws Exception;
    }

    /** The server's refusal: status 400 and the errorInfo the app reads. */
    public static final class Refusal extends Exception {
        public final int code;

        public Refusal(int code, String text) {
            super(text);
            this.code = code;
        }

        public String body() {
            try {
                return new JSONObject().put("errorInfo", new JSONObject().put("error", code).put("errorText", getMessage())).toString();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A client of the bank. login is null until the client registers for the mobile bank. */
    public static final class Client {
        public String login;
        public String password;
        public String payPassword;
        public final String personalNumber;
        public final String lastName;
        public final String firstName;
        public final String middleName;
        public final String phone;
        /** Sign-in asks for an SMS code as well. */
        public boolean smsAuth;
        /** The numbers the client can register with: card numbers, deposit, loan and account numbers. */
        public final List<String> productNumbers = new ArrayList<>();
        /** Set by MSI sign-in of a client without a mobile login: the app then works in MSI registration mode. */
        public boolean fromMsi;

        public Client(String personalNumber, String lastName, String firstName, String middleName, String phone) {
            this.personalNumber = personalNumber;
            this.lastName = lastName;
            this.firstName = firstName;
            this.middleName = middleName;
            this.phone = phone;
        }
    }

    /** A signed-in session. */
    public static final class Session {
        public final String token;
        public final Client client;
        /** The client passed the SMS step of this sign-in. */
        public final boolean smsConfirmed;

        Session(String token, Client client, boolean smsConfirmed) {
            this.token = token;
            this.client = client;
            this.smsConfirmed = smsConfirmed;
        }
    }

    /** One SMS the bank "sent". */
    public static final class Sms {
        public final String phone;
        public final String code;

        Sms(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    public final List<Client> clients = new ArrayList<>();
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    public final List<Sms> sentSms = new ArrayList<>();
    /** The identity service (MSI) stand-in that the app's web view signs in at. */
    public final IdentityService identity = new IdentityService();
    /** The products overview, by kind; parts add their kinds with {@link #products}. */
    public final Map<String, Products> overview = new LinkedHashMap<>();

    private final List<Map.Entry<String, Handler>> handlers = new ArrayList<>();
    private final HttpServer server;
    private int smsCounter = 0;

    public BankServer() throws IOException {
        // each part registers its endpoints here
        new MapEndpoints(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::dispatch);
        new LoginEndpoints(this);
        new MainEndpoints(this);
        new PaymentsEndpoints(this);
        new CardsEndpoints(this);
        new DepositsEndpoints(this);
        new CreditsEndpoints(this);
        new WalletEndpoints(this);
        server.start();
    }

    /**
     * Registers a handler of the requests whose path ends with pathSuffix. Several parts may share a
     * path: each is asked in turn, and a handler answers null for the requests that aren't its own.
     */
    public void on(String pathSuffix, Handler handler) {
        handlers.add(Map.entry(pathSuffix, handler));
    }

    /** Adds a kind of products (e.g. "cardAccount") to the products overview of each client. */
    public void products(String kind, Products products) {
        overview.put(kind, products);
    }

    /** The base URL ("http://127.0.0.1:PORT/") that the app's setting points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app at this server (the setting its OkHttpHelper reads). */
    public BankServer pointApp() {
        System.setProperty(PROPERTY, baseUrl());
        return this;
    }

    // ---- state

    public Client clientByLogin(String login) {
        for (Client c : clients) {
            if (c.login != null && c.login.equalsIgnoreCase(login)) return c;
        }
        return null;
    }

    public Client clientByPersonalNumber(String personalNumber) {
        for (Client c : clients) {
            if (c.personalNumber.equalsIgnoreCase(personalNumber)) return c;
        }
        return null;
    }

    public Session openSession(Client client, boolean smsConfirmed) {
        Session s = new Session(UUID.randomUUID().toString(), client, smsConfirmed);
        sessions.put(s.token, s);
        return s;
    }

    /** The session of the request's session_token header; refused with the session error otherwise. */
    public Session session(Call call) throws Refusal {
        String token = call.header("session_token");
        Session s = token == null ? null : sessions.get(token);
        if (s == null) throw new Refusal(ERR_SESSION, "Session expired");
        return s;
    }

    /** "Sends" a new code to the phone and returns it. */
    public String sendSms(String phone) {
        String code = String.format("%04d", (7919 * ++smsCounter + phone.hashCode() & 0x7fffffff) % 10000);
        sentSms.add(new Sms(phone, code));
        return code;
    }

    /** The last code sent to the phone, or null. */
    public String lastSms(String phone) {
        for (int i = sentSms.size() - 1; i >= 0; i--) {
            if (sentSms.get(i).phone.equals(phone)) return sentSms.get(i).code;
        }
        return null;
    }

    // ---- HTTP

    private void dispatch(HttpExchange exchange) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            body = buffer.toString(StandardCharsets.UTF_8);
        }
        Call call = new Call(exchange, body);
        int status = 404;
        String answer = "{\"error\":\"no endpoint " + call.path + "\"}";
        try {
            synchronized (this) {
                for (Map.Entry<String, Handler> e : handlers) {
                    String handled = call.path.endsWith(e.getKey()) ? e.getValue().handle(call) : null;
                    if (handled != null) {
                        status = 200;
                        answer = handled;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            String refusal = refusalBody(e);
            status = refusal != null ? 400 : 500;
            answer = refusal != null ? refusal : "{\"error\":\"" + e + "\"}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The body of a refusal: a Refusal, or any part's exception with a public body() method. */
    private static String refusalBody(Exception e) {
        try {
            Method m = e.getClass().getMethod("body");
            return m.getReturnType() == String.class ? (String) m.invoke(e) : null;
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty(PROPERTY);
    }
}
