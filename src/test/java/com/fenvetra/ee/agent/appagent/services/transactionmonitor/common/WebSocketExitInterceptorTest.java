/*
 * Checks how the web socket exit interceptor describes an exit call from the session it is given.
 * The test Session exposes only getRequestURI, which the interceptor reads for the call's detail
 * string. The backend host, port and URL properties come from the same address, read through
 * WebSocketExitCall.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallProperty;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendIdentityOption;
import org.junit.Test;

import java.net.URI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WebSocketExitInterceptorTest {

    /** A web socket session as the interceptor sees it: it tells the URI it was opened on. */
    public static class Session {
        private final URI uri;

        public Session(String uri) {
            // A null address stays null rather than going to URI.create, which throws on null, so
            // a session can be built with no address at all.
            this.uri = uri == null ? null : URI.create(uri);
        }

        public URI getRequestURI() {
            return uri;
        }
    }

    /**
     * Wraps the session in a WebSocketExitState and runs onExitCallTracked with an empty argument
     * array and nulls elsewhere. It returns the SnapshotExitCall so the test can check the detail
     * the interceptor wrote into it.
     */
    private static SnapshotExitCall track(WebSocketExitInterceptor interceptor, Object session) {
        WebSocketExitState state = new WebSocketExitState(interceptor, session);
        SnapshotExitCall exitCall = new SnapshotExitCall();
        interceptor.onExitCallTracked(state, session, null, null, new Object[0], null, null, exitCall);
        return exitCall;
    }

    @Test
    public void exitCallOfASocketCarriesTheSocketAddressAsItsDetail() {
        WebSocketExitInterceptor interceptor = new WebSocketExitInterceptor();
        SnapshotExitCall exitCall = track(interceptor, new Session("wss://chat.example.com/rooms/1"));
        assertEquals("wss://chat.example.com/rooms/1", exitCall.getDetailString());
    }

    @Test
    public void sessionWithoutAnAddressLeavesTheDetailEmpty() {
        WebSocketExitInterceptor interceptor = new WebSocketExitInterceptor();
        assertNull(track(interceptor, new Session(null)).getDetailString());
        // A plain String has no getRequestURI, and the interceptor is expected to leave the detail
        // null rather than fail.
        assertNull(track(interceptor, "not a session").getDetailString());
    }

    @Test
    public void backendPropertiesAreReadFromTheSocketAddress() {
        WebSocketExitInterceptor interceptor = new WebSocketExitInterceptor();
        WebSocketExitState state = new WebSocketExitState(interceptor, new Session("wss://chat.example.com/rooms/1"));
        // The test expects the default factory's handler to be a WebSocketExitCall.
        WebSocketExitCall handler = (WebSocketExitCall) ExitCallFactory.getDefault();
        // Only the host part of the address is returned.
        assertEquals("chat.example.com", handler.getRuntimeValue(property(WebSocketExitCall.HOST_PROPERTY), state, null));
        // no port in the URI: the default port of a secure socket
        assertEquals("443", handler.getRuntimeValue(property(WebSocketExitCall.PORT_PROPERTY), state, null));
        // The URL property is the full address, path included.
        assertEquals("wss://chat.example.com/rooms/1", handler.getRuntimeValue(property(WebSocketExitCall.URL_PROPERTY), state, null));

        WebSocketExitState plain = new WebSocketExitState(interceptor, new Session("ws://10.0.0.5:8080/feed"));
        // When the URI names a port, that port is returned as a string, here 8080 instead of a
        // default.
        assertEquals("8080", handler.getRuntimeValue(property(WebSocketExitCall.PORT_PROPERTY), plain, null));
    }

    /**
     * Builds a property for the given backend identity name, with the option's flag set to true.
     */
    private static ExitCallProperty property(String name) {
        return new ExitCallProperty(new BackendIdentityOption(name, true));
    }
}
