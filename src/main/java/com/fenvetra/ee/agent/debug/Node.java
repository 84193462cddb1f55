/*
 * Holds the application, tier and node identity of a debug event, both the IDs and the display
 * names. The constructor copies all six values from an AgentDebugEvent, and the setters can change
 * them afterwards. Two nodes are equal only when all six fields match, and hashCode is built from
 * the same six fields. Changing a field after the node is placed in a hash-based collection
 * changes its hash, so it would no longer be found there.
 */
package com.fenvetra.ee.agent.debug;

import com.fenvetra.ee.agent.appagent.kernel.spi.DoNotObfuscate;
import com.fenvetra.ee.agent.debug.events.AgentDebugEvent;

public class Node implements DoNotObfuscate {
private String appId;
private String tierId;
private String nodeId;

private String appName;
private String tierName;
private String nodeName;

@Override
public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Node node = (Node) o;

    // Each check treats two nulls as a match and a null against a non-null as a mismatch, so the
    // identity fields may be left unset.
    if (appId != null ? !appId.equals(node.appId) : node.appId != null) return false;
    if (appName != null ? !appName.equals(node.appName) : node.appName != null) return false;
    if (nodeId != null ? !nodeId.equals(node.nodeId) : node.nodeId != null) return false;
    if (nodeName != null ? !nodeName.equals(node.nodeName) : node.nodeName != null) return false;
    if (tierId != null ? !tierId.equals(node.tierId) : node.tierId != null) return false;
    if (tierName != null ? !tierName.equals(node.tierName) : node.tierName != null) return false;

    return true;
}

@Override
public int hashCode() {
    // A null field counts as 0 and each step multiplies by 31 before adding the next field, so a
    // node with all six fields null hashes to 0.
    int result = appId != null ? appId.hashCode() : 0;
    result = 31 * result + (tierId != null ? tierId.hashCode() : 0);
    result = 31 * result + (nodeId != null ? nodeId.hashCode() : 0);
    result = 31 * result + (appName != null ? appName.hashCode() : 0);
    result = 31 * result + (tierName != null ? tierName.hashCode() : 0);
    result = 31 * result + (nodeName != null ? nodeName.hashCode() : 0);
    return result;
}

@Override
public String toString() {
    return nodeName + "[" + nodeId + "".intern() + tierName + "[" + tierId + "".intern() + appName + "[" + appId + "]";
}

/**
 * The event is read once here; the node does not follow later changes to the event.
 */
public Node(AgentDebugEvent eventBase) {
    appId = eventBase.getAppId();
    nodeId = eventBase.getNodeId();
    tierId = eventBase.getTierId();
    appName = eventBase.getAppName();
    nodeName = eventBase.getNodeName();
    tierName = eventBase.getTierName();
}

public String getAppId() {
    return appId;
}

public void setAppId(String appId) {
    this.appId = appId;
}

public String getTierId() {
    return tierId;
}

public void setTierId(String tierId) {
    this.tierId = tierId;
}

public String getNodeId() {
    return nodeId;
}

public void setNodeId(String nodeId) {
    this.nodeId = nodeId;
}

public String getAppName() {
    return appName;
}

public void setAppName(String appName) {
    this.appName = appName;
}

public String getTierName() {
    return tierName;
}

public void setTierName(String tierName) {
    this.tierName = tierName;
}

public String getNodeName() {
    return nodeName;
}

public void setNodeName(String nodeName) {
    this.nodeName = nodeName;
}
}
