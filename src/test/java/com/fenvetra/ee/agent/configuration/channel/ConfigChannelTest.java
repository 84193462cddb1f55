/*
 * Drives a configuration channel through its host with HTTP responses queued in advance, and
 * overrides the channel's request hooks so no network is touched. Each host.register() takes the
 * next queued response, and the channel's parse hook either returns the prepared answer or throws.
 * A recording listener counts beforeRequest calls and keeps every onResponse argument, so the
 * tests can compare the host's failure count with what reached the listeners.
 */
package com.fenvetra.ee.agent.configuration.channel;

import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.util.httpclient.HttpResponse;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.ServiceResult;
import com.fenvetra.proto.ConfigurationListener;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A configuration channel asks the controller through its host: failed requests are counted on
 * the host, a good answer resets the count and is handed to the host's listeners, and an answer
 * that cannot be read reaches no listener.
 */
public class ConfigChannelTest {

    /**
     * Dynamic-proxy logger: methods that return boolean answer false, and all other methods answer
     * null, so level checks report "off" and nothing is written.
     */
    static final Logger2 QUIET = (Logger2) Proxy.newProxyInstance(Logger2.class.getClassLoader(),
            new Class<?>[] {Logger2.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);

    /** A request that answers with a prepared result instead of going over the network. */
    static final class CannedRequest extends ControllerRequest {
        final HttpResponse result;

        /**
         * Host, port and path are fixed values, because send() below returns the prepared result
         * without using them.
         */
        CannedRequest(HttpResponse result) {
            super("localhost", 8090, "/config", QUIET);
            this.result = result;
        }

        @Override
        public HttpResponse send() {
            return result;
        }
    }

    /**
     * Replaces the two factory hooks. The results list supplies one HttpResponse per request, and
     * the answer and unreadable fields decide what parsing a good response yields.
     */
    static final class TestChannel extends ConfigChannel {
        final List<HttpResponse> results = new ArrayList<HttpResponse>();
        ControllerRequest answer;
        boolean unreadable;

        TestChannel(ChannelHost host) {
            super(host, QUIET);
        }

        @Override
        protected ControllerRequest buildRequest(String name, int port, String host, String path, Logger2 logger) {
            // remove(0) hands out responses in the order they were queued. A test must queue one
            // response per register() call, or remove on the empty list throws
            // IndexOutOfBoundsException.
            return new CannedRequest(results.remove(0));
        }

        @Override
        protected ControllerRequest buildRequestFromResponse(ServiceResult result) throws ControllerException {
            // Makes the parse step fail, the way a response the channel cannot read would.
            if (unreadable) {
                throw new ControllerException("unreadable");
            }
            return answer;
        }
    }

    static final class RecordingListener implements ConfigurationListener {
        int requests;
        final List<ControllerRequest> responses = new ArrayList<ControllerRequest>();

        public void beforeRequest(ControllerRequest request) {
            requests++;
        }

        public void onResponse(ControllerRequest response) {
            responses.add(response);
        }
    }

    static HttpResponse failed() {
        HttpResponse r = new HttpResponse();
        r.setError(true);
        r.setErrorMessage("refused");
        return r;
    }

    static HttpResponse ok() {
        HttpResponse r = new HttpResponse();
        r.setStatusCode(200);
        return r;
    }

    /**
     * The host holds the failure count and the listeners, and the channel is built around it.
     * Field initializers run in textual order, so host and channel both exist before the instance
     * initializer below links them.
     */
    private final ChannelState host = new ChannelState("config", 8090, "localhost", "/config");
    private final TestChannel channel = new TestChannel(host);
    private final RecordingListener listener = new RecordingListener();

    {
        // Points the host back at the channel it drives, which is why this step comes after both
        // fields are set.
        host.setOwner(() -> channel);
        host.addListener(listener);
    }

    @Test
    public void failedRequestsAreCountedAndReachNoListener() {
        // Runs MAX_FAILURES + 1 rounds, one more than the constant, to show that the count still
        // rises past it and that every attempt still reaches beforeRequest.
        for (int i = 0; i < ConfigChannel.MAX_FAILURES + 1; i++) {
            channel.results.add(failed());
            host.register();
        }
        assertEquals(ConfigChannel.MAX_FAILURES + 1, host.getFailureCount());
        assertEquals(ConfigChannel.MAX_FAILURES + 1, listener.requests);
        assertTrue(listener.responses.isEmpty());
    }

    @Test
    public void goodAnswerResetsTheCountAndGoesToTheListeners() {
        channel.results.add(failed());
        channel.results.add(failed());
        host.register();
        host.register();
        // The answer must be set before the good response is registered, because the parse hook
        // returns whatever answer holds at that moment.
        channel.answer = new CannedRequest(ok());
        channel.results.add(ok());
        host.register();
        // Two failures and then a success: the count goes 1, then 2, then back to 0, and the
        // listener gets exactly the prepared answer.
        assertEquals(0, host.getFailureCount());
        assertEquals(1, listener.responses.size());
        assertSame(channel.answer, listener.responses.get(0));
    }

    @Test
    public void unreadableAnswerReachesNoListener() {
        channel.results.add(failed());
        host.register();
        channel.unreadable = true;
        channel.results.add(ok());
        host.register();
        // The ok status resets the count even though parsing then throws. The listener saw both
        // attempts (requests is 2) but received no response.
        assertEquals(0, host.getFailureCount());
        assertTrue(listener.responses.isEmpty());
        assertEquals(2, listener.requests);
    }
}
