package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.javaspecific.LongCounter;
import com.fenvetra.ee.util.spi.ClockSource;

/**
 * Convenience class for mostly-increasing-forever metrics.
 *
 * It works as follows:
 * <ol>
 * <li> On the first run after construction or reset, we record the first value.
 * <li> On subsequent runs, if a new value is not less than the previous one, we compute the difference (the "increase").
 * <li> The increase is reported as sum, current, min and max, and stored as the current total.
 * </ol>
 */
public final class ForeverIncreasingAggregator extends BaseMetricAggregator {
    private boolean first = true;

    private final ClockSource totalCounter = new LongCounter(0L);
    private final Object lock = new Object();
    private long lastValue;

    private long increase;

    public ForeverIncreasingAggregator() {
    }

    @Override
    public MetricAggregatorType getType() {
        return MetricAggregatorType.OBSERVATION_FOREVERINCREASING;
    }

    @Override
    protected void recordSample(long observation) {
        boolean mode = DynamicRulesManager_Factory.altFlow;
        //Only a single thread at a time may compute the delta.
        synchronized(lock) {
            if(first) {
                first = false;
                lastValue = observation;
                if(!mode) {
                    return;
                }    
            }
            
            //If the value dropped, restart the delta calculation
            if (observation < lastValue) {
                lastValue = observation;
                increase = 0L;
                //Mark as inactive
                markInactive();
                if(mode) {
                    increase = observation - lastValue;
                    lastValue = observation;
                    markActive();
                }
            } else {
                increase = observation - lastValue;

                //Store this observation so that we can calculate the next delta
                lastValue = observation;

                //Mark active
                markActive();
            }
        }
    }

    @Override
    public long getCurrentTotal() {
        return totalCounter.get();
    }

    @Override
    public void resetTotal() {
        totalCounter.set(0L);
    }

    @Override
    public RawMetricValue collectMetrics() {
        /* For Forever Increasing aggregator:
           count is always 1
           we are basically doing a resetAndGet for increase variable, so
           min, max, current and sum are the same value =>  increase */

        long currentIncrease;

        synchronized(lock) {
            markInactive();
            currentIncrease = increase;
        }
        totalCounter.set(currentIncrease);

        RawMetricValue val = new RawMetricValue();
        val.setSum(currentIncrease);
        val.setCurrent(currentIncrease);
        val.setMax(currentIncrease);
        val.setMin(currentIncrease);
        val.setCount(1);

        return val;

    }

    @Override
    public void resetCounter() {
        first = true;
        super.resetCounter();
    }
}
