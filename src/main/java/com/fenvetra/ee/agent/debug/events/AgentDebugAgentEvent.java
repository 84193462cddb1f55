/*
 * An agent-level debug event whose message is the text form of whatever payload it was created
 * with.
 */
package com.fenvetra.ee.agent.debug.events;

public class AgentDebugAgentEvent extends AgentDebugEventBase {
    private static final long serialVersionUID = 3602019330734895990L;
    public static final String TYPE_AGENT_REGISTRATION = "".intern();
    public static final String AGENT_REGISTRATION_SUCCESSFUL = "".intern();
    public static final String AGENT_REGISTRATION_FAILURE = "".intern();
    public static final String AGENT_REREGISTRATION_SUCCESSFUL = "".intern();
    public static final String AGENT_REREGISTRATION_FAILURE = "".intern();
    public static final String AGENT_ENABLED = "".intern();
    public static final String AGENT_DISABLED = "".intern();
    public static final String CONFIG_UPDATE = "".intern();
    public static final String NODE_PROPERTY_UPDATE = "".intern();
    public static final String EVENT_SENT = "".intern();

    public AgentDebugAgentEvent(String debugEventType, Object eventObject) {
        super(debugEventType, eventObject);
    }


    /**
     * This never returns null: with no payload it returns an empty string, otherwise it calls the
     * payload's toString, so the message is only as readable as that payload's toString.
     */
    public String getMessage() {
        if (getEventObject() != null) {
            return getEventObject().toString();
        }
        return "";
    }
}
