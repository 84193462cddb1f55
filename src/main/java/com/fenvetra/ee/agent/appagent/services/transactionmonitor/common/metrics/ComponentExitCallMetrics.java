package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.PHPExitCallCustomMetricName;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * The exit call metrics of the whole tier (component), outside any business transaction: one set of response
 * time, calls and errors aggregators per exit point type and backend name, made by an {@link ExitPointMetricsCache}.
 * Calls in a custom category (read, write, ...) are also counted under the backend name with the category.
 */
public class ComponentExitCallMetrics {
    private final ExitPointMetricsCache aggregators;
    private final ConcurrentMap<String, ExitCall> exitCalls = new ConcurrentHashMap<String, ExitCall>();

    public ComponentExitCallMetrics(MetricRegistry metricRegistry) {
        this.aggregators = new ExitPointMetricsCache(metricRegistry);
    }

    /**
     * Records a batch of calls to one backend: their total time, the number of calls and of errors, and the
     * shortest and longest call. The tier's metrics are kept by exit point type and backend name only; the
     * operation, whether the backend is another application's and whether the call is custom do not split them.
     */
    public void recordExitCall(String exitPointName,
                               boolean externalCall,
                               TransactionExitPointType exitPointType,
                               String operationName,
                               int totalTime,
                               int callCount,
                               int errorCount,
                               boolean customCall,
                               PHPExitCallCustomMetricName customMetricName,
                               int minTime,
                               int maxTime) throws MetricGenerationException, MetricDefinitionException {
        getExitCall(exitPointType, exitPointName).record(true, totalTime, callCount, errorCount, false, minTime, maxTime);
        if (customMetricName != null) {
            getExitCall(exitPointType, exitPointName + "|" + customMetricName.name())
                    .record(true, totalTime, callCount, errorCount, false, minTime, maxTime);
        }
    }

    private ExitCall getExitCall(TransactionExitPointType exitPointType, String name)
            throws MetricGenerationException, MetricDefinitionException {
        String key = exitPointType + "|" + name;
        ExitCall exitCall = exitCalls.get(key);
        if (exitCall == null) {
            ExitCall created = new ExitCall(
                    aggregators.getAggregator(new ExitCallMetric(exitPointType, name, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME)),
                    aggregators.getAggregator(new ExitCallMetric(exitPointType, name, BTPerformanceCounterType.CALLS_PER_MIN)),
                    aggregators.getAggregator(new ExitCallMetric(exitPointType, name, BTPerformanceCounterType.ERRORS_PER_MIN)));
            exitCall = exitCalls.putIfAbsent(key, created);
            if (exitCall == null) {
                exitCall = created;
            }
        }
        return exitCall;
    }
}
