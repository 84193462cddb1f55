/*
 * Stand-in: a plain stand-in for the controller, the server that the agent reports to. The
 * controller is outside code and is not rebuilt; this answers the agent's requests from what they
 * carry, for runs and tests.
 *
 * Run: java -cp stubs/controller/target/classes com.fenvetra.standin.controller.ControllerStandIn [port]
 * (or -Dcontroller.port=PORT); it listens on the loopback address.
 */
package com.fenvetra.standin.controller;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Answers each POST by what its body holds. A body with parts is an upload: its parts are kept
 * and can be listed by a GET of {@value #UPLOADS_PATH}. A body without a node id registers a node
 * and is answered with new ids. A body with a node id asks for configuration and is answered
 * with the node's ids and the values it sent. Answers are XML documents whose child elements are
 * the answer's values.
 */
public final class ControllerStandIn {
    public static final String PORT_PROPERTY = "controller.port";
    public static final String UPLOADS_PATH = "/uploads";
    static final String NODE_ID = "nodeId";

    /** An upload part as kept. */
    public record Upload(long id, String path, String nodeId, String part, byte[] bytes) {
    }

    private final HttpServer server;
    private final AtomicLong ids = new AtomicLong();
    private final Map<String, Map<String, String>> nodes = new ConcurrentHashMap<>();
    private final List<Upload> uploads = new ArrayList<>();

    public ControllerStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger(PORT_PROPERTY, 8090);
        ControllerStandIn standIn = new ControllerStandIn(port);
        standIn.start();
        System.out.println("controller stand-in listening on port " + standIn.getPort());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized List<Upload> getUploads() {
        return new ArrayList<>(uploads);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod())) {
                if (path.endsWith(UPLOADS_PATH)) reply(exchange, 200, listUploads());
                else reply(exchange, 404, "no such resource: " + path);
                return;
            }
            byte[] body = exchange.getRequestBody().readAllBytes();
            try {
                reply(exchange, 200, xml(answer(path, exchange.getRequestHeaders().getFirst("Content-Type"), body)));
            } catch (Exception e) {
                reply(exchange, 400, "cannot read the request: " + e);
            }
        }
    }

    private Map<String, String> answer(String path, String contentType, byte[] body) throws Exception {
        String boundary = RequestDecoder.boundary(contentType);
        Map<String, String> answer = new LinkedHashMap<>();
        if (boundary != null) {
            List<RequestDecoder.Part> parts = RequestDecoder.parts(body, boundary);
            Map<String, String> args = parts.isEmpty() ? Map.of()
                    : RequestDecoder.arguments(new String(parts.get(0).bytes(), StandardCharsets.UTF_8));
            int kept = 0;
            synchronized (this) {
                for (RequestDecoder.Part part : parts.subList(Math.min(1, parts.size()), parts.size())) {
                    uploads.add(new Upload(ids.incrementAndGet(), path, args.get(NODE_ID), part.name(), part.bytes()));
                    kept++;
                }
            }
            answer.put("status", "success");
            answer.put("message", "kept " + kept + " parts");
        } else {
            Map<String, String> args = RequestDecoder.arguments(new String(body, StandardCharsets.UTF_8));
            String nodeId = args.get(NODE_ID);
            Map<String, String> node = nodeId == null ? null : nodes.get(nodeId);
            if (node == null) {
                node = register(args);
                answer.put("status", "success");
                answer.put("message", "registered");
            } else {
                answer.put("status", "success");
                answer.put("message", "configuration");
                answer.put("configUpdate", "false");
                args.forEach(answer::putIfAbsent);
            }
            node.forEach(answer::put);
        }
        answer.put("serverTime", Long.toString(System.currentTimeMillis()));
        return answer;
    }

    /**
     * Gives the node an id, and its application and tier ids by the names it sent, if any.
     */
    private Map<String, String> register(Map<String, String> args) {
        Map<String, String> node = new LinkedHashMap<>();
        String nodeId = args.getOrDefault(NODE_ID, Long.toString(ids.incrementAndGet()));
        node.put(NODE_ID, nodeId);
        node.put("applicationId", Long.toString(idOf("application:" + args.get("applicationName"))));
        node.put("tierId", Long.toString(idOf("tier:" + args.get("tierName"))));
        nodes.put(nodeId, node);
        return node;
    }

    private final Map<String, Long> namedIds = new ConcurrentHashMap<>();

    private long idOf(String name) {
        return namedIds.computeIfAbsent(name, k -> ids.incrementAndGet());
    }

    private synchronized String listUploads() {
        StringBuilder out = new StringBuilder();
        for (Upload u : uploads) {
            out.append(u.id()).append('\t').append(u.path()).append('\t').append(u.nodeId()).append('\t')
                    .append(u.part()).append('\t').append(u.bytes().length).append('\n');
        }
        return out.toString();
    }

    private static String xml(Map<String, String> values) {
        StringBuilder out = new StringBuilder("<response>");
        values.entrySet().removeIf(e -> !e.getKey().matches("[A-Za-z_][A-Za-z0-9_.-]*"));
        values.forEach((k, v) -> out.append('<').append(k).append('>').append(escape(v)).append("</").append(k).append('>'));
        return out.append("</response>").toString();
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
