/*
 * Stand-in for the game platform's server and the game's user-check server (neither is rebuilt
 * here): a small HTTPS server on this machine. The app reaches it through a tunnelling proxy
 * (https.proxyHost and https.proxyPort) that takes every CONNECT to it, whatever the host, so only
 * the path matters. Its key is the JVM's default (javax.net.ssl.keyStore), whose certificate names
 * the hosts of the app's URLs. It keeps the tokens that it issued and the requests that it got, and
 * prints one line per request.
 */
package platformserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

public class PlatformServer {
    /** One request as it arrived: path, Authorization header (or null) and JSON body. */
    public static class Request {
        public final String path;
        public final String authorization;
        public final JsonObject body;

        Request(String path, String authorization, JsonObject body) {
            this.path = path;
            this.authorization = authorization;
            this.body = body;
        }
    }

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final String userCheckPath;
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    private final AtomicInteger orders = new AtomicInteger();
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<Request>());
    /** While not 0, the status of every answer, as from a server in trouble. */
    public volatile int forcedStatus;

    /** Starts on a free port of the loopback address; userCheckPath is the path of user_check_url. */
    public PlatformServer(String userCheckPath) throws IOException, GeneralSecurityException {
        this.userCheckPath = userCheckPath;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accepting = new Thread(this::acceptTunnels, "platform-server-proxy");
        accepting.setDaemon(true);
        accepting.start();
    }

    /** Sends the JVM's HTTPS requests to this server. */
    public void useAsProxy() {
        System.setProperty("https.proxyHost", proxy.getInetAddress().getHostAddress());
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    public void stop() throws IOException {
        proxy.close();
        server.stop(0);
    }

    /** Answers each CONNECT with 200, then joins the client to the HTTPS server byte for byte. */
    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                new Thread(() -> tunnel(client)).start();
            } catch (IOException closed) {
                return;
            }
        }
    }

    private void tunnel(Socket client) {
        try (Socket c = client; Socket https = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            for (int last = 0, b; last != 0x0d0a0d0a; last = (last << 8) | b) { // the CONNECT head ends in CRLF CRLF
                if ((b = in.read()) < 0) {
                    return;
                }
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread upstream = new Thread(() -> pipe(in, https));
            upstream.start();
            pipe(https.getInputStream(), c);
            upstream.join();
        } catch (IOException | InterruptedException ended) {
            // the client or the server went away
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ended) {
            // the other side closed
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement parsed = text.isEmpty() ? null : JsonParser.parseString(text);
        JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        String path = exchange.getRequestURI().getPath();
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        requests.add(new Request(path, authorization, body));

        int status = 200;
        JsonObject answer;
        if ("/v1/user/login/3rd".equals(path)) {
            answer = login(body);
        } else if ("/v1/order/".equals(path)) {
            answer = order(authorization, body);
        } else if ("/v1/user/logout".equals(path)) {
            if (authorization != null) {
                users.remove(authorization);
            }
            answer = code(0, null);
        } else if ("/v1/stats/sdk".equals(path) || "/v1/crashlytics".equals(path)) {
            answer = code(0, null);
        } else if (path.equals(userCheckPath)) {
            answer = userCheck(body);
        } else {
            status = 404;
            answer = code(1, "not found");
        }
        if (forcedStatus != 0) {
            status = forcedStatus;
        }

        System.out.println("server: " + exchange.getRequestMethod() + " https://" + exchange.getRequestHeaders().getFirst("Host")
                + exchange.getRequestURI() + " " + text
                + " -> " + status + " " + answer);
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject login(JsonObject request) {
        JsonObject data = request.has("data") ? request.getAsJsonObject("data") : null;
        if (data == null || !data.has("token")) {
            return code(1, "no channel token");
        }
        JsonObject user = new JsonObject();
        user.addProperty("user_id", data.has("user_id") ? data.get("user_id").getAsString() : "");
        user.addProperty("name", data.has("name") ? data.get("name").getAsString() : "");
        String token = UUID.randomUUID().toString();
        users.put(token, user);

        JsonObject info = new JsonObject();
        info.addProperty("token", token);
        info.addProperty("account", "snake_" + user.get("user_id").getAsString());
        info.addProperty("third_account", user.get("user_id").getAsString());
        info.add("platform", request.get("platform"));
        info.add("type", request.get("type"));
        JsonObject answer = code(0, null);
        answer.add("data", info);
        return answer;
    }

    private JsonObject order(String authorization, JsonObject request) {
        if (authorization == null || !users.containsKey(authorization)) {
            return code(1, "invalid token");
        }
        JsonObject answer = code(0, null);
        answer.addProperty("order", "order-" + orders.incrementAndGet());
        answer.add("callback", request.get("notify_url"));
        return answer;
    }

    private JsonObject userCheck(JsonObject request) {
        JsonObject user = request.has("token") ? users.get(request.get("token").getAsString()) : null;
        if (user == null) {
            return code(1, "invalid token");
        }
        JsonObject answer = code(0, null);
        answer.add("user_id", user.get("user_id"));
        answer.add("name", user.get("name"));
        return answer;
    }

    private static JsonObject code(int code, String error) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        if (error != null) {
            answer.addProperty("error", error);
        }
        return answer;
    }
}
