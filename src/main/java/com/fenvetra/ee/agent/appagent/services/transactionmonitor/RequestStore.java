package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngine;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

/**
 * The deferred load the transaction monitor service schedules after the classes it takes in or leaves out
 * changed: once the new rules are pushed, the bytecode engine the service works with commits them, so that
 * classes already loaded are instrumented again.
 */
public class RequestStore implements PeriodicTask {
    private final TransactionMonitorService service;

    public RequestStore(TransactionMonitorService service) {
        this.service = service;
    }

    @Override
    public void run() {
        BciEngine engine = service == null ? null : TransactionMonitorService.getBciContext(service);
        if (engine != null) {
            engine.commit();
        }
    }
}
