/*
 * Methods for publishing agent events: error and info shortcuts, each with and without a subType,
 * one general method that takes its severity and EventType explicitly, and the context that holds
 * events before they are sent.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;

import java.util.Map;

/** Publishes agent events to the controller. */
public interface EventPublisher {
    void publishErrorEvent(String summary, Map<String, String> details, boolean markBTAsError);

    void publishErrorEvent(String summary, Map<String, String> details, String subType, boolean markBTAsError);

    void publishInfoEvent(String summary, Map<String, String> details);

    void publishInfoEvent(String summary, Map<String, String> details, String subType);

    /**
     * Unlike the shortcuts, this method has the caller pick both the severity and the event type.
     */
    void publishEvent(String summary, NotificationSeverity severity, EventType type, Map<String, String> details);

    /** The buffer the events go into before they are sent. */
    AgentContext getDispatcher();
}
