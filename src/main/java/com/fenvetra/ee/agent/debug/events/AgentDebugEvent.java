package com.fenvetra.ee.agent.debug.events;

/**
 * An event of the agent debugger: a typed payload with the node it comes from, and the
 * response to it once one is set.
 */
public interface AgentDebugEvent {
    String getEventType();

    Object getEventObject();

    boolean isSync();

    long getSyncWaitTimeMillis();

    void setResponse(AgentDebugEvent response);

    AgentDebugEvent getResponse();

    String getTierName();

    String getAppName();

    String getNodeName();

    String getTierId();

    String getAppId();

    String getNodeId();

    Object getAttribute(String name);

    void setAttribute(String name, Object value);

    int getSerialId();

    long getTimestamp();

    String getSourceGuid();
}
