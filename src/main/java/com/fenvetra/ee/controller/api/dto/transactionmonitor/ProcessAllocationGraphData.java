/*
 * Carries a process allocation graph either as an object or as compressed bytes with an original
 * length. Nothing here compresses, decompresses or checks that only one of the two forms is set.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * The allocation graph of a process snapshot, plain or compressed.
 */
public class ProcessAllocationGraphData implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private ProcessAllocationGraph allocationGraph;
    /**
     * Stored and returned as the same array, not copied; originalLength is set separately and is
     * not checked against it.
     */
    private byte[] compressedData;
    private int originalLength;

    public ProcessAllocationGraph getAllocationGraph() {
        return allocationGraph;
    }

    public void setAllocationGraph(ProcessAllocationGraph allocationGraph) {
        this.allocationGraph = allocationGraph;
    }

    public byte[] getCompressedData() {
        return compressedData;
    }

    public void setCompressedData(byte[] compressedData) {
        this.compressedData = compressedData;
    }

    public int getOriginalLength() {
        return originalLength;
    }

    public void setOriginalLength(int originalLength) {
        this.originalLength = originalLength;
    }
}
