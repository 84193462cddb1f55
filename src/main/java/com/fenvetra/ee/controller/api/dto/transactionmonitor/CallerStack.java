/*
 * Wraps a single StackTrace for the caller of a snapshot; it is null until set, and the getter
 * returns the stored reference.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * The stack of the caller of a snapshot.
 */
public class CallerStack implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private StackTrace stackTrace;

    public StackTrace getStackTrace() {
        return stackTrace;
    }

    public void setStackTrace(StackTrace stackTrace) {
        this.stackTrace = stackTrace;
    }
}
