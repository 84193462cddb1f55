/*
 * Starts a ControllerStandIn on a free port before each test and stops it afterwards. Request
 * bodies built by ControllerRequest are posted over a plain HttpURLConnection, and each reply's
 * text goes to ControllerRequest's parsing constructor. Registration answers carry node,
 * application and tier ids and a server time, and a later request with that node id gets the same
 * tier back and its own argument echoed. Snapshot uploads travel in a hand-built multipart body,
 * and the controller's record of them is compared byte for byte.
 */
package com.fenvetra.ee.rest.controller.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.util.logging.StreamLogger;
import com.fenvetra.standin.controller.ControllerStandIn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The body that a request builds is sent to the controller stand-in, and its answer is read back
 * with the request's own reader. (The agent's HTTP client is not used: its class cannot load, see
 * ControllerRequestTest.)
 */
public class ControllerStandInExchangeTest {
    /**
     * Log output goes to an in-memory buffer that is never read, which keeps the test output
     * quiet.
     */
    private final StreamLogger logger = new StreamLogger("controller", new PrintStream(new ByteArrayOutputStream()));
    private ControllerStandIn standIn;

    @Before
    public void startStandIn() throws IOException {
        // Port 0 asks for any free port; getPort() then gives the port that was chosen.
        standIn = new ControllerStandIn(0);
        standIn.start();
    }

    @After
    public void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void registrationGivesIdsAndConfigurationIsBuiltFromTheRequest() throws Exception {
        ControllerRequest registration = request();
        registration.addStringArgument("applicationName", "shop");
        registration.addStringArgument("tierName", "web");
        // The reply text is passed to the parsing constructor, which reads the answer's fields.
        ControllerRequest registered = new ControllerRequest(post(registration.buildBody()), logger);

        assertTrue(registered.isSuccessful());
        String nodeId = registered.getValue(ControllerRequest.NODE_ID);
        // The application and the tier are given different ids.
        assertNotEquals(registered.getValue("applicationId"), registered.getValue("tierId"));
        assertTrue(registered.hasServerTime());
        assertTrue(registered.getServerTime() > 0);

        ControllerRequest configuration = request();
        // The node id from registration ties this request to the same node, so the tier id comes
        // back unchanged.
        configuration.setNodeId(nodeId);
        configuration.addStringArgument("agentVersion", "4.5");
        ControllerRequest configured = new ControllerRequest(post(configuration.buildBody()), logger);

        assertEquals(nodeId, configured.getValue(ControllerRequest.NODE_ID));
        assertEquals(registered.getValue("tierId"), configured.getValue("tierId"));
        assertEquals("4.5", configured.getValue("agentVersion"));
        assertFalse(configured.requiresConfigUpdate());
    }

    @Test
    public void uploadedSnapshotsAreKeptWhole() throws Exception {
        ControllerRequest upload = request();
        upload.setNodeId("7");
        upload.setProcessSnapshots(Arrays.asList("first", "second"));
        // Takes the snapshot bytes exactly as the request would send them, to compare later with
        // what the controller recorded.
        byte[] part = upload.buildRequest().getByteParts().get(ControllerRequest.PROCESS_SNAPSHOTS);
        String boundary = "b0undary";
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Two parts: the first, with an empty name, carries the text body, and the second, named
        // after the snapshots field, carries the raw bytes. CRLF ends each part before the next
        // boundary, and the final boundary adds a trailing --.
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"\"\r\n\r\n" + upload.buildBody()
                + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + ControllerRequest.PROCESS_SNAPSHOTS
                + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(part);
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));

        ControllerRequest answer = new ControllerRequest(
                post(body.toByteArray(), "multipart/form-data; boundary=" + boundary), logger);

        assertTrue(answer.isSuccessful());
        assertEquals(1, standIn.getUploads().size());
        assertEquals("7", standIn.getUploads().get(0).nodeId());
        // Byte-for-byte equality shows that the snapshot part arrived unaltered.
        assertTrue(Arrays.equals(part, standIn.getUploads().get(0).bytes()));
    }

    @Test(expected = ControllerException.class)
    public void anAnswerThatIsNotXmlIsRefused() throws Exception {
        // A string that is not XML makes the parsing constructor throw ControllerException.
        new ControllerRequest("not an answer", logger);
    }

    private ControllerRequest request() {
        return new ControllerRequest("localhost", standIn.getPort(), "/", logger);
    }

    private String post(String body) throws IOException {
        return post(body.getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    /**
     * setDoOutput makes HttpURLConnection send a POST. The body is written and its stream closed
     * before getInputStream sends the request, and the whole reply is then read back as UTF-8
     * text.
     */
    private String post(byte[] body, String contentType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + standIn.getPort() + "/").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
