package com.fenvetra.ee.agent.appagent.kernel.boot;

import com.fenvetra.ee.agent.appagent.kernel.EventPublisher;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.EventMessageConverter;
import com.fenvetra.ee.util.EventTypeConverter;
import com.fenvetra.ee.util.SeverityConverter;
import com.fenvetra.ee.util.dtobootimpl.EventMessageBoot;
import com.fenvetra.ee.util.dtobootimpl.EventTypeBoot;
import com.fenvetra.ee.util.dtobootimpl.NotificationSeverityBoot;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The services the boot side offers: reporting events through the agent's event publishing. */
public class BootServiceProvider {

    /**
     * Reports an event whose details are grouped: for each group name (a thread's name, say) a
     * collection of property maps. The details are sent as "group.property" entries; values of the
     * same entry in several maps of a group are joined line by line.
     */
    public void reportEvent(long timestamp, NotificationSeverityBoot severity, EventTypeBoot eventType,
            Map<String, Collection<Map<String, String>>> groupedDetails, EventMessageBoot eventMessage) {
        Map<String, String> details = new LinkedHashMap<String, String>();
        if (groupedDetails != null) {
            for (Map.Entry<String, Collection<Map<String, String>>> group : groupedDetails.entrySet()) {
                if (group.getValue() == null) {
                    continue;
                }
                for (Map<String, String> properties : group.getValue()) {
                    for (Map.Entry<String, String> property : properties.entrySet()) {
                        String name = group.getKey() + "." + property.getKey();
                        String previous = details.get(name);
                        details.put(name, previous == null ? property.getValue() : previous + "\n" + property.getValue());
                    }
                }
            }
        }
        AgentEventData event = new AgentEventData(timestamp, SeverityConverter.convert(severity),
                EventTypeConverter.convert(eventType), details, EventMessageConverter.convert(eventMessage));
        new EventPublisher(event, AgentConfiguration.getDefaultTaskScheduler()).publish();
    }
}
