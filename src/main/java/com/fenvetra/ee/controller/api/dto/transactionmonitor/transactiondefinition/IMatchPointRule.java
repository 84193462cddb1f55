package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * Base of the rules that match an entry point of one kind (servlet, EJB, JMS, ...): whether the rule is on,
 * and whether what it matches is excluded rather than made a business transaction.
 */
public abstract class IMatchPointRule implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private boolean enabled = true;
    private boolean excluded;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isExcluded() {
        return excluded;
    }

    public void setExcluded(boolean excluded) {
        this.excluded = excluded;
    }
}
