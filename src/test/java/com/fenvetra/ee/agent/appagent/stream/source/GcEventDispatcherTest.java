/*
 * Checks that GcEventDispatcher passes each collection on to its listeners once. Of four "young"
 * events, a repeat with the same start and end and one with an earlier start and end are not
 * passed on. As a result, the single listener is called twice.
 */
package com.fenvetra.ee.agent.appagent.stream.source;

import static org.junit.Assert.assertEquals;

import com.fenvetra.ee.agent.appagent.MapEvent;
import com.fenvetra.ee.agent.appagent.services.gcvisibility.GcVisibilityListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class GcEventDispatcherTest {
    private static MapEvent<String, Object> gc(long start, long end) {
        return new MapEvent<String, Object>("gc", "young", start, end, new HashMap<String, Object>());
    }

    @Test
    public void passesEachCollectionOnOnce() {
        AtomicInteger calls = new AtomicInteger();
        GcVisibilityListener listener = tracker -> calls.incrementAndGet();
        GcEventDispatcher dispatcher = new GcEventDispatcher(Collections.singletonList(listener));

        dispatcher.onEvent(gc(100, 120));
        dispatcher.onEvent(gc(100, 120));
        // Its start of 90 is earlier than the 100 already passed on, and the test expects it to be
        // dropped.
        dispatcher.onEvent(gc(90, 110));
        dispatcher.onEvent(gc(200, 230));

        assertEquals(2, calls.get());
    }
}
