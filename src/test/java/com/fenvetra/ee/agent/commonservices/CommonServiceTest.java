package com.fenvetra.ee.agent.commonservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvetra.ee.agent.appagent.services.MetricStreamService;

import org.junit.Test;

/**
 * The session dispatcher starts and ends sessions through its own names; a handler that implements the
 * operations under other names is reached through them.
 */
public class CommonServiceTest {

    @Test
    public void dispatcherStartsAndEndsTheMetricStreamSession() {
        CommonService service = new MetricStreamService(null, null, null);

        service.start("session-1");
        assertEquals("session-1", service.getActiveSessionId());
        assertTrue(service.isActive());

        service.end("session-1");
        assertNull(service.getActiveSessionId());
        assertFalse(service.isActive());
        assertTrue(service.getEventsToSend().isEmpty());
    }
}
