/*
 * Stand-in for the maintenance platform (a server that manages many recorders and their installers; not rebuilt):
 * a plain web server on loopback that the login screen's maintenance-platform login reaches. GET / answers 200 (the
 * screen's reachability probe); POST /login with the form fields username and password answers {"result":0} for a
 * staff account of the seed file's "platform" entry and {"result":1} otherwise. Nothing else of the platform exists.
 */
package com.symetia.stub;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class StandInPlatform {
    private static final String TAG = "StandInPlatform";

    private StandInPlatform() {
    }

    static void start(JsonObject platform) {
        String address = platform.get("address").getAsString();
        int port = platform.get("port").getAsInt();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(address), port), 0);
            server.createContext("/", ex -> {
                if ("POST".equals(ex.getRequestMethod()) && ex.getRequestURI().getPath().endsWith("/login")) {
                    Map<String, String> form = form(ex);
                    send(ex, "{\"result\":" + (known(platform, form.get("username"), form.get("password")) ? 0 : 1) + "}");
                } else {
                    send(ex, "maintenance platform");
                }
            });
            server.start();
        } catch (IOException e) {
            Log.e(TAG, "cannot listen on " + address + ":" + port, e);
        }
    }

    private static boolean known(JsonObject platform, String user, String password) {
        for (JsonElement staff : platform.getAsJsonArray("staff")) {
            JsonObject account = staff.getAsJsonObject();
            if (account.get("USER").getAsString().equals(user) && account.get("PASSWORD").getAsString().equals(password)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        Map<String, String> map = new HashMap<>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static void send(HttpExchange ex, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
