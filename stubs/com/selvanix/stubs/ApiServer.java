// Stand-in for the music API server: an HTTPS server on loopback with one app key and secret (TLS key: api.p12). It
// checks each call's sign, answers account.oauth with new tokens and any other call with its own params and its user.
package com.selvanix.stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.net.ssl.SSLContext;

public class ApiServer implements HttpHandler {
    private static final List<String> COMMON = Arrays.asList("method", "api_key", "device_id", "app_version",
            "app_version_name", "show_invalid", "access_token");
    private final String appKey;
    private final String appSecret;
    private final HttpsServer server;
    private final Map<String, Long> tokens = new HashMap<String, Long>();

    public ApiServer(String appKey, String appSecret) throws Exception {
        this.appKey = appKey;
        this.appSecret = appSecret;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/sdk", this);
        server.start();
    }

    public String getHost() {
        return server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        TreeMap<String, String> fields = new TreeMap<String, String>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            fields.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
        }
        String sign = fields.remove("sign");
        StringBuilder data = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            data.append(field.getKey()).append(field.getValue());
        }
        String token = fields.get("access_token");
        if (!appKey.equals(fields.get("api_key")) || !md5(data + appSecret).equals(sign)) {
            reply(exchange, 200, 1, "invalid api_key or sign", null);
        } else if (token != null && !tokens.containsKey(token)) {
            reply(exchange, 401, 401, "access token expired", null);
        } else if ("account.oauth".equals(fields.get("method"))) {
            oauth(exchange, fields.get("token"));
        } else {
            JsonObject params = new JsonObject();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                if (!COMMON.contains(field.getKey())) {
                    params.addProperty(field.getKey(), field.getValue());
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("method", fields.get("method"));
            answer.add("params", params);
            answer.addProperty("user_id", tokens.get(token));
            reply(exchange, 200, 0, "ok", answer);
        }
    }

    private void oauth(HttpExchange exchange, String thirdPartyToken) throws IOException {
        if (thirdPartyToken == null || thirdPartyToken.isEmpty()) {
            reply(exchange, 200, 2, "third-party token is empty", null);
            return;
        }
        long userId = thirdPartyToken.hashCode() & 0xffffffffL;
        String accessToken = UUID.randomUUID().toString();
        tokens.put(accessToken, userId);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", accessToken);
        answer.addProperty("refresh_token", UUID.randomUUID().toString());
        answer.addProperty("access_expires", System.currentTimeMillis() / 1000 + 3600);
        answer.addProperty("user_id", userId);
        reply(exchange, 200, 0, "ok", answer);
    }

    private static void reply(HttpExchange exchange, int status, int state, String message, JsonElement data)
            throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("state", state);
        answer.addProperty("message", message);
        answer.add("data", data);
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
