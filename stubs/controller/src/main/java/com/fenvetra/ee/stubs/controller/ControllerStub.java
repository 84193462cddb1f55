// Stand-in for the controller server, for running and testing the agent here; not the real server.
package com.fenvetra.ee.stubs.controller;

import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Plain HTTP server that takes the agent's calls on localhost. Every request other than the stub's own
 * {@code /stub/...} routes is decoded ({@link BodyDecoder}), classified, answered from what was decoded and kept
 * in memory; {@code GET /stub/uploads} lists what was kept as JSON lines, {@code DELETE /stub/uploads} clears it.
 *
 * <p>Classification, first match wins: a keyword in the path, query, content type, Java class names or
 * visible field names of text bodies ("regist", "config", "metric", "event", "snapshot"/"segment", "diagnos"); else by content: a flat body
 * carrying a node id this stub assigned is a configuration request, a flat body with three or more strings and
 * no known node id is a registration; anything else that decoded is an "upload", anything that did not is
 * "unknown" (answered 200, empty body).
 *
 * <p>Registration: the first three strings are taken as application, tier and node names (named fields like
 * appName/tierName/nodeName win when visible). Ids are incrementing and remembered per name. Reply fields
 * (protobuf when the request was protobuf, else key=value lines): 2 appId, 3 tierId, 4 nodeId, 5 appName,
 * 6 tierName, 7 nodeName, 8 registration time in ms. A configuration reply has the same fields for the node
 * found in the request plus 9 configVersion (bumped each time the node registers again).
 */
public final class ControllerStub {
    private static final int MAX_KEPT = 5000;

    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Deque<String> uploads = new ArrayDeque<>();
    private final Map<String, Long> appIds = new HashMap<>();
    private final Map<String, Long> tierIds = new HashMap<>();
    private final Map<String, Node> nodesByName = new HashMap<>();
    private final Map<Long, Node> nodesById = new HashMap<>();
    private long nextApp = 1, nextTier = 1, nextNode = 1, seq;

    private static final class Node {
        long appId, tierId, nodeId, registeredAt, configVersion;
        String app, tier, name;
    }

