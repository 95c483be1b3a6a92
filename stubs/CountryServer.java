/*
 * Stand-in for the SDK's country lookup server, which can't be had here.
 * Run: java stubs/CountryServer.java PORT IP=ISO...
 * It answers GET /ip/selfCountry with {"data":{"isoCode":...}}, the code that the table on its
 * command line gives for the caller's address; an address not in the table gets an empty code.
 */

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class CountryServer {

    public static void main(String[] args) throws Exception {
        Map<String, String> countries = new HashMap<>();
        for (int i = 1; i < args.length; i++) {
            String[] entry = args[i].split("=", 2);
            countries.put(entry[0], entry[1]);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/ip/selfCountry", exchange -> {
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            byte[] body = ("{\"data\":{\"isoCode\":\"" + countries.getOrDefault(ip, "") + "\"}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("CountryServer on port " + args[0] + ": " + countries);
    }
}
