/*
 * Holds the root allocation elements of a process snapshot together with a root count and a total
 * element count. It also holds an element queue that Java serialization leaves out. The roots have
 * a getter, but the counts and queue are only written here.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.AllocationElement;
import com.fenvetra.ee.util.collections.ElementQueue;

/**
 * The allocation graph of a process snapshot.
 */
public class ProcessAllocationGraph implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private AllocationElement[] roots;
    /**
     * Not derived from roots.length; nothing here keeps the count and the array in step.
     */
    private int numRoots;
    private int totalElementCount;
    /**
     * Transient, so it is null in a deserialized copy.
     */
    private transient ElementQueue allocationElementQueue;

    public AllocationElement[] getRoots() {
        return roots;
    }

    public void setRoots(AllocationElement[] roots) {
        this.roots = roots;
    }

    public void setNumRoots(int numRoots) {
        this.numRoots = numRoots;
    }

    public void setTotalElementCount(int totalElementCount) {
        this.totalElementCount = totalElementCount;
    }

    public void setAllocationElementQueue(ElementQueue allocationElementQueue) {
        this.allocationElementQueue = allocationElementQueue;
    }
}
