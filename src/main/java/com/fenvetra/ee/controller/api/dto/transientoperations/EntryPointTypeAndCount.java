/*
 * Pairs one entry point type with a count of business transactions.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * How many business transactions a discovery found of one entry point type.
 */
public class EntryPointTypeAndCount implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private TransactionEntryPointType entryPointType;
    /**
     * A primitive int, so it defaults to 0 and cannot be null.
     */
    private int count;

    public TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }

    public void setEntryPointType(TransactionEntryPointType entryPointType) {
        this.entryPointType = entryPointType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
