/*
 * Stand-in for the ad-config server: on 127.0.0.1 it answers GET /<package> with the file
 * <folder>/<package>.json, and 404 when there is none.
 * Run: java adconfig.AdConfigServer <port> <folder>
 */
package adconfig;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class AdConfigServer {
    private AdConfigServer() {
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            File file = new File(folder, name + ".json");
            boolean found = "GET".equals(exchange.getRequestMethod()) && !name.isEmpty()
                    && !name.contains("/") && file.isFile();
            if (found) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Ad-config server on http://127.0.0.1:" + args[0] + "/ serving " + args[1]);
    }
}
