package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.TimestampHolder;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.SimpleMap;

import java.util.Map;

/**
 * Sends agent events and remembers when each event key was last sent.
 */
public class EventNotifier {
    private static final int THROTTLE_INTERVAL_MS = 1800000;

    private SimpleMap<String, TimestampHolder> lastSentTimes = new SimpleMap<String, TimestampHolder>();
    private AgentContext sink;


    public EventNotifier(AgentContext sink) {
        this.sink = sink;
    }

    public boolean canSend(EventType eventType, int intervalms) {
        return canSend(String.valueOf(eventType), intervalms);
    }

    public boolean canSend(String eventKey) {
        return canSend(eventKey, THROTTLE_INTERVAL_MS);
    }

    private boolean canSend(String eventKey, int intervalms) {
        TimestampHolder lastSentTime = lastSentTimes.get(eventKey);
        if (lastSentTime == null) {
            //hasn't been previously sent, go ahead
            return true;
        } else {
            if (Clock.now() - lastSentTime.getTime() > intervalms) {
                //Greater than throttle interval since we sent, go ahead
                return true;
            } else {
                //Less than throttle interval since we sent
                return false;
            }
        }
    }

    public void notifyWithEntity(EventType eventType, NotificationSeverity severity, final String message, final Map<String, String> details, EntityDefinition triggeredEntity, String subType) {
        boolean z = DynamicRulesManager_Factory.flowFlag != 0;

        AgentEventData data = new AgentEventData(Clock.now(), severity, eventType, details, message);
        data.setTriggeredEntity(triggeredEntity);
        data.setSubType(subType);
        sink.sendEvent(data);
        lastSentTimes.put(String.valueOf(eventType), new TimestampHolder(Clock.now()));


        if (DynamicRulesManager_Factory.flowToggle) {
            DynamicRulesManager_Factory.flowFlag = z ? 0 : 1;
        }
    }

    public void notifyEvent(EventType eventType, final String message) {

        notifyError(eventType, message, null);
    }

    /**
     * @param details input map may be null
     */
    public void notifyError(EventType eventType, final String message, final Map<String, String> details) {

        notifyWithSeverity(eventType, NotificationSeverity.ERROR, message, details);
    }

    /**
     * @param details input map may be null
     */
    public void notifyWithSeverity(EventType eventType, NotificationSeverity eventSeverity, final String message, final Map<String, String> details) {

        AgentEventData data = new AgentEventData(Clock.now(), eventSeverity, eventType, details, message);
        sink.sendEvent(data);
        lastSentTimes.put(String.valueOf(eventType), new TimestampHolder(Clock.now()));
    }

    /**
     * Sends a warning and records the send time under the given key.
     * @param eventKey key used for throttling
     * @param eventProperties input map may be null
     */
    public void notifyWarning(String eventKey, final String message, final Map<String, String> eventProperties) {

        AgentEventData data = new AgentEventData(Clock.now(), NotificationSeverity.WARN, EventType.AGENT_EVENT, eventProperties, message);
        sink.sendEvent(data);
        lastSentTimes.put(eventKey, new TimestampHolder(Clock.now()));
    }

    /**
     * Records a warning without updating the throttling times.
     */
    public void recordWarning(String message, Map<String, String> eventProperties) {
        AgentEventData data = new AgentEventData(Clock.now(), NotificationSeverity.WARN, EventType.AGENT_EVENT, eventProperties, message);
        this.sink.recordEvent(data);
    }

    /** Whether an event of the type may be sent: none was sent within the interval (ms). */
    public boolean canSendEvent(EventType eventType, int intervalms) {
        return canSend(eventType, intervalms);
    }

    /** Sends an event of the type, like {@link #notifyError}. */
    public void sendEvent(EventType eventType, final String message, final Map<String, String> details) {
        notifyError(eventType, message, details);
    }
}
