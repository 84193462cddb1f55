package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationData;
import com.fenvetra.ee.util.spi.ServiceResult;

import java.util.List;

/**
 * Sends the agent's transient events of a node to the controller, and reads back the events the
 * controller has for the node.
 */
public interface TransientEventsMessage extends RequestContext {
    void setTimestamp(long timestamp);

    void setNodeId(String nodeId);

    void setEvents(List<TransientEventData> events);

    ServiceResult execute();

    /** The answer asks for the exchange to be logged. */
    boolean isLoggingEnabled();

    boolean isSuccess();

    String getErrorMessage();

    List<TransientOperationData> getEvents();
}
