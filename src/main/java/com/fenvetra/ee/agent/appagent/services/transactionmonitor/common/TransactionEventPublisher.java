package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.commonservices.AgentEventService;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;

import java.util.Map;

/**
 * Publishes the warnings of the transaction monitor (such as an entry point skipped at the transaction limit)
 * through the agent's event service, by the name of their event type.
 */
public class TransactionEventPublisher {

    private final AgentEventService eventService;

    public TransactionEventPublisher(AgentEventService eventService) {
        this.eventService = eventService;
    }

    /** Events can be published under a name that is one of the controller's event types. */
    public boolean isEventEnabled(String eventType) {
        return toEventType(eventType) != null;
    }

    /** Publishes a warning event of the type with its summary and details. */
    public void publishEvent(String eventType, String summary, Map<String, String> details) {
        EventType type = toEventType(eventType);
        if (type == null) {
            return;
        }
        AgentEventData data = new AgentEventData();
        data.setTimestamp(System.currentTimeMillis());
        data.setNotificationSeverity(NotificationSeverity.WARN);
        data.setType(type);
        data.setSummary(summary);
        data.setEventDetails(details);
        eventService.publishEvent(data);
    }

    private static EventType toEventType(String eventType) {
        if (eventType == null) {
            return null;
        }
        for (EventType type : EventType.values()) {
            if (type.name().equals(eventType)) {
                return type;
            }
        }
        return null;
    }
}
