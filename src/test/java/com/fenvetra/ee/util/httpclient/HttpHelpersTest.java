/*
 * Starts a JDK HttpServer on the loopback address, with an /echo context that records each
 * request's method and body and answers "got " plus the body. One test sends the agent's
 * repeatable byte entity twice through an Apache HttpClient whose plain-HTTP connections come from
 * the agent's logging socket factory. The other test checks that HttpRequest keeps its method,
 * body and redirect flag, and compares by value.
 */
package com.fenvetra.ee.util.httpclient;

import com.fenvetra.ee.util.testing.TestLoggers;

import com.sun.net.httpserver.HttpServer;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The HTTP helpers against a server on localhost: the agent's socket factory connects, its repeatable
 * entity is sent (and can be sent again). The agent's client wrapper itself cannot load as the code
 * stands: its static setup reads a system property whose name is hidden.
 */
public class HttpHelpersTest {

    private HttpServer server;
    /**
     * Synchronized because the server's handler threads add to the list while the test thread
     * reads it at the end.
     */
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            // Reads until the end of the stream: with a non-empty buffer, read returns at least
            // one byte or -1.
            while ((n = in.read(buf)) > 0) {
                body.write(buf, 0, n);
            }
            String text = body.toString("UTF-8");
            received.add(exchange.getRequestMethod() + " " + text);
            byte[] reply = ("got " + text).getBytes(StandardCharsets.UTF_8);
            // The reply length is sent with the headers so the client reads a fixed-length body;
            // closing the output stream ends the exchange.
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test(timeout = 20000)
    public void postsARepeatableEntityThroughTheLoggingSocketFactory() throws Exception {
        List<String> log = new ArrayList<String>();
        // Only the http scheme is registered, so every connection made here goes through the
        // logging socket factory.
        PoolingHttpClientConnectionManager cm = new PoolingHttpClientConnectionManager(
                RegistryBuilder.<ConnectionSocketFactory>create()
                        .register("http", new LoggingSocketFactory(TestLoggers.recording(log))).build());
        try (CloseableHttpClient client = HttpClients.custom().setConnectionManager(cm).build()) {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
            RepeatableByteEntity entity = new RepeatableByteEntity("hello agent".getBytes(StandardCharsets.UTF_8),
                    TestLoggers.recording(log));
            // A repeatable entity can write the same bytes again, which the loop needs to post it
            // twice. 11 is the byte length of "hello agent".
            assertTrue(entity.isRepeatable());
            assertEquals(11, entity.getContentLength());
            assertEquals("", entity.getContentType().getName());
            for (int i = 0; i < 2; i++) {
                HttpPost post = new HttpPost(url);
                // the entity's own content-type header has a hidden (empty) name, which a server rejects
                // (400); a Content-Type set on the request keeps it out
                post.setHeader("Content-Type", "application/octet-stream");
                post.setEntity(entity);
                // Try-with-resources closes each response, which returns its pooled connection
                // before the next round.
                try (CloseableHttpResponse response = client.execute(post)) {
                    assertEquals(200, response.getStatusLine().getStatusCode());
                    assertEquals("got hello agent", EntityUtils.toString(response.getEntity()));
                }
            }
        }
        // Both posts reached the server with the full body, in order.
        assertEquals("[POST hello agent, POST hello agent]", received.toString());
    }

    @Test
    public void requestsKeepWhatTheyAreGiven() {
        HttpRequest r = new HttpRequest("http://127.0.0.1:1/x", "body", HttpOperation.PUT);
        assertEquals(HttpOperation.PUT, r.getMethod());
        assertEquals("body", r.getBody());
        r.setFollowRedirects(true);
        assertTrue(r.isFollowRedirects());
        HttpRequest same = new HttpRequest("http://127.0.0.1:1/x", "body", HttpOperation.PUT);
        same.setFollowRedirects(true);
        // Two requests built the same way are equal, and equal objects must also share a hash
        // code.
        assertEquals(r, same);
        assertEquals(r.hashCode(), same.hashCode());
    }
}
