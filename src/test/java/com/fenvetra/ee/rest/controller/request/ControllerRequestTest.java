package com.fenvetra.ee.rest.controller.request;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.util.httpclient.HttpResponse;
import com.fenvetra.ee.util.logging.StreamLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;

import org.junit.Test;

public class ControllerRequestTest {

    @Test
    public void requestToAControllerThatIsNotRunningFailsWithTheConnectionError() throws IOException {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        StreamLogger logger = new StreamLogger("controller", new PrintStream(new ByteArrayOutputStream()));
        ControllerRequest request = new ControllerRequest("localhost", port, "/controller/time", logger);
        request.setNodeId("7");

        HttpResponse response = request.send();

        assertTrue(response.isError());
        assertTrue(response.getException() instanceof IOException);
        assertFalse(response.hasErrorStatus());
    }
}
