/*
 * Stand-in for the game's server (not part of this project): run with the JDK alone,
 *   java stubs/GameServer.java PORT [--code 200] [--tp 0] [--be auto] [--xt weixin://,alipays://]
 * It listens on loopback, prints the form fields of each init request (POST /init) and answers the
 * init JSON; agreement is the Base64 of a game page on itself. Any other GET gets a body naming its path.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class GameServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Map<String, String> options = new HashMap<>(Map.of("--code", "200", "--tp", "0", "--be", "auto",
                "--xt", "weixin://,alipays://"));
        for (int i = 1; i + 1 < args.length; i += 2) {
            options.put(args[i], args[i + 1]);
        }
        String page = "http://127.0.0.1:" + port + "/game/index.html?channel=test01";
        Base64.Encoder base64 = Base64.getEncoder();
        String answer = String.format("{\"code\":\"%s\",\"agreement\":\"%s\",\"xt\":\"%s\",\"tp\":%s,\"be\":\"%s\"}",
                options.get("--code"), base64.encodeToString(page.getBytes(StandardCharsets.UTF_8)),
                base64.encodeToString(options.get("--xt").getBytes(StandardCharsets.UTF_8)),
                Integer.parseInt(options.get("--tp")), options.get("--be"));

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("/init")) {
                String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                System.out.println("init request:");
                for (String field : form.split("&")) {
                    System.out.println("  " + URLDecoder.decode(field, StandardCharsets.UTF_8).replaceFirst("=", " = "));
                }
                reply(exchange, "application/json", answer);
            } else {
                reply(exchange, "text/plain", "stand-in game server: " + path);
            }
        });
        server.start();
        System.out.println("stand-in game server on http://127.0.0.1:" + port + "/");
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
