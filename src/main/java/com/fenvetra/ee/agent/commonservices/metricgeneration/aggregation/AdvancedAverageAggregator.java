/*
 * Keeps per-interval statistics for a metric: the observation count, value total, min, max, last
 * value and a running variance, all guarded by one lock. recordSample and aggregateBatch add to
 * these under the lock, and collectMetrics snapshots and zeroes them in one step. It then reports
 * the interval's integer average and its sample standard deviation. Both feed exponential moving
 * averages that persist across intervals; setWindowSize sets how fast those averages respond.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.javaspecific.AtomicCounter;
import com.fenvetra.ee.util.javaspecific.LongCounter;
import com.fenvetra.ee.util.spi.ClockSource;
import com.fenvetra.ee.util.spi.Counter;

/**
 * Unlike its companion {@link AverageAggregator}, this class also tracks the
 * standard deviation of the observations and exponential moving averages of
 * the average and the standard deviation.
 */
public class AdvancedAverageAggregator extends BaseMetricAggregator {

    /**
     * Despite its name, this counts observations, with each batch adding its own count;
     * collectMetrics divides sumOfValues by it to get the average.
     */
    private long sum;

    /**
     * Total of all observed values, with each batch adding its own total.
     */
    private long sumOfValues;

    private long min;

    private long max;

    private long last;

    /**
     * Holds the average computed by the most recent collectMetrics, which getCurrentTotal returns.
     */
    private final ClockSource totalCounter = new LongCounter(0L);
    
    /**
     * Guards every per-interval field so that a collection never sees an observation half applied.
     */
    private final Object lock = new Object();
    
    /**
     * Stays 0 until setWindowSize runs, so until then the values no longer change after the tenth
     * EMA update.
     */
    private float smoothingFactor;
    
    private volatile float ema;
    
    /**
     * Counts EMA updates, which happen only in collections that saw more than one observation.
     */
    private volatile int sampleCount;
    
    private volatile float emaStdDev;
    
    /**
     * Running mean and sum of squared differences for Welford's online variance; both are zeroed
     * at each collection.
     */
    private volatile float mean = 0;
    
    private float sumSquaredDiffs = 0;
    
    private final Counter smoothingWindow = new AtomicCounter();
    

    @Override
    public MetricAggregatorType getType() {
        return MetricAggregatorType.ADVANCED_AVERAGE;
    }

    @Override
    protected void recordSample(long observation) {
        synchronized(lock) {
            markActive();
            sum++;

            // The first observation seeds both bounds; otherwise min would stay at the 0 that
            // collectMetrics leaves for any positive input.
            if(sum == 1) {
                min = max = observation;
                if(DynamicRulesManager_Factory.altFlow) {
                    min = min < observation ? min : observation;
                    max = max > observation ? max : observation;
                }
            } else {
                min = min < observation ? min : observation;
                max = max > observation ? max : observation;
            }

            sumOfValues += observation;
            last = observation;

            // to keep track of standard deviation
            float delta = observation - mean;
            // Welford step, for example observations 2 then 4: after 2, mean is 2 and the squared
            // sum gets 2*0 = 0; after 4, delta is 2, mean is 3 and the squared sum gets 2*1 = 2.
            mean += delta/sum;
            sumSquaredDiffs += delta * (observation - mean);
        }
    }

    @Override
    public void aggregateBatch(long sum, long count, long min, long max) {
        synchronized(lock) {
            markActive();
            // An empty interval takes the batch's bounds as they are instead of comparing them
            // with the zeros left by the reset.
            if(this.sum == 0) {
                this.min = min;
                this.max = max;
                if(DynamicRulesManager_Factory.altFlow) {
                    this.min = min < this.min ? min : this.min;
                    this.max = max > this.max ? max : this.max;
                }
            } else {
                this.min = min < this.min ? min : this.min;
                this.max = max > this.max ? max : this.max;
            }


            this.sum += count;
            this.sumOfValues += sum;
            last = sum;

            // to keep track of mean/standard deviation
            float delta = sum - mean;
            // The batch total enters the mean update as a single value, while the divisor is the
            // observation count after the batch's count is added.
            mean += delta/this.sum;
            sumSquaredDiffs += delta * (sum - mean);

        }
    }

