package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * How a POJO entry point splits its transaction name by a value of the invocation; type 0 is no split.
 */
public class SplitConfig implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private String splitOperation;
    private int splitOperationType;

    public String getSplitOperation() {
        return splitOperation;
    }

    public void setSplitOperation(String splitOperation) {
        this.splitOperation = splitOperation;
    }

    public int getSplitOperationType() {
        return splitOperationType;
    }

    public void setSplitOperationType(int splitOperationType) {
        this.splitOperationType = splitOperationType;
    }
}
