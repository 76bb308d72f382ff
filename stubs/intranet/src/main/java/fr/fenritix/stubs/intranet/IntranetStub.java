// Stand-in for the intranet API (POST https://apps.example:8085/intranet-api-rest/users/login) that the AD
// service tells of a person's login change: records each change it receives (the JSON body) and lists them
// on GET of the same path.
package fr.fenritix.stubs.intranet;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IntranetStub {

    public static final String PATH = "/intranet-api-rest/users/login";
    public static final int DEFAULT_PORT = 18085;

    private final HttpServer server;
    private final List<String> loginChanges = new CopyOnWriteArrayList<>();

    private IntranetStub(HttpServer server) {
        this.server = server;
    }

    /** java -jar stub-intranet.jar [port] : http://127.0.0.1:18085/ by default. */
    public static void main(String[] args) throws IOException {
        IntranetStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Intranet stand-in: http://127.0.0.1:" + stub.getPort() + PATH);
    }

    /** Starts the endpoint on the given port (0: a free one). */
    public static IntranetStub start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        IntranetStub stub = new IntranetStub(server);
        server.createContext(PATH, stub::handle);
        server.start();
        return stub;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String response;
        if ("POST".equals(exchange.getRequestMethod())) {
            response = read(exchange.getRequestBody());
            loginChanges.add(response);
            System.out.println("Login change: " + response);
        } else {
            response = "[" + String.join(",", loginChanges) + "]";
        }
        byte[] bytes = response.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The JSON bodies received, oldest first. */
    public List<String> getLoginChanges() {
        return loginChanges;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }
}
