/*
 * Extends the agent event with the id of the object whose content summary the event reports. The
 * full constructor passes timestamp, severity, type, details and summary to the parent and then
 * stores the id.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import java.util.Map;

/**
 * An event that reports the content summary of a monitored object.
 */
public class ObjectContentSummaryEventData extends AgentEventData {

    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 after the no-argument constructor until setObjectId is called.
     */
    private long objectId;

    public ObjectContentSummaryEventData() {
    }

    public ObjectContentSummaryEventData(long timestamp, NotificationSeverity severity, EventType type,
            Map<String, String> eventDetails, String summary, long objectId) {
        super(timestamp, severity, type, eventDetails, summary);
        this.objectId = objectId;
    }

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }
}
