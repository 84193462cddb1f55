/*
 * Adds a name to the hierarchical configuration base, as field number 4. The class stays abstract,
 * so only its subclasses are instantiated.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.FieldNumber;
import com.fenvetra.ee.controller.api.dto.ProtoFile;
import com.fenvetra.ee.controller.api.dto.SerialVersionMarker;

/**
 * A named hierarchical configuration object.
 */
@ProtoFile("TransactionMonitor.proto")
public abstract class ASubHierarchicalConfigObject extends AHierarchicalConfigObject {

    @SerialVersionMarker
    private static final long serialVersionUID = 1L;

    /**
     * Protected, so subclasses can assign name directly without going through setName.
     */
    @FieldNumber(4)
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
