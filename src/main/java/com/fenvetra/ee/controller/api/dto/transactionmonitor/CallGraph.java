/*
 * Carries the call graph of one transaction snapshot: a root call element, counts and flags
 * describing how it was captured, an optional hotspot graph and name-value pairs. Every field is a
 * plain get/set pair with no checks between them. The call element queue is transient, so Java
 * serialization leaves it out, and a deserialized copy has it null.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.ElementQueue;

/**
 * The call graph of a transaction snapshot: its root call element and how it was captured.
 */
public class CallGraph implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private CallElement root;
    /**
     * Set on its own rather than counted from root; nothing here walks the graph, so whoever sets
     * root also keeps this count in step.
     */
    private int totalElementCount;
    private boolean cpuTimeEnabled;
    private boolean extendedCpuTimeEnabled;
    /**
     * Paired with dataTruncationMessage below; the two are set separately and nothing here
     * requires a message when the flag is true.
     */
    private boolean dataTruncated;
    private String dataTruncationMessage;
    private HotspotCallGraph hotspotCallGraph;
    private NameValuePair[] nameValuePair;
    /**
     * Transient: kept only in memory for this object's life, and null again after deserialization
     * unless set anew.
     */
    private transient ElementQueue callElementQueue;

    public CallElement getRoot() {
        return root;
    }

    public void setRoot(CallElement root) {
        this.root = root;
    }

    public int getTotalElementCount() {
        return totalElementCount;
    }

    public void setTotalElementCount(int totalElementCount) {
        this.totalElementCount = totalElementCount;
    }

    public boolean isCpuTimeEnabled() {
        return cpuTimeEnabled;
    }

    public void setCpuTimeEnabled(boolean cpuTimeEnabled) {
        this.cpuTimeEnabled = cpuTimeEnabled;
    }

    public boolean isExtendedCpuTimeEnabled() {
        return extendedCpuTimeEnabled;
    }

    public void setExtendedCpuTimeEnabled(boolean extendedCpuTimeEnabled) {
        this.extendedCpuTimeEnabled = extendedCpuTimeEnabled;
    }

    public boolean isDataTruncated() {
        return dataTruncated;
    }

    public void setDataTruncated(boolean dataTruncated) {
        this.dataTruncated = dataTruncated;
    }

    public String getDataTruncationMessage() {
        return dataTruncationMessage;
    }

    public void setDataTruncationMessage(String dataTruncationMessage) {
        this.dataTruncationMessage = dataTruncationMessage;
    }

    public HotspotCallGraph getHotspotCallGraph() {
        return hotspotCallGraph;
    }

    public void setHotspotCallGraph(HotspotCallGraph hotspotCallGraph) {
        this.hotspotCallGraph = hotspotCallGraph;
    }

    public NameValuePair[] getNameValuePair() {
        return nameValuePair;
    }

    /**
     * The array is stored as given, not copied.
     */
    public void setNameValuePair(NameValuePair[] nameValuePair) {
        this.nameValuePair = nameValuePair;
    }

    public ElementQueue getCallElementQueue() {
        return callElementQueue;
    }

    public void setCallElementQueue(ElementQueue callElementQueue) {
        this.callElementQueue = callElementQueue;
    }
}
