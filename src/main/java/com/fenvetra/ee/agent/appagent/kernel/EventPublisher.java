package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.EventAction;
import com.fenvetra.ee.agent.commonservices.EventBuffer;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.TaskScheduler;

/**
 * Publishes one agent event: on the given scheduler's thread the event goes into the agent's
 * event buffer, from which it is sent to the controller. Before the buffer exists events are
 * dropped.
 */
public class EventPublisher implements EventAction {
    private static volatile EventBuffer eventBuffer;

    private final AgentEventData event;
    private final TaskScheduler scheduler;

    public EventPublisher(int severity, long timestamp, AgentEventData event, TaskScheduler scheduler) {
        this(event, scheduler);
        event.setTimestamp(timestamp);
        event.setNotificationSeverity(NotificationSeverity.values()[severity]);
    }

    public EventPublisher(AgentEventData event, TaskScheduler scheduler) {
        this.event = event;
        this.scheduler = scheduler;
    }

    /** Sets the buffer of the events the agent sends. */
    public static void setEventBuffer(EventBuffer buffer) {
        eventBuffer = buffer;
    }

    /** The buffer of the events the agent sends, or null before the kernel has built it. */
    public static EventBuffer getEventBuffer() {
        return eventBuffer;
    }

    @Override
    public void publish() {
        final EventBuffer buffer = eventBuffer;
        if (buffer != null) {
            scheduler.schedule(() -> buffer.offerAgentEvent(event), 0L, AgentTimeUnit.MILLISECONDS);
        }
    }
}
