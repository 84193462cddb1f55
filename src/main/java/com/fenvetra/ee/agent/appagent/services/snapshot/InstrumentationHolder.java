package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.Instrumentation;

/**
 * Dumps request segments to the debug log, with their size as the JVM's instrumentation measures
 * it when the agent has an instrumentation.
 */
class InstrumentationHolder implements DebugDumper {
    private static final Logger logger = Logger.getLogger(InstrumentationHolder.class.getName());

    private final Instrumentation instrumentation;

    InstrumentationHolder(Instrumentation instrumentation) {
        this.instrumentation = instrumentation;
    }

    @Override
    public void dump(RequestSegmentData segment, boolean withSize) {
        if (withSize && instrumentation != null) {
            logger.debug("Request segment (" + instrumentation.getObjectSize(segment) + " bytes): " + segment);
        } else {
            logger.debug("Request segment: " + segment);
        }
    }
}