    public ControllerStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 50);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("controller.port", 8090);
        ControllerStub stub = new ControllerStub(port);
        stub.start();
        System.out.println("controller stand-in listening on http://localhost:" + stub.port()
                + "/ (GET /stub/uploads lists what was received)");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getRawPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.equals("/stub/uploads")) {
                if (method.equals("DELETE")) {
                    synchronized (this) {
                        uploads.clear();
                    }
                    reply(ex, 200, "text/plain", new byte[0]);
                } else {
                    reply(ex, 200, "application/x-ndjson", listUploads().getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            String query = ex.getRequestURI().getRawQuery();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            BodyDecoder.Decoded d = BodyDecoder.decode(body, contentType, query);
            Answer a = answer(method, path, query, contentType, d);
            keep(method, path, body.length, d, a);
            reply(ex, 200, a.contentType, a.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static final class Answer {
        String kind = "unknown";
        String contentType = "text/plain";
        byte[] body = new byte[0];
        Node node;
    }

    private synchronized Answer answer(String method, String path, String query, String contentType,
                                       BodyDecoder.Decoded d) {
        Answer a = new Answer();
        String hint = (path + " " + (query == null ? "" : query) + " " + (contentType == null ? "" : contentType)
                + " " + String.join(" ", d.classNames)
                + (d.format.equals("protobuf") ? "" : " " + String.join(" ", d.fields.keySet()))).toLowerCase(Locale.ROOT);
        Node known = null;
        for (Long n : d.numbers) {
            if ((known = nodesById.get(n)) != null) break;
        }
        boolean decoded = !d.fields.isEmpty() && !d.format.equals("java-serialized");
        if (hint.contains("regist")) a.kind = "registration";
        else if (hint.contains("config")) a.kind = "configuration";
        else if (hint.contains("metric")) a.kind = "metric";
        else if (hint.contains("event")) a.kind = "event";
        else if (hint.contains("snapshot") || hint.contains("segment")) a.kind = "snapshot";
        else if (hint.contains("diagnos")) a.kind = "diagnostic";
        else if (decoded && !d.nested && known != null) a.kind = "configuration";
        else if (decoded && !d.nested && d.strings.size() >= 3) a.kind = "registration";
        else if (decoded) a.kind = "upload";
        boolean proto = d.format.equals("protobuf");
        if (a.kind.equals("registration") && decoded && !d.strings.isEmpty()) {
            a.node = register(d);
            a.body = proto ? protoReply(a.node, false) : textReply(a.node, false);
        } else if (a.kind.equals("configuration") && decoded) {
            a.node = known != null ? known : nodesByName.get(nameKey(names(d)));
            if (a.node != null) a.body = proto ? protoReply(a.node, true) : textReply(a.node, true);
        }
        if (a.body.length > 0 && proto) a.contentType = "application/x-protobuf";
        return a;
    }

    /** Application, tier and node names: named fields when visible, else the first three strings. */
    private static String[] names(BodyDecoder.Decoded d) {
        String[] out = new String[3];
        String[][] keys = {{"app", "application"}, {"tier", "component"}, {"node"}};
        for (Map.Entry<String, String> e : d.fields.entrySet()) {
            String k = e.getKey().toLowerCase(Locale.ROOT).replaceAll("^q\\.", "");
            for (int i = 0; i < 3; i++) {
                for (String prefix : keys[i]) {
                    if (out[i] == null && k.startsWith(prefix) && k.contains("name")) out[i] = e.getValue();
                }
            }
        }
        int next = 0;
        for (int i = 0; i < 3; i++) {
            if (out[i] != null) continue;
            while (next < d.strings.size() && java.util.Arrays.asList(out).contains(d.strings.get(next))) next++;
            out[i] = next < d.strings.size() ? d.strings.get(next++) : (i == 0 ? "" : out[i - 1]);
        }
        return out;
    }

    private static String nameKey(String[] n) {
        return n[0] + "\u0000" + n[1] + "\u0000" + n[2];
    }

    private Node register(BodyDecoder.Decoded d) {
        String[] n = names(d);
        Node node = nodesByName.get(nameKey(n));
        if (node == null) {
            node = new Node();
            node.app = n[0];
            node.tier = n[1];
            node.name = n[2];
            node.appId = appIds.computeIfAbsent(n[0], k -> nextApp++);
            node.tierId = tierIds.computeIfAbsent(n[0] + "\u0000" + n[1], k -> nextTier++);
            node.nodeId = nextNode++;
            nodesByName.put(nameKey(n), node);
            nodesById.put(node.nodeId, node);
        }
        node.registeredAt = System.currentTimeMillis();
        node.configVersion++;
        return node;
    }

    private static byte[] protoReply(Node n, boolean config) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            out.writeInt64(2, n.appId);
            out.writeInt64(3, n.tierId);
            out.writeInt64(4, n.nodeId);
            out.writeString(5, n.app);
            out.writeString(6, n.tier);
            out.writeString(7, n.name);
            out.writeInt64(8, n.registeredAt);
            if (config) out.writeInt64(9, n.configVersion);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] textReply(Node n, boolean config) {
        String s = "appId=" + n.appId + "\ntierId=" + n.tierId + "\nnodeId=" + n.nodeId + "\nappName=" + n.app
                + "\ntierName=" + n.tier + "\nnodeName=" + n.name + "\nregistrationTime=" + n.registeredAt + "\n"
                + (config ? "configVersion=" + n.configVersion + "\n" : "");
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private synchronized void keep(String method, String path, int size, BodyDecoder.Decoded d, Answer a) {
        StringBuilder sb = new StringBuilder("{\"seq\":").append(++seq)
                .append(",\"kind\":").append(json(a.kind))
                .append(",\"method\":").append(json(method))
                .append(",\"path\":").append(json(path))
                .append(",\"format\":").append(json(d.format))
                .append(",\"size\":").append(size)
                .append(",\"time\":").append(json(Instant.now().toString()));
        if (a.node != null) {
            sb.append(",\"nodeId\":").append(a.node.nodeId).append(",\"tierId\":").append(a.node.tierId)
                    .append(",\"appId\":").append(a.node.appId);
        }
        sb.append(",\"fields\":{");
        boolean first = true;
        for (Map.Entry<String, String> e : d.fields.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            sb.append(json(e.getKey())).append(':').append(json(e.getValue()));
        }
        uploads.addLast(sb.append("}}").toString());
        while (uploads.size() > MAX_KEPT) uploads.removeFirst();
    }

    private synchronized String listUploads() {
        List<String> lines = new ArrayList<>(uploads);
        return lines.isEmpty() ? "" : String.join("\n", lines) + "\n";
    }

    private static String json(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    private static void reply(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
