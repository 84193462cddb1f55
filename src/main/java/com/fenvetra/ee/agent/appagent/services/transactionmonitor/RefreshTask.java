package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/**
 * The deferred refresh the configurator schedules after the classes its rules take in or leave out changed:
 * once the new rules are applied, the bytecode engine the configurator works with commits them, so that
 * classes already loaded are instrumented again.
 */
public class RefreshTask implements PeriodicTask {
    private final TransactionMonitorConfigurator configurator;

    public RefreshTask(TransactionMonitorConfigurator configurator) {
        this.configurator = configurator;
    }

    @Override
    public void run() {
        BciEngine engine = configurator == null ? null : TransactionMonitorConfigurator.getAgentContext(configurator);
        if (engine != null) {
            engine.commit();
        }
    }
}
