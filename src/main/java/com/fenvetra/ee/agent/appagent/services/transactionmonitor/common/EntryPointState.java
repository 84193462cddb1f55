package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * What an entry point's configuration manager holds once it is prepared: the transaction detector of its
 * entry point type (see AbstractMatchPointConfigManager.prepare()).
 */
public abstract class EntryPointState {
    protected abstract TransactionEntryPointType getEntryPointType();
}