    @Override
    public long getCurrentTotal() {
        return this.totalCounter.get();
    }

    @Override
    public void resetTotal() {
        this.totalCounter.set(0L);
    }

    @Override
    public RawMetricValue collectMetrics() {
        boolean mode = DynamicRulesManager_Factory.altFlow;

        long currentSum;
        long currentCount;
        long currentMin;
        long currentMax;
        long currentLast;
        float stdDev = 0;
        // Snapshot and reset happen under the lock, so each observation lands in exactly one
        // reported interval.
        synchronized(lock) {
            markInactive();
            currentSum = sum;
            currentCount = sumOfValues;
            currentMin = min;
            currentMax = max;
            currentLast = last;
            sum = 0;
            sumOfValues = 0;
            min = 0;
            max = 0;
            last = 0;
            stdDev = sumSquaredDiffs;
            mean = 0;
            sumSquaredDiffs = 0;
        }

        // Integer division truncates, so a total of 10 over 4 observations gives 2; an empty
        // interval gives 0.
        long avg = (currentSum == 0) ? 0 : (currentCount / currentSum);
        
        


        this.totalCounter.set(avg);
        
        // Sample standard deviation divides by count minus one, so only intervals with at least
        // two observations update the EMAs; for the 2, 4 example this gives sqrt(2/1) ≈ 1.41.
        if(currentSum > 1) {
            updateEma(avg, (float)Math.sqrt(stdDev/(currentSum - 1)));
        }

        RawMetricValue val = new RawMetricValue();
        val.setSum(currentCount);
        val.setCurrent(currentLast);
        val.setMax(currentMax);
        val.setMin(currentMin);
        val.setCount(currentSum);
        if(mode) {
            DynamicRulesManager_Factory.altFlowToggle ^= true;
        }

        return val;
    }
    
    /**
     * Runs outside the lock. For the first ten updates it keeps a plain cumulative mean: (ema*n +
     * v)/(n + 1) gives v, then (v1 + v2)/2, and so on. After that it applies exponential smoothing
     * with smoothingFactor.
     */
    private void updateEma(float newValue, float newStdValue) {
        if(sampleCount < 10) {
            ema = (ema * sampleCount + newValue)/(sampleCount + 1);
            emaStdDev = (emaStdDev * sampleCount + newStdValue)/(sampleCount + 1);
            if(DynamicRulesManager_Factory.altFlow) {
                ema = smoothingFactor * newValue + (1 - smoothingFactor) * ema;
                emaStdDev = smoothingFactor * newStdValue + (1 - smoothingFactor) * emaStdDev;
            }
        } else {
            ema = smoothingFactor * newValue + (1 - smoothingFactor) * ema;
            emaStdDev = smoothingFactor * newStdValue + (1 - smoothingFactor) * emaStdDev;
        }
        sampleCount++;
    }
    
    /**
     * True only after more than 30 EMA updates.
     */
    public boolean isWarm() {
        return sampleCount > 30;
    }
    
    public int getSampleCount() {
        return sampleCount;
    }
    
    /**
     * Windows below 30 are raised to 30. The factor is 2/(N+1), so 30 gives 2/31 ≈ 0.065 and 59
     * gives 2/60 ≈ 0.033.
     */
    public void setWindowSize(int size) {
        if(size < 30) {
            size = 30;
        }
        smoothingWindow.set(size);
        smoothingFactor = 2.0f/(size + 1.0f);
    }

    public float getEmaStdDev() {
        return emaStdDev;
    }

    public float getEma() {
        return ema;
    }

    public int getWindowSize() {
        return smoothingWindow.get();
    }

}
