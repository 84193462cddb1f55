/*
 * One node of an allocation graph: a class name, a size, a count and a number of children. Only
 * setters exist here, so this class never reads the values back.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * The allocations of one class in an allocation graph.
 */
public class AllocationElement implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private String className;
    /**
     * A long rather than an int like count, so sizes above Integer.MAX_VALUE fit.
     */
    private long size;
    private int count;
    /**
     * No child references are held here; only their number is stored.
     */
    private int numOfChildren;

    public void setClassName(String className) {
        this.className = className;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNumOfChildren(int numOfChildren) {
        this.numOfChildren = numOfChildren;
    }
}
