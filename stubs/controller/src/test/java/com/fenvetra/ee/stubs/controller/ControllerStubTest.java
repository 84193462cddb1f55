// Stand-in for the controller server, for running and testing the agent here; not the real server.
package com.fenvetra.ee.stubs.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.UnknownFieldSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ControllerStubTest {
    private ControllerStub stub;

    @Before
    public void start() throws IOException {
        stub = new ControllerStub(0);
        stub.start();
    }

    @After
    public void stop() {
        stub.stop();
    }

    /** Node identity as the agent's config DTOs lay it out: data fields from number 2 on, names first. */
    private static byte[] registration(String app, String tier, String node) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(2, app);
        out.writeString(3, tier);
        out.writeString(4, node);
        out.writeString(5, "APP_AGENT");
        out.writeInt64(6, System.currentTimeMillis());
        out.flush();
        return bytes.toByteArray();
    }

    private byte[] call(String method, String path, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + stub.port() + path).openConnection();
        c.setRequestMethod(method);
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static long varint(UnknownFieldSet set, int field) {
        return set.getField(field).getVarintList().get(0);
    }

    @Test
    public void registersConfiguresAndListsUploads() throws IOException {
        UnknownFieldSet first = UnknownFieldSet.parseFrom(call("POST", "/", registration("shop", "web", "web-1")));
        long nodeId = varint(first, 4);
        assertTrue(varint(first, 2) > 0 && varint(first, 3) > 0 && nodeId > 0);
        assertEquals("web-1", first.getField(7).getLengthDelimitedList().get(0).toStringUtf8());

        UnknownFieldSet again = UnknownFieldSet.parseFrom(call("POST", "/", registration("shop", "web", "web-1")));
        assertEquals(nodeId, varint(again, 4));
        UnknownFieldSet other = UnknownFieldSet.parseFrom(call("POST", "/", registration("shop", "web", "web-2")));
        assertEquals(varint(first, 3), varint(other, 3));
        assertNotEquals(nodeId, varint(other, 4));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt64(2, nodeId);
        out.writeString(3, "web-1");
        out.flush();
        UnknownFieldSet config = UnknownFieldSet.parseFrom(call("POST", "/", bytes.toByteArray()));
        assertEquals(nodeId, varint(config, 4));
        assertEquals(2L, varint(config, 9));

        assertEquals(0, call("POST", "/", new byte[] {(byte) 0xff, (byte) 0xff, 0x00}).length);

        String uploads = new String(call("GET", "/stub/uploads", null), StandardCharsets.UTF_8);
        String[] lines = uploads.trim().split("\n");
        assertEquals(5, lines.length);
        assertTrue(lines[0], lines[0].contains("\"kind\":\"registration\"") && lines[0].contains("\"4\":\"web-1\""));
        assertTrue(lines[3], lines[3].contains("\"kind\":\"configuration\""));
        assertTrue(lines[4], lines[4].contains("\"kind\":\"unknown\""));
    }
}
