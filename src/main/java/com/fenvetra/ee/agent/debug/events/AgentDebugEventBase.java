/*
 * Common base for agent debug events. It stores the event type and payload, the app, tier and node
 * identity filled in through setters, an optional response, and a lazily created attribute map.
 * Each instance is stamped when it is built with the next number from a class-wide counter, the
 * current clock time, and a GUID generated once per loaded class. setResponse stores the reply and
 * then hands this event to a helper so it can be signalled.
 */
package com.fenvetra.ee.agent.debug.events;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.IdGenerator;
import com.fenvetra.ee.util.Clock;

import java.util.HashMap;

public class AgentDebugEventBase implements AgentDebugEvent, SingularitySerializable {
    private static final long serialVersionUID = 7887134200824815804L;
    private String eventType;
    private Object eventObject;

    protected String tierName;
    protected String appName;
    protected String nodeName;
    protected String tierId;
    protected String appId;
    protected String nodeId;
    /**
     * This is generated once when the class initialises, so every event from the same loaded class
     * shares one source GUID.
     */
    private static final String SRC_GUID = IdGenerator.newGuid();
    private int serialId = 0;
    /**
     * The counter starts at 0 and is pre-incremented in the constructor, so the first event gets
     * serialId 1, the second 2, and so on.
     */
    private static int SERIAL_ID = 0;
    protected AgentDebugEvent response;
    private long timestamp;
    /**
     * This copies the static GUID into an instance field, so each event carries the value itself
     * rather than reading the class-wide one.
     */
    private final String sourceGuid = SRC_GUID;

    protected AgentDebugEventBase(String eventType, Object payload) {
        this.eventObject = payload;
        this.eventType = eventType;
        this.serialId = ++SERIAL_ID;
        this.timestamp = Clock.currentTimeMillis();
    }

    public String getEventType() {
        return eventType;
    }

    public Object getEventObject() {
        return eventObject;
    }

    public void setEventObject(Object eventObject) {
        this.eventObject = eventObject;
    }

    /**
     * Base events report that they are not synchronous and have a wait time of 0 milliseconds.
     */
    public boolean isSync() {
        return false;
    }

    public long getSyncWaitTimeMillis() {
        return 0;
    }


    /**
     * The response is assigned before the helper is called, so anything signalled through the
     * helper can already read it with getResponse.
     */
    public void setResponse(AgentDebugEvent response) {
        this.response = response;
        AgentDebugEventBaseHelper.notifyAll(this);
    }

    public AgentDebugEvent getResponse() {
        return response;
    }

    public String getTierName() {
        return tierName;
    }

    public String getAppName() {
        return appName;
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getTierId() {
        return tierId;
    }

    public String getAppId() {
        return appId;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setTierName(String tierName) {
        this.tierName = tierName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setNodeName(String nodeName) {
        this.nodeName = nodeName;
    }

    public void setTierId(String tierId) {
        this.tierId = tierId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * The map is created only by the first setAttribute call, so events without attributes never
     * allocate one.
     */
    private HashMap<String, Object> attributes = null;

    /**
     * This returns null both when no attribute was ever set and when the name is absent, so
     * callers cannot tell a stored null from a missing entry.
     */
    public Object getAttribute(String name) {
        if (this.attributes != null) {
            return this.attributes.get(name);
        }
        return null;
    }

    public void setAttribute(String name, Object value) {
        if (this.attributes == null) {
            this.attributes = new HashMap<String, Object>();
        }
        // A second put with the same name replaces the earlier value.
        this.attributes.put(name, value);
    }

    public int getSerialId() {
        return serialId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSourceGuid() {
        return sourceGuid;
    }

    @Override
    public String toString() {
// Any null field, including an unset response or attribute map, appears here as the text null.
return ("".intern()) + eventType + '\'' +
                ("".intern()) + eventObject +
                ("".intern()) + tierName + '\'' +
                ("".intern()) + appName + '\'' +
                ("".intern()) + nodeName + '\'' +
                ("".intern()) + tierId + '\'' +
                ("".intern()) + appId + '\'' +
                ("".intern()) + nodeId + '\'' +
                ("".intern()) + response +
                ("".intern()) + serialId +
                ("".intern()) + timestamp +
                ("".intern()) + sourceGuid + '\'' +
                ("".intern()) + attributes +
                '}';
    }
}
