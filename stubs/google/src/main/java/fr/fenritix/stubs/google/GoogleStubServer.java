/*
 * Stand-in for Google Workspace, used by the Google service (007_google) through its setting
 * google.api.url: the OAuth token endpoint (POST /token, JWT-bearer grant, hands out a token
 * without checking the signature) and the Admin Directory API v1 calls the service makes
 * (users get/update/delete, groups get/delete, members get/hasMember/delete), on users and groups
 * kept in memory and loaded from a JSON seed file. Listens on 127.0.0.1 only.
 * Start: java -jar stubs/google/target/stub-google-1.0.0-SNAPSHOT-exec.jar [port=8093] [seed.json]
 */
package fr.fenritix.stubs.google;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class GoogleStubServer {
    private static final String DIRECTORY = "/admin/directory/v1/";
    private static final ObjectMapper JSON = new ObjectMapper();

    private final HttpServer server;
    private final Set<String> tokens = new HashSet<>();
    // id -> user; id -> group, each group holding its direct members under "members"
    private final Map<String, ObjectNode> users = new LinkedHashMap<>();
    private final Map<String, ObjectNode> groups = new LinkedHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8093;
        InputStream seed = args.length > 1 ? new FileInputStream(args[1]) : GoogleStubServer.class.getResourceAsStream("/google-seed.json");
        GoogleStubServer stub = start(port, seed);
        System.out.println("Google stand-in listening on http://127.0.0.1:" + stub.getPort());
    }

    /** Starts the stand-in on 127.0.0.1 (port 0: a free port), loaded from the seed. */
    public static GoogleStubServer start(int port, InputStream seed) throws IOException {
        return new GoogleStubServer(port, seed);
    }

    private GoogleStubServer(int port, InputStream seed) throws IOException {
        load(JSON.readTree(seed));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void load(JsonNode seed) {
        for (JsonNode u : seed.path("users")) {
            ObjectNode user = (ObjectNode) u;
            user.put("kind", "admin#directory#user");
            user.put("suspended", user.path("suspended").asBoolean(false));
            users.put(user.get("id").asText(), user);
        }
        for (JsonNode g : seed.path("groups")) {
            ObjectNode group = ((ObjectNode) g).put("kind", "admin#directory#group");
            groups.put(group.get("id").asText(), group);
        }
        for (ObjectNode group : groups.values()) {
            ArrayNode members = JSON.createArrayNode();
            for (JsonNode m : group.path("members")) {
                String email = m.get("email").asText();
                ObjectNode target = find(users, email);
                boolean isUser = target != null;
                target = isUser ? target : find(groups, email);
                members.addObject().put("kind", "admin#directory#member").put("id", target.get("id").asText())
                        .put("email", email).put("role", m.path("role").asText("MEMBER"))
                        .put("type", isUser ? "USER" : "GROUP").put("status", "ACTIVE");
            }
            group.set("members", members);
            group.put("directMembersCount", String.valueOf(members.size()));
        }
    }

    /** A key is an id or an email, as in Google. */
    private static ObjectNode find(Map<String, ObjectNode> entries, String key) {
        for (ObjectNode e : entries.values()) {
            // Aliases are not matched here, whereas Google also accepts a user's alias email as
            // the user key.
            if (key.equals(e.get("id").asText()) || key.equalsIgnoreCase(e.path("primaryEmail").asText(e.path("email").asText()))) {
                return e;
            }
        }
        return null;
    }

    private static ObjectNode findMember(ObjectNode group, String key) {
        for (JsonNode m : group.get("members")) {
            if (key.equals(m.get("id").asText()) || key.equalsIgnoreCase(m.get("email").asText())) {
                return (ObjectNode) m;
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if ("/token".equals(path) && "POST".equals(method)) {
                token(ex);
            } else if (!path.startsWith(DIRECTORY)) {
                error(ex, 404, "Not Found");
            } else if (!tokens.contains(ex.getRequestHeaders().getFirst("Authorization"))) {
                error(ex, 401, "Login Required");
            } else {
                directory(ex, method, path.substring(DIRECTORY.length()).split("/"));
            }
        } catch (RuntimeException | IOException e) {
            error(ex, 400, "Invalid request: " + e);
        }
    }

    /** JWT-bearer grant: the assertion must name its issuer and scopes; the signature is not checked. */
    private void token(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : read(ex).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String[] jwt = form.getOrDefault("assertion", "").split("\\.");
        JsonNode claims = jwt.length == 3 ? JSON.readTree(Base64.getUrlDecoder().decode(jwt[1])) : null;
        // Only the grant type, issuer and scope are checked. Google also requires the assertion's
        // audience and expiry time and rejects an expired or wrongly addressed assertion.
        if (!"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(form.get("grant_type")) || claims == null
                || !claims.hasNonNull("iss") || !claims.hasNonNull("scope")) {
            send(ex, 400, JSON.createObjectNode().put("error", "invalid_grant"));
            return;
        }
        String token = "stub-" + UUID.randomUUID();
        // Tokens stay valid until the server stops, even though expires_in says 3600 seconds;
        // Google refuses a token once it has expired.
        tokens.add("Bearer " + token);
        send(ex, 200, JSON.createObjectNode().put("access_token", token).put("token_type", "Bearer").put("expires_in", 3600));
    }

    private void directory(HttpExchange ex, String method, String[] p) throws IOException {
        boolean isUser = "users".equals(p[0]);
        ObjectNode entry = p.length > 1 ? find(isUser ? users : groups, p[1]) : null;
        // A path that names no entry, such as a GET on users to list them, gets 404 here, whereas
        // Google answers it with a list.
        if (entry == null) {
            error(ex, 404, "Resource Not Found: " + (isUser ? "userKey" : "groupKey"));
        } else if (p.length == 2 && "GET".equals(method)) {
            send(ex, 200, isUser ? entry : entry.deepCopy().without("members"));
        } else if (p.length == 2 && "PUT".equals(method) && isUser) {
            ObjectNode changes = (ObjectNode) JSON.readTree(read(ex));
            // A password in the body is dropped, so it never changes here, while Google's
            // users.update accepts a new password.
            changes.remove(Arrays.asList("id", "kind", "password"));
            entry.setAll(changes);
            send(ex, 200, entry);
        } else if (p.length == 2 && "DELETE".equals(method)) {
            (isUser ? users : groups).remove(entry.get("id").asText());
            for (ObjectNode group : groups.values()) {
                removeMember(group, entry.get("id").asText());
            }
            send(ex, 204, null);
        } else if (p.length == 4 && !isUser && "members".equals(p[2]) && ("GET".equals(method) || "DELETE".equals(method))) {
            ObjectNode member = findMember(entry, p[3]);
            if (member == null) {
                error(ex, 404, "Resource Not Found: memberKey");
            } else if ("GET".equals(method)) {
                send(ex, 200, member);
            } else {
                removeMember(entry, member.get("id").asText());
                send(ex, 204, null);
            }
        } else if (p.length == 4 && !isUser && "hasMember".equals(p[2]) && "GET".equals(method)) {
            send(ex, 200, JSON.createObjectNode().put("isMember", hasMember(entry, p[3], new HashSet<>())));
        } else {
            // Other calls, such as listing a group's members or a PATCH, get 404, whereas Google
            // serves them.
            error(ex, 404, "Not Found");
        }
    }

    /** Direct or nested membership, as Google's members.hasMember. */
    private boolean hasMember(ObjectNode group, String key, Set<String> seen) {
        if (findMember(group, key) != null) {
            return true;
        }
        seen.add(group.get("id").asText());
        for (JsonNode m : group.get("members")) {
            ObjectNode nested = groups.get(m.get("id").asText());
            if ("GROUP".equals(m.get("type").asText()) && nested != null && !seen.contains(nested.get("id").asText())
                    && hasMember(nested, key, seen)) {
                return true;
            }
        }
        return false;
    }

    private static void removeMember(ObjectNode group, String id) {
        Iterator<JsonNode> it = group.get("members").elements();
        while (it.hasNext()) {
            if (id.equals(it.next().get("id").asText())) {
                it.remove();
            }
        }
        group.put("directMembersCount", String.valueOf(group.get("members").size()));
    }

    private static String read(HttpExchange ex) throws IOException {
        // The Google client gzips the bodies it sends
        boolean gzip = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"));
        try (InputStream in = gzip ? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void error(HttpExchange ex, int code, String message) throws IOException {
        ObjectNode body = JSON.createObjectNode();
        ObjectNode error = body.putObject("error").put("code", code).put("message", message);
        // Every error other than 401, including the 400 from a failed request, carries the reason
        // notFound, whereas Google gives other reasons, such as badRequest, for a bad request.
        error.putArray("errors").addObject().put("domain", "global").put("reason", code == 401 ? "required" : "notFound").put("message", message);
        send(ex, code, body);
    }

    private static void send(HttpExchange ex, int code, JsonNode body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(code, -1);
            ex.close();
            return;
        }
        byte[] bytes = JSON.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
