package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackOptions;

/** The discovery settings of a request: how the call stacks of the transactions discovered for it are cut. */
public interface DiscoveryConfig {
    CallStackOptions getFilters();
}
