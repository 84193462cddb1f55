/*
 * Drives ControllerClient's toResponse with hand-built results and a logger whose output nobody
 * reads. Two XML bodies check how a body maps onto the accessors of the returned
 * ControllerRequest. One has a success status and a configUpdate flag, and the other has an error
 * status and a message. A plain ServiceResult with no body set must raise ControllerException
 * instead of producing an answer.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.util.httpclient.HttpResponse;
import com.fenvetra.ee.util.logging.StreamLogger;
import com.fenvetra.ee.util.spi.ServiceResult;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The controller's answer to the top summary statistics is read from the HTTP result; a result
 * that carries no answer is refused.
 */
public class ControllerClientTest {
    /**
     * Writes into a ByteArrayOutputStream that is never read, so log lines from toResponse stay
     * out of the test output.
     */
    private final StreamLogger logger = new StreamLogger("controller", new PrintStream(new ByteArrayOutputStream()));

    @Test
    public void answerIsReadFromTheHttpResult() throws Exception {
        HttpResponse result = new HttpResponse();
        // The success status drives isSuccessful, and configUpdate set to true is what
        // requiresHandling is expected to report.
        result.setResponseBody("<response><status>success</status><configUpdate>true</configUpdate></response>");

        ControllerRequest answer = ControllerClient.getInstance().toResponse(result, logger);

        assertTrue(answer.isSuccessful());
        assertTrue(answer.requiresHandling());
    }

    @Test
    public void failedAnswerIsReadAsNotSuccessful() throws Exception {
        HttpResponse result = new HttpResponse();
        result.setResponseBody("<response><status>error</status><message>unknown node</message></response>");

        ControllerRequest answer = ControllerClient.getInstance().toResponse(result, logger);

        assertFalse(answer.isSuccessful());
        // The text of the message element becomes the status message of the failed answer.
        assertEquals("unknown node", answer.getStatusMessage());
    }

    @Test(expected = ControllerException.class)
    public void resultWithoutAnAnswerIsRefused() throws Exception {
        ControllerClient.getInstance().toResponse(new ServiceResult(), logger);
    }
}
