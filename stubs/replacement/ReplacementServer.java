// Small replacement for the app's notification server and the route (directions) server, which
// cannot be had here. It listens on loopback only.
//   GET  /notifications  the notifications posted so far, as a JSON array of {id, title, message}
//   POST /notifications  body {"title": ..., "message": ...}; answers the new id
//   GET  /route?from=LAT,LNG&to=LAT,LNG  {"points": [[lat, lng], [lat, lng]]}, a straight line
// Start by hand: java -cp <classes>:<gson jar> replacement.ReplacementServer [port] (default 8080).
package replacement;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ReplacementServer {
    private final HttpServer server;
    private final List<JsonObject> notifications = new ArrayList<>();
    private final Gson gson = new Gson();

    public ReplacementServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/notifications", this::notifications);
        server.createContext("/route", this::route);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void notifications(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject posted = gson.fromJson(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            JsonObject notification = new JsonObject();
            notification.addProperty("id", notifications.size() + 1);
            notification.add("title", posted.get("title"));
            notification.add("message", posted.get("message"));
            notifications.add(notification);
            answer(exchange, 200, String.valueOf(notifications.size()));
        } else {
            answer(exchange, 200, gson.toJson(notifications));
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        double[] from = null;
        double[] to = null;
        try {
            for (String pair : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                String[] latLng = keyValue[1].split(",");
                double[] point = {Double.parseDouble(latLng[0]), Double.parseDouble(latLng[1])};
                if (keyValue[0].equals("from")) {
                    from = point;
                } else if (keyValue[0].equals("to")) {
                    to = point;
                }
            }
        } catch (RuntimeException e) {
            from = null;
        }
        if (from == null || to == null) {
            answer(exchange, 400, "{\"error\":\"from and to are required as LAT,LNG\"}");
            return;
        }
        JsonObject route = new JsonObject();
        route.add("points", gson.toJsonTree(new double[][] {from, to}));
        answer(exchange, 200, gson.toJson(route));
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new ReplacementServer(port).start();
        System.out.println("Replacement server on 127.0.0.1:" + port);
    }
}
