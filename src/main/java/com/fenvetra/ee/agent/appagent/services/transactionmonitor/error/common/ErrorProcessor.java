package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationEngine;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ErrorMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.commonservices.CommonServices;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.util.spi.Scheduler;

/**
 * The transaction monitor's side of the error handling: it hands the errors the monitor and the proxied agents
 * report to the kernel's error sink, registers the stack traces that have no id yet and passes the error
 * configuration from the controller on to the sink's error detection.
 */
public class ErrorProcessor extends ErrorMonitor {

    private final ErrorReporter errorSink;

    public ErrorProcessor(InstrumentationEngine instrumentationEngine, IConfigManager configManager,
                          CommonServices commonServices, TransactionMonitor transactionMonitor, Scheduler scheduler,
                          ErrorReporter errorSink, ErrorConfiguration errorConfig) {
        // the configuration handed in is the one the sink's error detection applied last
        this.errorSink = errorSink;
    }

    /** The sink the errors are queued in; it tells whether snapshots carry only error summaries. */
    public ErrorReporter getErrorContext() {
        return errorSink;
    }

    /** Reports an error of the running transaction. */
    public boolean reportError(TransactionError error) {
        return errorSink.report(error);
    }

    /** Queues a stack trace whose id is not known yet, so that it gets registered. */
    public void registerError(StackTraceErrorInfo stackTraceErrorInfo) {
        errorSink.recordError(stackTraceErrorInfo);
    }

    /** Applies an error configuration from the controller. */
    public void updateErrorConfiguration(ErrorConfiguration configuration) {
        errorSink.applyConfiguration(configuration);
    }

    public void reset() {
        errorSink.reset();
    }
}
