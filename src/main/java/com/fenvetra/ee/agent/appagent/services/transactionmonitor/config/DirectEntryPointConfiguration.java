/*
 * Wraps a TransactionMatchPointConfig that is already parsed; calling the no-argument base
 * constructor leaves getType returning null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

/** An entry-point configuration handed in already parsed. */
public class DirectEntryPointConfiguration extends EntryPointConfiguration {
    private final TransactionMatchPointConfig config;

    public DirectEntryPointConfiguration(TransactionMatchPointConfig config) {
        // Stored exactly as given, and null is not rejected.
        this.config = config;
    }

    public TransactionMatchPointConfig getConfig() {
        return this.config;
    }
}
