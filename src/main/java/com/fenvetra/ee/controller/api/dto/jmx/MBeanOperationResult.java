package com.fenvetra.ee.controller.api.dto.jmx;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;

/**
 * The outcome of an MBean operation: its output, or the error message when it failed.
 */
public class MBeanOperationResult implements ITransientOperationResult {

    private static final long serialVersionUID = 1L;

    private boolean error;
    private String result;

    public MBeanOperationResult(boolean error, String result) {
        this.error = error;
        this.result = result;
    }

    public boolean isError() {
        return error;
    }

    public String getResult() {
        return result;
    }
}
