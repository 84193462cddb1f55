package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.proto.MatchPointRuleParser;

/**
 * An entry point of business transactions of one type: it names its transactions and makes the detector that
 * recognises them.
 */
public abstract class AbstractTransactionEntryPoint {
    protected final BusinessTransactionType businessTransactionType;
    protected final TransactionEntryPointType entryPointType;

    protected AbstractTransactionEntryPoint(BusinessTransactionType businessTransactionType,
            TransactionEntryPointType entryPointType) {
        this.businessTransactionType = businessTransactionType;
        this.entryPointType = entryPointType;
    }

    protected abstract String getTransactionName();

    protected abstract MatchPointRuleParser createDetector();
}
