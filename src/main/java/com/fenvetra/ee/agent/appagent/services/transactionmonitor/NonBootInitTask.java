/*
 * Detects Struts action transactions, giving STRUTS_ACTION as both its transaction type and its
 * entry point type. It resolves match points with its own StrutsActionRuleMatcher and excludes no
 * context by source type.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionDetector;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.MatchPointMatcher;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.Switchable;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/** The Struts action transaction detector that NonBootEntryPoint prepares. */
public class NonBootInitTask extends AbstractTransactionDetector {
    /**
     * Built once per detector, so every call to getMatchPointResolver returns this same instance.
     */
    private final MatchPointMatcher matcher = new StrutsActionRuleMatcher();

    public NonBootInitTask(AgentRuntime runtime) {
        super(runtime);
    }

    @Override
    protected BusinessTransactionType getTransactionType() {
        return BusinessTransactionType.STRUTS_ACTION;
    }

    @Override
    protected TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.STRUTS_ACTION;
    }

    @Override
    protected MatchPointMatcher getMatchPointResolver() {
        return matcher;
    }

    @Override
    protected boolean isExcludedBySourceType(Switchable context) {
        // Returns false for every context, so none is left out on account of its source type.
        return false;
    }
}
