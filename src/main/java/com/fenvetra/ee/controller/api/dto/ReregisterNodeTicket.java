/*
 * Carries a node's id and its local unique id, its current and new application, component and node
 * names, and a move flag; every field is a plain mutable property without a field number, starting
 * as 0, false or null.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * The controller's order that a node register again, under new application, tier and node names, or move.
 */
public class ReregisterNodeTicket implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private long nodeId;
    /**
     * False by default, so a ticket whose flag is never set reads as not moving.
     */
    private boolean moveNode;
    /**
     * The current names come as a trio of application, component and node, mirrored by the three
     * new names below.
     */
    private String currentApplicationName;
    private String currentComponentName;
    private String currentNodeName;
    /**
     * Each new name stays null until set, independently of the current names and of each other.
     */
    private String newApplicationName;
    private String newComponentName;
    private String newNodeName;
    /**
     * Kept as a string beside the numeric nodeId; neither value is derived from the other here.
     */
    private String nodeUniqueLocalId;

    public long getNodeId() {
        return nodeId;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public boolean isMoveNode() {
        return moveNode;
    }

    public void setMoveNode(boolean moveNode) {
        this.moveNode = moveNode;
    }

    public String getCurrentApplicationName() {
        return currentApplicationName;
    }

    public void setCurrentApplicationName(String currentApplicationName) {
        this.currentApplicationName = currentApplicationName;
    }

    public String getCurrentComponentName() {
        return currentComponentName;
    }

    public void setCurrentComponentName(String currentComponentName) {
        this.currentComponentName = currentComponentName;
    }

    public String getCurrentNodeName() {
        return currentNodeName;
    }

    public void setCurrentNodeName(String currentNodeName) {
        this.currentNodeName = currentNodeName;
    }

    public String getNewApplicationName() {
        return newApplicationName;
    }

    public void setNewApplicationName(String newApplicationName) {
        this.newApplicationName = newApplicationName;
    }

    public String getNewComponentName() {
        return newComponentName;
    }

    public void setNewComponentName(String newComponentName) {
        this.newComponentName = newComponentName;
    }

    public String getNewNodeName() {
        return newNodeName;
    }

    public void setNewNodeName(String newNodeName) {
        this.newNodeName = newNodeName;
    }

    public String getNodeUniqueLocalId() {
        return nodeUniqueLocalId;
    }

    public void setNodeUniqueLocalId(String nodeUniqueLocalId) {
        this.nodeUniqueLocalId = nodeUniqueLocalId;
    }
}
