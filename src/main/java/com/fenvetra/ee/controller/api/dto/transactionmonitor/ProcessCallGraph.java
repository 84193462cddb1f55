package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.util.collections.ElementQueue;

/**
 * The call graph of a process snapshot, with one root per thread.
 */
public class ProcessCallGraph implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private CallElement[] roots;
    private int numRoots;
    private int totalElementCount;
    private transient ElementQueue callElementQueue;

    public CallElement[] getRoots() {
        return roots;
    }

    public void setRoots(CallElement[] roots) {
        this.roots = roots;
    }

    public void setNumRoots(int numRoots) {
        this.numRoots = numRoots;
    }

    public void setTotalElementCount(int totalElementCount) {
        this.totalElementCount = totalElementCount;
    }

    public void setCallElementQueue(ElementQueue callElementQueue) {
        this.callElementQueue = callElementQueue;
    }
}
