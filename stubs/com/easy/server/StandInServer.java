// Stand-in for the game maker's server (init.php, ad.php, report.php), which can't be had here.
// It listens on the loopback address that the system property easysdk.server names. See README.md.
package com.easy.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * init.php answers JSON with adEnable, mode, nTime and fb from the settings file beside this
 * one; ad.php and report.php answer "ok" and print the form fields that they got, one line a post.
 */
public final class StandInServer {
    public static final String SETTINGS_FILE = "stubs/com/easy/server/init.properties";
    private static final String[] SETTINGS = {"adEnable", "mode", "nTime", "fb"};

    public final HttpServer http;
    /** Each post to ad.php and report.php, as printed: the path, then the fields sorted by name. */
    public final List<String> posts = new CopyOnWriteArrayList<>();

    private StandInServer(HttpServer http) {
        this.http = http;
    }

    /**
     * Starts on the host and port of the system property easysdk.server, which must name a
     * loopback address.
     */
    public static StandInServer start() throws IOException {
        URI uri = URI.create(System.getProperty("easysdk.server", ""));
        InetSocketAddress address = new InetSocketAddress(uri.getHost(), uri.getPort());
        if (!address.getAddress().isLoopbackAddress()) {
            throw new IOException("easysdk.server must name a loopback address: " + uri);
        }
        final StandInServer server = new StandInServer(HttpServer.create(address, 0));
        server.http.createContext("/init.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, settings());
            }
        });
        HttpHandler recorder = new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String post = exchange.getRequestURI().getPath().substring(1) + " " + fields(exchange.getRequestBody());
                System.out.println(post);
                server.posts.add(post);
                answer(exchange, "ok");
            }
        };
        server.http.createContext("/ad.php", recorder);
        server.http.createContext("/report.php", recorder);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    private static String settings() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(SETTINGS_FILE)) {
            properties.load(in);
        }
        JSONObject json = new JSONObject();
        try {
            for (String key : SETTINGS) {
                json.put(key, Long.parseLong(properties.getProperty(key).trim()));
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return json.toString();
    }

    private static Map<String, String> fields(InputStream body) throws IOException {
        Map<String, String> fields = new TreeMap<>();
        for (String pair : new String(body.readAllBytes(), "UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes("UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
