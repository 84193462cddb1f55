/*
 * Tests an anonymous AbstractTransientSessionManager with one LOGS handler proxy that records its
 * start, end and execute calls. Events are proxies that give a session ID, an operation name and
 * an operation ID, and are submitted in order through submitEvents. START_SESSION starts the named
 * session, an operation runs in its session, and END_SESSION ends it. An operation for another
 * session ends the current one and starts its own before executing. Ending a session that is not
 * current changes nothing.
 */
package com.fenvetra.ee.agent.commonservices;

import static org.junit.Assert.assertEquals;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.OPERATIONS;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.events.TransientOperationEvent;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AbstractTransientSessionManagerTest {

    /** What the log session handler was asked to do, in order. */
    private final List<String> calls = new ArrayList<String>();

    /**
     * Builds the manager around the recording handler, a logger that returns defaults and a
     * scheduler proxy that returns null for every call. fetchEvents and convertEvents return empty
     * lists.
     */
    private AbstractTransientSessionManager newManager() {
        Map<SESSION_TYPE, CommonService> handlers = new HashMap<SESSION_TYPE, CommonService>();
        handlers.put(SESSION_TYPE.LOGS, proxy(CommonService.class, (p, method, args) -> {
            switch (method.getName()) {
                case "getSessionType":
                    return SESSION_TYPE.LOGS;
                case "start":
                case "end":
                    // start and end receive the session ID as their first argument, recorded as
                    // e.g. "start s1".
                    calls.add(method.getName() + " " + args[0]);
                    return null;
                case "execute":
                    // execute receives the operation data; only its operation ID is recorded, as
                    // in "execute op1".
                    calls.add("execute " + ((TransientOperationData) args[0]).getOpId());
                    return null;
                default:
                    return defaultValue(method.getReturnType());
            }
        }));
        Logger2 logger = proxy(Logger2.class, (p, method, args) -> defaultValue(method.getReturnType()));
        TaskScheduler scheduler = proxy(TaskScheduler.class, (p, method, args) -> null);
        return new AbstractTransientSessionManager(logger, null, handlers, scheduler) {
            @Override
            protected List<TransientOperationData> fetchEvents(Logger2 logger) {
                return Collections.emptyList();
            }

            @Override
            protected List<TransientOperationData> convertEvents(List<TransientEventData> eventData, Logger2 logger) {
                return Collections.emptyList();
            }
        };
    }

    private static TransientOperationEvent event(String sessionId, OPERATIONS operation, String opId) {
        return proxy(TransientOperationEvent.class, (p, method, args) -> {
            switch (method.getName()) {
                case "getSessionId":
                    return sessionId;
                case "getSessionType":
                    // The session type and the operation come back as enum names, strings rather
                    // than enum constants.
                    return SESSION_TYPE.LOGS.name();
                case "getOperation":
                    return operation.name();
                case "getOpId":
                    return opId;
                default:
                    return defaultValue(method.getReturnType());
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    private static Object defaultValue(Class<?> type) {
        // Proxies cannot return null for a primitive return type; false and 0 cover boolean and
        // int, and every other type gets null.
        return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0) : null;
    }

    @Test
    public void sessionIsStartedOperationsRunInItAndItIsEnded() {
        AbstractTransientSessionManager manager = newManager();

        manager.submitEvents(Arrays.asList(
                event("s1", OPERATIONS.START_SESSION, "op0"),
                event("s1", OPERATIONS.LOGS_TAIL_LOG, "op1"),
                event("s1", OPERATIONS.END_SESSION, "op2")));

        // START_SESSION and END_SESSION appear only as start and end, never as execute, so op0 and
        // op2 are not recorded.
        assertEquals(Arrays.asList("start s1", "execute op1", "end s1"), calls);
    }

    @Test
    public void anOperationOfANewSessionEndsTheCurrentOneFirst() {
        AbstractTransientSessionManager manager = newManager();

        manager.submitEvents(Arrays.asList(
                event("s1", OPERATIONS.START_SESSION, "op0"),
                event("s2", OPERATIONS.LOGS_TAIL_LOG, "op1")));

        // s1 is ended before s2 starts, and s2 is started by its first operation without any
        // START_SESSION event.
        assertEquals(Arrays.asList("start s1", "end s1", "start s2", "execute op1"), calls);
    }

    @Test
    public void endingASessionThatIsNotTheCurrentOneLeavesTheCurrentOneRunning() {
        AbstractTransientSessionManager manager = newManager();

        manager.submitEvents(Arrays.asList(
                event("s1", OPERATIONS.START_SESSION, "op0"),
                event("other", OPERATIONS.END_SESSION, "op1"),
                event("s1", OPERATIONS.LOGS_TAIL_LOG, "op2")));

        // The END_SESSION for "other" records nothing, and s1 stays open, so op2 runs without a
        // new start.
        assertEquals(Arrays.asList("start s1", "execute op2"), calls);
    }
}
