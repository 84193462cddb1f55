package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCall;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ExitCallMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * Records the exit calls that interceptors time themselves (e.g. the JDBC calls) in the monitor's exit call
 * metrics: one call to the backend, with its time, under the caller chain of the running transaction.
 */
public class ExitCallMetricReporter {

    private static final Logger logger = Logger.getLogger(ExitCallMetricReporter.class);

    private final ExitCallMetrics metrics;

    public ExitCallMetricReporter(ExitCallMetrics metrics) {
        this.metrics = metrics;
    }

    /**
     * Records one call of the transaction to the backend. The metrics are those of the current business
     * transaction, which is {@code transaction}; {@code recordTime} tells whether the call's time is recorded
     * besides its count, {@code instrumentedPoint} and {@code executing} are those of the exit call metric.
     */
    public void recordExitCall(BusinessTransaction2 transaction, int timeTaken, String backendId,
                               TransactionExitPointType type, List<CallerChainEntry> callerChain,
                               boolean recordTime, boolean instrumentedPoint, boolean executing) {
        if (metrics == null || backendId == null) {
            return;
        }
        try {
            ExitCall call = metrics.createExitCall(backendId, type, callerChain, null, instrumentedPoint, executing);
            call.record(recordTime, timeTaken, 1, 0, false, 0L, timeTaken);
        } catch (MetricDefinitionException e) {
            logger.warn("Exit call metric of " + backendId + " (" + type + ") not defined", e);
        } catch (MetricGenerationException e) {
            logger.warn("Exit call metric of " + backendId + " (" + type + ") not generated", e);
        }
    }
}
