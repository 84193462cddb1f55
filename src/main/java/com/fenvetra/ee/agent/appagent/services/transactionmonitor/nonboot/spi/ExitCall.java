/*
 * Declares an exit call's metric side: calls and errors per minute, response time, the
 * aggregators, and flushing into a MetricRegistry or MetricReporter. Every getter returns false or
 * null, and every record, flush and set method has an empty body.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallContext;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.Aggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricReporter;

public class ExitCall {
    public boolean getDurationMetric() {
        return false;
    }

    public boolean getMetricAggregator() {
        return false;
    }

    public boolean getResponseTimeInNanos() {
        return false;
    }

    public boolean getTimingInfo() {
        return false;
    }

    public void applyCallContext(CallContext arg0) {
    }

    public Object callsPerMinute() {
        return null;
    }

    public Object errorsPerMinute() {
        return null;
    }

    /**
     * flush is overloaded on MetricRegistry and MetricReporter, so flush(null) will not compile
     * without a cast, as both forms match.
     */
    public void flush(MetricRegistry arg0) {
    }

    public void flush(MetricReporter arg0) {
    }

    public Object getCallsAggregator() {
        return null;
    }

    public Object getErrorsAggregator() {
        return null;
    }

    public Object getRawTimeAggregator() {
        return null;
    }

    public Object getTimeAggregator() {
        return null;
    }

    /**
     * The int and long record forms share seven positions; a call whose second, sixth and seventh
     * arguments are all int picks this form, and any long among them picks the next one.
     */
    public void record(boolean arg0, int arg1, int arg2, int arg3, boolean arg4, int arg5, int arg6) {
    }

    public void record(boolean arg0, long arg1, int arg2, int arg3, boolean arg4, long arg5, long arg6) {
    }

    public Object responseTime() {
        return null;
    }

    public void setCallContext(CallContext arg0) {
    }

    public void setMetricAggregator(MetricAggregator arg0) {
    }

    public Object setResponseTimeInNanos(Aggregator arg0) {
        return null;
    }

}
