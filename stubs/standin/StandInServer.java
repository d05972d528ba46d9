/*
 * Stand-in for the app's own HTTP servers (catalogue, store, cart, order, member, pay, ...),
 * which can't be had here. One plain server on this machine: it answers the endpoints that the
 * app's jobs call, with the JSON that the app parses, from a small data file (standin/data.json)
 * and in-memory state (cart, orders, addresses, ...). The pay side answers unpaid.
 *
 * The setting that points the app at it: the JVM's hosts file (-Djdk.net.hosts.file, set in the
 * pom's surefire argLine). start() writes there every host that an endpoint names, mapped to a
 * loopback address of its own, and listens on that address on port 80 (http) and 443 (https, with
 * a certificate made at start for those names, which the JVM is told to trust). No host or address
 * that the code names is edited.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInServer {

    /** A request as the endpoints see it. */
    public static class Request {
        public String method;
        public String host;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public String body = "";

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** The body as JSON, or an empty object. */
        public JsonObject json() {
            try {
                JsonElement element = JsonParser.parseString(body);
                return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }
    }

    /** An endpoint: answers a request with the response body (JSON as the code parses it). */
    public interface Endpoint {
        String answer(Request request) throws Exception;
    }

    private static StandInServer running;

    /** The data file: goods, stores, categories, users. */
    public final JsonObject data;
    /** In-memory state that the user changes, by name (cart, orders, addresses ...). */
    public final Map<String, Object> state = new LinkedHashMap<>();
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();
    public String address;

    private StandInServer() {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("no standin/data.json", e);
        }
        // each part's endpoints
        Endpoints.register(this);
    }

    /** Starts the stand-in once for this JVM; later calls return the one running. */
    public static synchronized StandInServer start() throws Exception {
        if (running == null) {
            StandInServer server = new StandInServer();
            server.listen();
            running = server;
        }
        return running;
    }

    /**
     * Registers an endpoint at a host and path ("GET" and "POST" alike). A path that ends in '*'
     * answers every path that starts with the rest, for the jobs that put their parameters in the
     * path; the longest such prefix wins.
     */
    public void on(String host, String path, Endpoint endpoint) {
        endpoints.put(host + path, endpoint);
    }

    private Endpoint find(String key) {
        Endpoint endpoint = endpoints.get(key);
        if (endpoint != null) {
            return endpoint;
        }
        int longest = -1;
        for (Map.Entry<String, Endpoint> entry : endpoints.entrySet()) {
            String pattern = entry.getKey();
            if (pattern.endsWith("*") && pattern.length() - 1 > longest
                    && key.startsWith(pattern.substring(0, pattern.length() - 1))) {
                longest = pattern.length() - 1;
                endpoint = entry.getValue();
            }
        }
        return endpoint;
    }

    private void listen() throws Exception {
        Random random = new Random();
        TreeSet<String> hosts = new TreeSet<>();
        for (String key : endpoints.keySet()) {
            hosts.add(key.substring(0, key.indexOf('/') < 0 ? key.length() : key.indexOf('/')));
        }
        String hostsFile = System.getProperty("jdk.net.hosts.file");
        if (hostsFile == null) {
            throw new IllegalStateException("-Djdk.net.hosts.file is not set: the app can't reach the stand-in");
        }
        address = "127.0." + (1 + random.nextInt(250)) + "." + (2 + random.nextInt(250));
        StringBuilder lines = new StringBuilder("127.0.0.1 localhost\n");
        for (String host : hosts) {
            lines.append(address).append(' ').append(host).append('\n');
        }
        File file = new File(hostsFile);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), lines.toString().getBytes(StandardCharsets.UTF_8));

        HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls(file.getParentFile(), hosts)));
        for (HttpServer server : new HttpServer[] {http, https}) {
            server.createContext("/", this::handle);
            server.start();
            servers.add(server);
        }
    }

    /** A certificate for the hosts, made with the JDK's keytool, and the JVM told to trust it. */
    private SSLContext tls(File dir, TreeSet<String> hosts) throws Exception {
        File store = new File(dir, "standin.p12");
        store.delete();
        StringBuilder names = new StringBuilder("SAN=");
        for (String host : hosts) {
            names.append(names.length() > 4 ? "," : "").append("dns:").append(host);
        }
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-keystore", store.getPath(),
                "-storetype", "PKCS12", "-storepass", "standin", "-keypass", "standin", "-alias", "standin",
                "-keyalg", "RSA", "-dname", "CN=standin", "-ext", names.toString(), "-validity", "30")
                .redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "standin".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
        factory.init(keys, "standin".toCharArray());
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(factory.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return context;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        String host = exchange.getRequestHeaders().getFirst("Host");
        request.host = host == null ? "" : host.replaceAll(":\\d+$", "");
        request.path = exchange.getRequestURI().getPath();
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
        request.body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String type = request.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded") || (!type.contains("json") && !type.startsWith("multipart/") && request.body.contains("="))) {
            parse(request.body, request.params);
        }
        Endpoint endpoint = find(request.host + request.path);
        byte[] answer;
        int status = 200;
        try {
            if (endpoint == null) {
                status = 404;
                answer = "{\"code\":\"404\",\"msg\":\"no such endpoint in the stand-in\"}".getBytes(StandardCharsets.UTF_8);
            } else {
                answer = endpoint.answer(request).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            answer = ("{\"code\":\"500\",\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[stand-in] " + request.method + " " + request.host + request.path + " " + request.params + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }
}
