/*
 * Carries a process call graph either as an object or as compressed bytes with an original length.
 * Nothing here compresses or decompresses the bytes, or checks which form is filled.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * The call graph of a process snapshot, plain or compressed.
 */
public class ProcessCallGraphData implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private ProcessCallGraph callGraph;
    /**
     * Stored as given, not copied; originalLength is a separate field and is not checked against
     * this array.
     */
    private byte[] compressedData;
    private int originalLength;

    public ProcessCallGraph getCallGraph() {
        return callGraph;
    }

    public void setCallGraph(ProcessCallGraph callGraph) {
        this.callGraph = callGraph;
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
