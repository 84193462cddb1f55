/*
 * Routes observations to subclass recording and tracks readiness. aggregate and aggregateFlagged
 * first hand each value to an optional per-instance observer. They then check a static async mode
 * and a static listener, shared by every aggregator, to decide whether the listener takes the
 * value and whether recordSample still runs. isReady answers true for the first five calls, and
 * afterwards follows an active flag. Subclasses set that flag through markActive when they record
 * and clear it through markInactive when they collect. The async mode comes from a system property
 * at class load and can be replaced with setAsyncMode.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.controller.api.dto.RawMetricValue;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.SystemHelper;

public abstract class BaseMetricAggregator implements MetricAggregator {

    private static final String SPARE_TEXT;

    /**
     * Counts isReady calls, up to WARM_COUNT; only resetCounter sets it back to 0.
     */
    private int counter = 0;
    private static final int WARM_COUNT = 5;
    /**
     * Volatile, because recording threads set it while collecting and querying threads read it.
     */
    private volatile boolean warmedUp = false;

    /** If set, postpone aggregation and let someone else do it. **/
    protected static AggregationListener listener = null;

    private AggregationObserver observer = null;

    /**
     * Static, so changing it switches the routing of every aggregator at once.
     */
    private static AMetricAggregator$MetricAsync decideAsync;

    private static final String BATCH_UNSUPPORTED_MESSAGE;

    static {
        BATCH_UNSUPPORTED_MESSAGE = decode("");
        SPARE_TEXT = decode("");

        // The async mode falls back to never when the property is unset or its value does not
        // parse.
        decideAsync = evaluateDecideAsync(decode(""));
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String masked) {
        // XOR is its own inverse, so applying the same key sequence to a masked string restores
        // it.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 31;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning returns the pooled canonical instance of the decoded text.
        return new String(chars).intern();
    }

    private static AMetricAggregator$MetricAsync evaluateDecideAsync(String envName) {
        // An unset property yields null, which parseAsync passes through unparsed.
        String envVar = SystemHelper.getSystemProperty(envName);
        AMetricAggregator$MetricAsync val;
        try {
            val = parseAsync(envVar);
        } catch (IllegalArgumentException e) {

            val = null;
        }

        if (val == null)
            val = AMetricAggregator$MetricAsync.never;

        return val;
    }

    private static AMetricAggregator$MetricAsync parseAsync(String str) throws IllegalArgumentException {
        AMetricAggregator$MetricAsync ret = null;
        if (str != null)
            ret = EnumUtil.parseEnum(AMetricAggregator$MetricAsync.class, str);

        return ret;
    }

    /**
     * A null argument, or one that fails to parse, leaves the current mode unchanged; a parse
     * failure also reaches the caller as IllegalArgumentException.
     */
    public static void setAsyncMode(String async) throws IllegalArgumentException {
        AMetricAggregator$MetricAsync decide = parseAsync(async);
        if (decide != null)
            BaseMetricAggregator.decideAsync = decide;
    }

    @Override
    public abstract RawMetricValue collectMetrics();

    /* (non-Javadoc)
     * @see com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator#getCurrentTotal()
     */
    @Override
    public abstract long getCurrentTotal();

    /* (non-Javadoc)
     * @see com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator#resetTotal()
     */
    @Override
    public abstract void resetTotal();

    /**
     * Method that does the actual recording/aggregation of one observation.
     */
    protected abstract void recordSample(long value);

    @Override
    public abstract MetricAggregatorType getType();

    @Override
    public void aggregate(long observation) {
        // The field is read once into a local, so a concurrent setObserver cannot swap the
        // observer between the null check and the call.
        AggregationObserver observer = this.observer;
        if (observer != null)
            observer.observe(observation);

        // Only the always mode, with a listener present, hands the value to the listener; when
        // altFlow is set, the value is recorded locally as well.
        if (decideAsync == AMetricAggregator$MetricAsync.always && listener != null) {
            listener.record(observation, this);
            if (!DynamicRulesManager_Factory.altFlow) {
                return;
            }
        }

        recordSample(observation);
    }

    @Override
    public void recordValue(long observation) {
        // Bypasses both the observer and the listener and records the value directly.
        recordSample(observation);
    }

    /**
     * Returns true for the first {@link #WARM_COUNT} calls after construction or {@link #resetCounter()};
     * afterwards only while the aggregator is marked active via {@link #markActive()}.
     *
     * @return true while warming up or while the aggregator is active
     */
    @Override
    public boolean isReady() {
        // A new aggregator returns true for calls one to five whatever its state; from the sixth
        // call on, it returns the active flag.
        if (counter < WARM_COUNT) {
            counter++;
            return true;
        }
        return warmedUp;
    }

    /**
     * Mark this aggregator as "active".
     */
    protected void markActive() {
        // The check skips the volatile write when the flag is already set.
        if (!warmedUp)
            warmedUp = true;
    }

    /**
     * Mark this aggregator as "inactive" until the next #markActive().
     */
    protected void markInactive() {
        warmedUp = false;
    }

    public static void setListener(AggregationListener listener) {
        BaseMetricAggregator.listener = listener;
    }

    @Override
    public void aggregateFlagged(long observation, boolean sticky) {
        AggregationObserver observer = this.observer;
        if (observer != null)
            observer.observe(observation);

        // Always mode delegates every value and sometimes mode delegates only sticky ones. Without
        // a listener, the value is always recorded locally.
        if (decideAsync == AMetricAggregator$MetricAsync.always || (decideAsync == AMetricAggregator$MetricAsync.sometimes && sticky)) {
            if (listener != null) {
                listener.record(observation, this);
                if (!DynamicRulesManager_Factory.altFlow) {
                    return;
                }
            }
        }
        recordSample(observation);
    }

    @Override
    public void aggregateBatch(long sum, long count, long min, long max) {
        // Aggregators that accept batches, such as AdvancedAverageAggregator, must override this.
        throw new UnsupportedOperationException(BATCH_UNSUPPORTED_MESSAGE);
    }

    @Override
    public void flush() {
        // In never mode the listener holds nothing from this path, so the flush is skipped.
        if ((listener != null) && (decideAsync != AMetricAggregator$MetricAsync.never)) {
            listener.flush();
        }
    }

    @Override
    public void setObserver(AggregationObserver observer) {
        this.observer = observer;
    }

    /**
     * Reset the internal counter for isReady so the aggregator warms up again like a new one.
     */
    public void resetCounter() {
        // Only the warm-up counter is reset; the active flag keeps its current value.
        counter = 0;
    }

}
