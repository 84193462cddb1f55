package com.fenvetra.ee.util;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.util.dtobootimpl.EventTypeBoot;

public class EventTypeConverter {

    /** The event type of the same name; an agent event for boot types that have none. */
    public static EventType convert(EventTypeBoot type) {
        for (EventType t : EventType.values()) {
            if (t.name().equals(type.name())) {
                return t;
            }
        }
        return EventType.AGENT_EVENT;
    }
}
