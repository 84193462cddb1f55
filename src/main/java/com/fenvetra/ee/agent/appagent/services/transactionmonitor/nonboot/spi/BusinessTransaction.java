/*
 * Exposes a business transaction's id, name, metrics, config, status and matched definition; every
 * getter here returns false or null, and every setter ignores its argument.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.TransactionMetrics;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import java.util.List;

public class BusinessTransaction {
    public boolean getEntryPointType() {
        return false;
    }

    public boolean getId() {
        return false;
    }

    public boolean getMatchedDefinition() {
        return false;
    }

    public TransactionMetrics getMetrics() {
        return null;
    }

    public String getName() {
        return null;
    }

    /**
     * Always false, so callers never see percentiles tracked through this class.
     */
    public boolean isPercentileTracked() {
        return false;
    }

    public boolean isValid() {
        return false;
    }

    public Object getConfig() {
        return null;
    }

    public Object getStatus() {
        return null;
    }

    /**
     * Takes a raw List and ignores it; no getter here reads it back.
     */
    public void setExitCalls(List arg0) {
    }

    public void setId(long arg0) {
    }

    public void setMatchedDefinition(CustomMatchPointDefinition arg0) {
    }

}
