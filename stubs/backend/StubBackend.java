/*
 * Stands for the app's two remote services, for tests and the start command: the app backend
 * (POST api/v1/users/register, GET api/v1/servers with the Bearer token registration gave) and
 * restcountries.com (GET v3.1/all?fields=name). The answers come from servers.json and
 * countries.json beside this file (folder: system property "stub.backend.dir", default
 * stubs/backend). One JDK HttpServer on 127.0.0.1 serves both; point "api.base.url" and
 * "countries.base.url" at the URL start(port) returns.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class StubBackend {

    private static HttpServer server;
    // token -> uuid of every registration this process has answered
    private static final Map<String, String> tokens = new ConcurrentHashMap<>();

    private StubBackend() {
    }

    /** Starts the server once (port 0 = any free port) and returns its base URL, ending in "/". */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/api/v1/users/register", StubBackend::register);
            server.createContext("/api/v1/servers", StubBackend::servers);
            // The fields query is ignored and the whole file comes back, while restcountries.com
            // returns only the fields asked for.
            server.createContext("/v3.1/all", exchange -> send(exchange, 200, read("countries.json")));
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void register(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "{\"message\":\"POST only\"}");
            return;
        }
        String uuid = "";
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.startsWith("uuid=")) {
                uuid = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
            }
        }
        if (uuid.isEmpty()) {
            send(exchange, 200, "{\"message\":\"uuid missing\",\"state\":false}");
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, uuid);
        long now = System.currentTimeMillis() / 1000;
        send(exchange, 200, "{\"message\":\"registered\",\"state\":true,\"response\":{"
                + "\"AwardPointsVars\":{},\"UUID\":\"" + uuid + "\",\"activeSessions\":[],"
                + "\"dailyCheckInPoints\":{},\"enable\":true,\"expiry_date\":0,\"is_expired\":false,"
                + "\"is_pro\":false,\"loggedInSessions\":1,\"newUser\":true,\"password\":\"\","
                + "\"pinDuration\":\"0\",\"serverTime\":" + now + ",\"showAds\":true,"
                + "\"token\":\"" + token + "\",\"totalSessionsAllowed\":1,\"trialDays\":\"0\","
                + "\"username\":\"" + uuid + "\"}}");
    }

    private static void servers(HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.containsKey(auth.substring(7))) {
            send(exchange, 401, "{\"message\":\"token missing or unknown\"}");
            return;
        }
        send(exchange, 200, read("servers.json"));
    }

    private static String read(String name) throws IOException {
        Path dir = Paths.get(System.getProperty("stub.backend.dir", "stubs/backend"));
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: java backend.StubBackend [port]. */
    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
