/*
 * Groups three arrays of activity entries: the entries themselves and two condition arrays, named
 * primary and secondary. The class does no matching. It stores each array by reference, so callers
 * share them, and any of the three may be null.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.custom.activity;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * The activity entries that identify an activity, and the conditions it must meet.
 */
public class ActivityDefinition implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private ActivityEntry[] entries;
    private ActivityEntry[] primaryCondition;
    private ActivityEntry[] secondaryCondition;

    public ActivityEntry[] getEntries() {
        return entries;
    }

    public void setEntries(ActivityEntry[] entries) {
        this.entries = entries;
    }

    public ActivityEntry[] getPrimaryCondition() {
        return primaryCondition;
    }

    public void setPrimaryCondition(ActivityEntry[] primaryCondition) {
        this.primaryCondition = primaryCondition;
    }

    public ActivityEntry[] getSecondaryCondition() {
        return secondaryCondition;
    }

    public void setSecondaryCondition(ActivityEntry[] secondaryCondition) {
        this.secondaryCondition = secondaryCondition;
    }
}
