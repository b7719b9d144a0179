// Stand-in for the clinic's PHP web services, which can't be had here: a small HTTPS server that
// answers each endpoint the app calls from data.json beside this folder, as {status, message, data}.
// It keeps the users that userRegistration.php posts, checks phone and password on login, filters
// each reply by the request's parameters, and serves the images that its data names from images/.
// The app's URLs stay as written: the JVM's https.proxyHost/https.proxyPort point at a tunnel
// that hands each connection to this server, which speaks TLS with the test certificate in
// clinic.p12 (made for the app's host names) and routes each request by the file name of its path.
package clinic;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ClinicServer {

    static final Path DIR = Paths.get("stubs", "clinic");
    static final char[] PASSWORD = "clinic123".toCharArray();

    final JSONObject data;
    final HttpsServer server;
    final ServerSocket tunnel;

    /** Starts the server and its tunnel on 127.0.0.1 at free ports, with the data as data.json gives it. */
    public ClinicServer() throws Exception {
        data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(DIR.resolve("clinic.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!tunnel.isClosed()) {
                try {
                    connect(tunnel.accept());
                } catch (IOException closed) {
                    // a client went away, or stop() closed the tunnel
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * Points this JVM's HTTPS proxy at the tunnel, so that the app's URLs reach the server, and
     * makes the JVM trust the server's certificate.
     */
    public void useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", DIR.resolve("clinic.p12").toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
    }

    public void stop() throws IOException {
        tunnel.close();
        server.stop(0);
    }

    /** Answers a proxy's CONNECT, whatever host it names, then joins the client to the server. */
    void connect(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        for (int c, newlines = 0; newlines < 2 && (c = in.read()) != -1; ) {
            newlines = c == '\n' ? newlines + 1 : c == '\r' ? newlines : 0;
        }
        Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
        client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
        pipe(in, target.getOutputStream(), client, target);
        pipe(target.getInputStream(), client.getOutputStream(), client, target);
    }

    static void pipe(InputStream from, OutputStream to, Socket client, Socket target) {
        Thread thread = new Thread(() -> {
            try {
                from.transferTo(to);
            } catch (IOException closed) {
                // the other side closed
            }
            try {
                client.close();
                target.close();
            } catch (IOException ignored) {
                // already closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        byte[] body;
        int code = 200;
        if (name.endsWith(".php")) {
            try {
                body = answer(name, params).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else {
            Path file = DIR.resolve("images").resolve(name);
            if (Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                body = new byte[0];
                code = 404;
            }
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    synchronized JSONObject answer(String endpoint, Map<String, String> params) throws JSONException {
        JSONArray users = data.getJSONArray("login.php");
        if (endpoint.equals("userRegistration.php")) {
            Map<String, String> phone = Map.of("phone", params.getOrDefault("phone", ""));
            if (matching(users, phone).length() > 0) {
                return reply(1, "Mobile number is already registered", null);
            }
            JSONObject user = new JSONObject(params);
            user.put("login_id", String.valueOf(users.length() + 1));
            users.put(user);
            return reply(0, "Registration successful", null);
        }
        if (endpoint.equals("forgetpassword.php")) {
            boolean known = matching(users, Map.of("phone", params.getOrDefault("phone", ""))).length() > 0;
            return known ? reply(0, "Your password has been sent to your mobile number", null)
                    : reply(1, "Mobile number is not registered", null);
        }
        if (endpoint.equals("login.php")) {
            params = Map.of("phone", params.getOrDefault("phone", ""), "password", params.getOrDefault("password", ""));
        }
        if (!data.has(endpoint)) {
            return reply(1, "Unknown service", null);
        }
        JSONArray rows = matching(data.getJSONArray(endpoint), params);
        if (rows.length() == 0) {
            return reply(1, "No record found", null);
        }
        for (int i = 0; i < rows.length(); i++) {
            rows.getJSONObject(i).remove("password");
        }
        return reply(0, "Success", endpoint.equals("getprofiledetails.php") ? rows.get(0) : rows);
    }

    /** Copies of the rows whose fields equal every parameter that names one of their fields. */
    static JSONArray matching(JSONArray rows, Map<String, String> params) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            boolean match = true;
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (row.has(param.getKey()) && !row.getString(param.getKey()).equals(param.getValue())) {
                    match = false;
                }
            }
            if (match) {
                found.put(new JSONObject(row.toString()));
            }
        }
        return found;
    }

    static JSONObject reply(int status, String message, Object data) throws JSONException {
        JSONObject reply = new JSONObject().put("status", status).put("message", message);
        return data == null ? reply : reply.put("data", data);
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
