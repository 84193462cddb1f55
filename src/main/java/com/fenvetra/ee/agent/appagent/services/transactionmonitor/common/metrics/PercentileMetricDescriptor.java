package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.proto.CriterionSet;
import com.fenvetra.proto.MBeanQueryResult;

/**
 * The metric of one percentile that a {@link PercentileEvaluator} reports: the counter's metric of the
 * component, whose name also carries the percentile.
 */
public class PercentileMetricDescriptor extends TransactionPerformanceMetric {
    private final float percentile;

    public PercentileMetricDescriptor(PercentileEvaluator evaluator, long componentId, BTPerformanceCounterType counterType,
            float percentile) {
        super(componentId, counterType);
        this.percentile = percentile;
    }

    @Override
    protected MBeanQueryResult wrap(CriterionSet set) {
        return new MBeanQueryResult(set, CounterTypeNames.nameOf(counterType) + ' ' + percentile);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PercentileMetricDescriptor && super.equals(o)
                && Float.compare(percentile, ((PercentileMetricDescriptor) o).percentile) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Float.floatToIntBits(percentile);
    }
}
