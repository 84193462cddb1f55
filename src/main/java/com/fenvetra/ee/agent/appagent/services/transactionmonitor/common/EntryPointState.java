package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.Clock;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * What an entry point's configuration manager holds once it is prepared: the transaction detector of its
 * entry point type (see AbstractMatchPointConfigManager.prepare()). The kernel keeps these detectors, one
 * per entry point type, as its clocks.
 */
public abstract class EntryPointState extends Clock {
    protected abstract TransactionEntryPointType getEntryPointType();
}
