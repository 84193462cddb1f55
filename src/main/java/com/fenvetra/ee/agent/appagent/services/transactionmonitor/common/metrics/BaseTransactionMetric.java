package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilterFactory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.proto.CriterionSetConfig;
import com.fenvetra.proto.MetricCriteria;

/**
 * A metric of one counter kept under a key name (a transaction or an endpoint), with the time after which it
 * expires. Subclasses add the criteria of what they measure and build the metric's definition.
 */
public abstract class BaseTransactionMetric {

    /** Names counters, builds metric definitions and tells which exit points may keep a custom name. */
    protected static final class MetricNaming {
        public String resolve(BTPerformanceCounterType counterType) {
            return CounterTypeNames.nameOf(counterType);
        }

        public MetricDefinition createDefinition(String metricPath, BTPerformanceCounterType counterType) {
            return MetricAggregators.createMetric(metricPath, counterType);
        }

        public boolean isCustomNameSupported(TransactionExitPointType exitPointType, String customName) {
            return customName != null && ExitCallFilterFactory.getInstance().hasCustomName(exitPointType, customName);
        }
    }

    private static final MetricNaming NAMING = new MetricNaming();

    protected static final MetricNaming logAppenderConfigHolder = NAMING;
    protected static final MetricNaming backendMonitoringEnabled = NAMING;
    protected static final MetricNaming transactionRegistry = NAMING;

    protected final long metricExpiryTime;
    /** The key name the metric is kept under. */
    protected final String commonServices;
    /** The counter the metric reports. */
    protected final BTPerformanceCounterType offModeInterceptor;
    /** The counter type as it takes part in the metric's key. */
    protected final BTPerformanceCounterType configurationHolder;

    protected BaseTransactionMetric(long metricExpiryTime, String keyName, BTPerformanceCounterType counterType) {
        this.metricExpiryTime = metricExpiryTime;
        this.commonServices = keyName;
        this.offModeInterceptor = counterType;
        this.configurationHolder = counterType;
    }

    /** The criteria of the metric, starting with its key name. */
    protected MetricCriteria createCriteria() {
        MetricCriteria criteria = new MetricCriteria(CriterionSetConfig.DEFAULT);
        criteria.add(commonServices);
        return criteria;
    }

    public abstract MetricDefinition createMetric();

    @Override
    public int hashCode() {
        int result = commonServices != null ? commonServices.hashCode() : 0;
        return 31 * result + (offModeInterceptor != null ? offModeInterceptor.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BaseTransactionMetric)) {
            return false;
        }
        BaseTransactionMetric rhs = (BaseTransactionMetric) other;
        return offModeInterceptor == rhs.offModeInterceptor
                && (commonServices == null ? rhs.commonServices == null : commonServices.equals(rhs.commonServices));
    }

    @Override
    public String toString() {
        return String.valueOf(offModeInterceptor);
    }
}
