/*
 * Checks that a memory diagnostic event builds a size request. It also checks that, for a
 * three-element list, the content summary reporter publishes one content summary event under the
 * object id set on the request. A proxy agent context keeps the events offered to it, so the
 * result can be read as soon as schedule returns.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.events.ObjectContentSummaryEventData;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class SizeRequestReportTest {

    /** An agent context that keeps the agent events offered to it. */
    private static AgentContext recordingContext(final List<AgentEventData> events) {
        return (AgentContext) Proxy.newProxyInstance(AgentContext.class.getClassLoader(),
                new Class<?>[] {AgentContext.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // Both publishing method names are recorded, so the test catches whichever
                        // one the reporter calls. Every call answers false for a boolean return
                        // type and null otherwise.
                        if (method.getName().equals("publishEvent") || method.getName().equals("offerAgentEvent")) {
                            events.add((AgentEventData) args[0]);
                        }
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }

    /**
     * The collector task gives a memory-monitored object its id and schedules the event's size request with the
     * monitor's size provider: the content summary is published under that id.
     */
    @Test
    public void memoryObjectIsReportedUnderTheIdTheCollectorGaveIt() {
        List<String> cache = new ArrayList<String>(Arrays.asList("a", "b", "c"));
        // The MEMORY data type is what is expected to give the event a size request.
        DiagnosticDataEvent evt = new DiagnosticDataEvent(cache, "cache", "java.util.ArrayList", "cache",
                Collections.<String, String>emptyMap(), 7L, ApplicationDiagnosticDataType.MEMORY);
        List<AgentEventData> events = new ArrayList<AgentEventData>();

        assertNotNull(evt.getSizeRequest());
        // The id is set here in place of the collector task, so the test can check that it comes
        // back on the published event.
        evt.getSizeRequest().setObjectId(42L);
        new ContentSummaryReporter(recordingContext(events)).schedule(evt.getSizeRequest());

        // schedule is expected to publish on the calling thread before it returns, giving exactly
        // one event.
        assertEquals(1, events.size());
        ObjectContentSummaryEventData published = (ObjectContentSummaryEventData) events.get(0);
        assertEquals(42L, published.getObjectId());
        // The three-item list's element count is expected as the string 3 under elements.
        assertEquals("3", published.getEventDetails().get("elements"));
    }
}
