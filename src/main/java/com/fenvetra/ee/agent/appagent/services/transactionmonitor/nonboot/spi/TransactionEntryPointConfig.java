/*
 * An immutable pair of an entry point type and a name: both fields are final and set only in the
 * constructor, so once the object is built its values never change. Neither value is checked for
 * null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/** The entry point (type and name) a thread's transaction was started from. */
public class TransactionEntryPointConfig {
    private final TransactionEntryPointType entryPointType;
    private final String entryPointName;

    public TransactionEntryPointConfig(TransactionEntryPointType entryPointType, String entryPointName) {
        this.entryPointType = entryPointType;
        this.entryPointName = entryPointName;
    }

    public String getEntryPointName() {
        return entryPointName;
    }

    public TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }
}
