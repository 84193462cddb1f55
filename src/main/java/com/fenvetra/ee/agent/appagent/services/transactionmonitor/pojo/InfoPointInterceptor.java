/*
 * Records info point metrics around intercepted method calls. Both interceptor hooks only forward
 * the call to PojoDispatcher.dispatch with PHASE_BEGIN or PHASE_END. reportMetrics handles those
 * phases for one info point. The begin phase pushes the current time onto a per-thread stack. The
 * end phase pops that time, then adds 1 to the sink's primary aggregator, the elapsed milliseconds
 * to its secondary aggregator and, if the method threw, 1 to its quaternary aggregator, followed
 * by every custom metric whose gathered value is a Number. Begins and ends must pair up on each
 * thread, because nested calls share one stack, last in, first out.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ExitCallHook;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.controller.api.dto.InfoPointMetricDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MethodInvocationDataGathererConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The interceptor of information points: for each call of a method an info point names, it counts
 * the call, its time and its error in the info point's metrics, and adds the values of the info
 * point's own metrics (a number taken from an argument, the return value or the invoked object).
 */
public class InfoPointInterceptor extends AbstractInterceptor {

    /** Phases passed to {@link #reportMetrics}. */
    static final int PHASE_BEGIN = 0;
    /**
     * reportMetrics compares the phase only with PHASE_BEGIN, so any other value, not just
     * PHASE_END, is handled as an end.
     */
    static final int PHASE_END = 1;

    private static final Logger LOG = Logger.getLogger(InfoPointInterceptor.class.getName());

    /** Start times of the info point calls in progress on the thread, innermost last. */
    private static final ThreadLocal<Deque<Long>> STARTS = new ThreadLocal<Deque<Long>>() {
        @Override
        protected Deque<Long> initialValue() {
            // Each thread gets its own ArrayDeque on its first get, so the stack is never shared
            // across threads.
            return new ArrayDeque<Long>();
        }
    };

    /**
     * These three flags request the end callback, the parameters and the return value, which the
     * end phase needs in order to time the call and gather arguments or the return value.
     */
    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    @Override
    public boolean shouldPassReturnValueToOnMethodEnd() {
        return true;
    }

    @Override
    public Object onMethodBeginTracked(Object invoked, String className, String methodName, Object[] params, int id) {
        PojoDispatcher.dispatch(id, invoked, className, methodName, params, null, null, PHASE_BEGIN, null, LOG);
        // Returns null as the state because the start time is kept on the thread's stack, not
        // passed to onMethodEndTracked.
        return null;
    }

    @Override
    public void onMethodEndTracked(Object state, Object invoked, String className, String methodName, Object[] params,
            Throwable thrown, Object returnValue, int id) {
        // state is not forwarded; the end phase depends on the begin phase having pushed a start
        // time on this same thread.
        PojoDispatcher.dispatch(id, invoked, className, methodName, params, thrown, returnValue, PHASE_END, null, LOG);
    }

    static void reportMetrics(PojoInfoPoint infoPoint, Object invoked, String className, String methodName,
            Object[] params, Throwable thrown, Object returnValue, int phase, ExitCallHook hook) {
        Deque<Long> starts = STARTS.get();
        if (phase == PHASE_BEGIN) {
            // Example: a begin at 1000 ms pushes 1000, and the matching end at 1250 ms pops it and
            // adds 250 to the secondary aggregator.
            starts.addLast(Long.valueOf(System.currentTimeMillis()));
            return;
        }
        // Popped before the sink check, so an info point without a sink still consumes its start
        // time and the stack stays aligned for outer calls; on an empty stack, such as an end with
        // no begin on this thread, pollLast gives null and no time is added.
        Long start = starts.pollLast();
        MetricAggregatorSet sink = infoPoint.getMetricSink();
        if (sink == null) {
            // Without a sink nothing is counted, custom metrics included.
            return;
        }
        aggregate(sink.primaryAggregator, 1L);
        if (start != null) {
            aggregate(sink.secondaryAggregator, System.currentTimeMillis() - start.longValue());
        }
        // A thrown exception adds 1 to the quaternary aggregator; the call and its time were
        // already counted above.
        if (thrown != null) {
            aggregate(sink.quaternaryAggregator, 1L);
        }
        InfoPointMetricDefinition[] definitions = infoPoint.getMetricDefinitions();
        if (definitions == null) {
            // With no definitions, only the call, time and error aggregators receive values.
            return;
        }
        for (InfoPointMetricDefinition definition : definitions) {
            Object value = gather(definition.getMethodDataGathererConfig(), invoked, params, returnValue);
            // Null or non-Number values, such as a String argument, are skipped; a Double of 2.9
            // becomes 2 through longValue.
            if (!(value instanceof Number)) {
                continue;
            }
            // AVERAGE rollup goes to the aggregator found by name, and any other rollup type goes
            // to the secondary aggregator by name; if the lookup gives null, aggregate ignores it.
            MetricAggregator aggregator = definition.getMetricTimeRollupType() == MetricTimeRollupType.AVERAGE
                    ? sink.getAggregatorByName(definition.getName())
                    : sink.getSecondaryAggregatorByName(definition.getName());
            aggregate(aggregator, ((Number) value).longValue());
        }
    }

    /** The value the gatherer names: the invoked object, the return value or an argument (0-based position). */
    static Object gather(MethodInvocationDataGathererConfig config, Object invoked, Object[] params, Object returnValue) {
        // A definition without a gatherer config yields null, which reportMetrics skips.
        if (config == null) {
            return null;
        }
        // The return value is checked first, then the invoked object, then a position, so a config
        // flagged for more than one kind takes the first that matches in that order.
        if (config.isReturnValueGatherer()) {
            return returnValue;
        }
        if (config.isInvokedObjectGatherer()) {
            return invoked;
        }
        if (config.isPositionGatherer()) {
            int position = config.getPosition();
            // A null params array, a negative position or one past the end gives null; for
            // example, position 2 with two arguments.
            return params != null && position >= 0 && position < params.length ? params[position] : null;
        }
        return null;
    }

    private static void aggregate(MetricAggregator aggregator, long value) {
        // A null aggregator is skipped, so a missing sink entry does not throw here.
        if (aggregator != null) {
            aggregator.aggregate(value);
        }
    }
}
