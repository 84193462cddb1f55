/*
 * Registers six socket read and write aggregators for one exit call and attaches them to it when
 * the call is initialized. For each of read count, time and bytes and write count, time and bytes,
 * onInitialize builds an ExitPointMetricDefinition from the stored names, exit point type and
 * flag. It registers that definition with the aggregator registry and passes the six results to
 * setOptionalMetrics. With a null suffix and a zero dynamic rules flag, it uses the definitions
 * without a suffix and returns early. Otherwise it registers a second set through the constructor
 * that takes the suffix and attaches that set instead.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;

class SocketCounterMetricsCollector implements MetricListener {
    private final String suffix;
    private final String metricName;
    private final TransactionExitPointType exitPointType;
    private final String displayName;
    /**
     * Registry that creates the aggregators through registerAggregator; it is stored separately
     * from owner, and the two need not be the same object.
     */
    private final TransactionMetricsRegistry aggregator;
    /**
     * Passed through unchanged as the last argument of every definition in both branches.
     */
    private final boolean useFlag;
    final TransactionMetricsRegistry owner;

    public SocketCounterMetricsCollector(
            TransactionMetricsRegistry owner,TransactionMetricsRegistry aggregator,
            String suffix,
            String btName,
            TransactionExitPointType exitPointType,
            String displayName, boolean useFlag
    ) {
        this.owner = owner;
		this.aggregator = aggregator;
        this.suffix = suffix;
        this.metricName = btName;
        this.exitPointType = exitPointType;
        this.displayName = displayName;
        this.useFlag = useFlag;
    }

    @Override
    public void onInitialize(ExitCall exitCall) throws MetricGenerationException, MetricDefinitionException {
    	// The static flag is read once, so a change made by another thread during the
    	// registrations below cannot alter the branch taken.
    	int dynamicRulesFlagCopy = DynamicRulesManager_Factory.dynamicRulesFlag;
    	if(suffix == null) {
    		
	        // Each definition reads AgentContext.getTimestamp() anew, so the six timestamps need
	        // not be equal.
	        MetricAggregator counter = this.aggregator.registerAggregator(
	                new ExitPointMetricDefinition(
	                        AgentContext.getTimestamp(),
	                        metricName,
	                        BTPerformanceCounterType.SOCKET_READ_COUNT,
	                        exitPointType,
	                        exitPointType.toString(),
	                        displayName,
	                        useFlag));
	        MetricAggregator timer = this.aggregator.registerAggregator(
	                new ExitPointMetricDefinition(
	                        AgentContext.getTimestamp(),
	                        metricName,
	                        BTPerformanceCounterType.SOCKET_READ_TIME,
	                        exitPointType,
	                        exitPointType.toString(),
	                        displayName,
	                        useFlag));
	        MetricAggregator bs = this.aggregator.registerAggregator(
	                new ExitPointMetricDefinition(
	                        AgentContext.getTimestamp(),
	                        metricName,
	                        BTPerformanceCounterType.SOCKET_READ_BYTES,
	                        exitPointType,
	                        exitPointType.toString(),
	                        displayName,
	                        useFlag));
	        MetricAggregator writeCounter = this.aggregator.registerAggregator(
	                new ExitPointMetricDefinition(
	                        AgentContext.getTimestamp(),
	                        metricName,
	                        BTPerformanceCounterType.SOCKET_WRITE_COUNT,
	                        exitPointType,
	                        exitPointType.toString(),
	                        displayName,
	                        useFlag));
	        MetricAggregator writeTimer = this.aggregator.registerAggregator(
	                new ExitPointMetricDefinition(
	                        AgentContext.getTimestamp(),
	                        metricName,
	                        BTPerformanceCounterType.SOCKET_WRITE_TIME,
	                        exitPointType,
	                        exitPointType.toString(),
	                        displayName,
	                        useFlag));
	        MetricAggregator writeBytes = this.aggregator.registerAggregator(
	                new ExitPointMetricDefinition(
	                        AgentContext.getTimestamp(),
	                        metricName,
	                        BTPerformanceCounterType.SOCKET_WRITE_BYTES,
	                        exitPointType,
	                        exitPointType.toString(),
	                        displayName,
	                        useFlag));
	        
	        // With flag 0 the six unsuffixed aggregators are attached and the method returns, so
	        // the suffixed set below is never built.
	        if(dynamicRulesFlagCopy == 0) {
	        	exitCall.setOptionalMetrics(counter, timer, bs, writeCounter, writeTimer, writeBytes);
	        	return;
	        } else {
	        	// With a nonzero flag the unsuffixed aggregators stay registered but are not
	        	// attached. The static toggle is inverted and execution continues below with
	        	// suffix still null.
	        	DynamicRulesManager_Factory.dynamicRulesToggle = !DynamicRulesManager_Factory.dynamicRulesToggle;
	        }
    	}
    	
        // This constructor takes suffix between displayName and useFlag; it is reached for every
        // non-null suffix and for a null suffix with a nonzero flag.
        MetricAggregator counter = this.aggregator.registerAggregator(
                 new ExitPointMetricDefinition(
                         AgentContext.getTimestamp(),
                         metricName,
                         BTPerformanceCounterType.SOCKET_READ_COUNT,
                         exitPointType,
                         exitPointType.toString(),
                         displayName,
                         suffix, useFlag));
         MetricAggregator timer = this.aggregator.registerAggregator(
                 new ExitPointMetricDefinition(
                         AgentContext.getTimestamp(),
                         metricName,
                         BTPerformanceCounterType.SOCKET_READ_TIME,
                         exitPointType,
                         exitPointType.toString(),
                         displayName,
                         suffix, useFlag));
         MetricAggregator bs = this.aggregator.registerAggregator(
                 new ExitPointMetricDefinition(
                         AgentContext.getTimestamp(),
                         metricName,
                         BTPerformanceCounterType.SOCKET_READ_BYTES,
                         exitPointType,
                         exitPointType.toString(),
                         displayName,
                         suffix, useFlag));
         MetricAggregator writeCounter = this.aggregator.registerAggregator(
                 new ExitPointMetricDefinition(
                         AgentContext.getTimestamp(),
                         metricName,
                         BTPerformanceCounterType.SOCKET_WRITE_COUNT,
                         exitPointType,
                         exitPointType.toString(),
                         displayName,
                         suffix, useFlag));
         MetricAggregator writeTimer = this.aggregator.registerAggregator(
                 new ExitPointMetricDefinition(
                         AgentContext.getTimestamp(),
                         metricName,
                         BTPerformanceCounterType.SOCKET_WRITE_TIME,
                         exitPointType,
                         exitPointType.toString(),
                         displayName,
                         suffix, useFlag));
         MetricAggregator writeBytes = this.aggregator.registerAggregator(
                 new ExitPointMetricDefinition(
                         AgentContext.getTimestamp(),
                         metricName,
                         BTPerformanceCounterType.SOCKET_WRITE_BYTES,
                         exitPointType,
                         exitPointType.toString(),
                         displayName,
                         suffix, useFlag));
        // The aggregators go in the same read-then-write, count-time-bytes order as the
        // early-return call above.
        exitCall.setOptionalMetrics(counter, timer, bs, writeCounter, writeTimer, writeBytes);
    }
}
