/*
 * Names an exit point either by name or by a custom exit point id, each set by its own
 * constructor. Both constructors start the call enabled.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * An exit point of a transaction, by name or by the id of a custom exit point.
 */
public class TransactionExitCall implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private String exitPointName;
    private long customExitPointId;
    private boolean enabled;

    /**
     * Leaves customExitPointId at 0, so a name-based call always carries a zero id.
     */
    public TransactionExitCall(String exitPointName) {
        this.exitPointName = exitPointName;
        this.enabled = true;
    }

    /**
     * Leaves exitPointName null. Neither the name nor the id has a setter, so both are fixed after
     * construction.
     */
    public TransactionExitCall(long customExitPointId) {
        this.customExitPointId = customExitPointId;
        this.enabled = true;
    }

    public String getExitPointName() {
        return exitPointName;
    }

    public long getCustomExitPointId() {
        return customExitPointId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
