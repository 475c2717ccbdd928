// Stand-in for the app's server: serves stubs/server.json on the port of R.string.server_url, each GET path its entry
// as {"data": ...} ("user" by its token), and keeps the push keys posted to it.
package com.belbevik.sd;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    public final JsonObject data;
    public final List<JsonObject> pushKeys = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public StubServer(String url) throws Exception {
        data = JsonParser.parseString(Files.readString(Paths.get("stubs/server.json"))).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", URI.create(url).getPort()), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().substring(1);
            JsonElement answer = data.get(path);
            if ("push_key".equals(path)) {
                answer = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                pushKeys.add(answer.getAsJsonObject());
            } else if ("user".equals(path)) {
                answer = answer.getAsJsonObject().get(uri.getQuery().replace("token=", ""));
            }
            JsonObject response = new JsonObject();
            response.add("data", answer);
            byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
