/*
 * Bundles what is kept for one process snapshot: a summary, call graph data, allocation graph
 * data, per business transaction call data and transaction properties. Each part is an independent
 * field with a plain getter and setter, so any may be null and none is checked against the others.
 * The two graphs come wrapped in holders that carry either the graph object or compressed bytes.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * A snapshot of a whole process: its call graph, allocations and the business transactions it ran.
 */
public class ProcessSnapshotData implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private ProcessSnapshotDataSummary processSnapshotDataSummary;
    private ProcessCallGraphData snapshotData;
    private ProcessAllocationGraphData allocationData;
    /**
     * The same ProcCallElementBTData type is also held by each ProcCallElement; nothing in this
     * class links this array to those.
     */
    private ProcCallElementBTData[] btCalls;
    /**
     * Stored and returned as given, not copied.
     */
    private NameValuePair[] transactionProperties;

    public ProcessSnapshotDataSummary getProcessSnapshotDataSummary() {
        return processSnapshotDataSummary;
    }

    public void setProcessSnapshotDataSummary(ProcessSnapshotDataSummary processSnapshotDataSummary) {
        this.processSnapshotDataSummary = processSnapshotDataSummary;
    }

    public ProcessCallGraphData getSnapshotData() {
        return snapshotData;
    }

    public void setSnapshotData(ProcessCallGraphData snapshotData) {
        this.snapshotData = snapshotData;
    }

    public ProcessAllocationGraphData getAllocationData() {
        return allocationData;
    }

    public void setAllocationData(ProcessAllocationGraphData allocationData) {
        this.allocationData = allocationData;
    }

    public ProcCallElementBTData[] getBtCalls() {
        return btCalls;
    }

    public void setBtCalls(ProcCallElementBTData[] btCalls) {
        this.btCalls = btCalls;
    }

    public NameValuePair[] getTransactionProperties() {
        return transactionProperties;
    }

    public void setTransactionProperties(NameValuePair[] transactionProperties) {
        this.transactionProperties = transactionProperties;
    }
}
