package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CallContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ComponentService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;

/**
 * Responsible for reporting metrics collected while processing transaction. 
 */
public class ExitPointMetricsReporter implements MetricsLifecycle {
	
    private static final Logger LOG = Logger.getLogger("");
	
	private static final int DEFAULT_COUNT = 1;
	
	/**
	 * Registry of aggregators for accumulating recorded values.
	 */
	private final TransactionMetricsRegistry metricsRegistry;

    /** 
     * Dependency used to lookup the component id for this agent.
     */
	private final ComponentService componentService;
	
	/**
	 * CTOR
	 * 
	 * @param agent
	 * @param componentService
	 */
	public ExitPointMetricsReporter(AgentRuntime agent, ComponentService componentService) {
		metricsRegistry = new TransactionMetricsRegistry(agent.getMetricsFactory());
	    this.componentService = componentService;
	}

    /**
     * Clears the state of the metrics registry.
     */
    @Override
    public void flush() {
        metricsRegistry.flush();
    }
    
    @Override
    public void onStop() {
    }
        
    /**
     * Returns the component qualified instrumenter id if present.
     * 
     * @param chain - the list of tracked components aka callers chain.
     * @return the string id or null.
     */
	private String resolveId(List<CallerChainEntry> chain) {
		String result = null;
    	
    	if (null != chain && !chain.isEmpty()) {
    		CallerChainEntry context = chain.get(chain.size() - 1);
    		if (context.hasId()) {
    			result = context.getId();
    		}
    	}
    	
    	return result;
	}
	
	/**
	 * Accumulates transaction metrics bound to the current id context.
	 * 
	 * @param duration - the call chain duration in ms.
	 * @param context - the current transaction context.
	 */
	public void recordTransaction(int duration, TransactionContext2 context) {
	    // handles discarded calls by no-op
		if(context.isDiscarded()) {
			return;
		}
		
		String id = resolveId(context.getCallerChain());
		
		// increments the number of completed flows
		metricsRegistry.getCallsPerMinMetric(id).record(1L);
		
		// tracks the elapsed time in ms of completed flows
		metricsRegistry.getAverageResponseTimeMetric(id).record(duration, true);
        
        // increments the erroneous component flows
		if(context.getPolicy().isRecordingEnabled()) {
            metricsRegistry.getErrorsPerMinMetric(id).record(1L);
		}

		// handle the detailed metric set if genuine diagnostic policy
		if(context.isDetailed()) {
			// tracks the % of completed flows exceeding warning sla
			metricsRegistry.getWarningSlaMetric(id).record(context.getDuration());
			
			// tracks the % of completed flows exceeding critical sla
			metricsRegistry.getCriticalSlaMetric(id).record(context.getCount());
			
			// tracks stalled flows when global duration of a flow exceeds the stall threshold
			metricsRegistry.getStallsMetric(id).record(context.getStalls());
			
			// tracks the total heap allocation kb consumed per completed flow
			metricsRegistry.getHeapAllocationsMetric(id).record(context.getHeap());
			
			// tracks the infrastructure socket errors (refused or closed prematurely)
			metricsRegistry.getInfrastructureErrorsMetric(id).record(context.getInfrastructureErrors());
			
			// tracks the socket read count metric
			metricsRegistry.getSocketReadCountMetric(id).record(context.getSocketReads());
		}
	}
	
	/**
	 * Accumulates async processing time.
	 * 
	 * @param duration - the duration in ms.
	 */
	public void recordElapsed(long duration) {
	    metricsRegistry.getAsyncProcessingTimeMetric().record(duration, true);
	}

	/**
	 * Explicit method used to record response time in ms.
	 * 
	 * @param duration
	 * @param context - the current transaction id context
	 */
	public void recordLatency(long duration, TransactionContext2 context) {
        // handles discarded calls by no-op
		if(context.isDiscarded()) {
			return;
		}

		MetricAggregator metric = metricsRegistry.getAverageResponseTimeMetric(resolveId(context.getCallerChain()));
		
		if(metric != null) {
			metric.record(duration);
		}
	}
	
	/**
	 * Explicit method used to record error or exception counts.
	 * 
	 * @param context - the current transaction id context, may be null
	 * @param count - the explicit number of errors.
	 */
	public void recordCount(TransactionContext2 context, int count) {
		String id = null;
		
		if(null != context) {
			id = resolveId(context.getCallerChain());
		}

		metricsRegistry.getErrorsPerMinMetric(id).record(count);
	}
	
    /**
     * Increments the calls metric of the current id context.
     * 
     * @param context - the current transaction id context
     */
	public void recordCalls(TransactionContext2 context) {
        // handles discarded calls by no-op
		if(context.isDiscarded()) {
			return;
		}

		String id = resolveId(context.getCallerChain());
		
		metricsRegistry.getCallsPerMinMetric(id).record(1L);
	}
		
    /**
     * Increments the error count metric of the current id context.
     * 
     * @param context - the current transaction id context
     */
	public void recordErrors(TransactionContext2 context) {
        // handles discarded calls by no-op
		if(context.isDiscarded()) {
			return;
		}

		String id = resolveId(context.getCallerChain());
		
		metricsRegistry.getErrorsPerMinMetric(id).record(1L);
	}

    /**
     * Increments the invocations metric of the current id context.
     * 
     * @param context - the current transaction id context
     */
	public void recordInvocation(TransactionContext2 context) {
        // handles discarded calls by no-op
		if(context.isDiscarded()) {
			return;
		}

		String id = resolveId(context.getCallerChain());
		
		metricsRegistry.getCallsPerMinMetric(id).record(1L);
	}
	
	/**
	 * Store specific exit point metrics together with optional @see RecordedMetric
	 * formats for reporting aggregated values.
	 *   
	 * @param context - the aggregating call context.
	 * @param chain - the callers chain with optional transaction id.
	 * @param backend - the backend display name.
	 * @param type - the @see TransactionExitPointType enum.
	 * @param subtype - the type descriptor.
	 * @param qualified - whether the type is qualified.
	 * @param count - the number of calls.
	 * @param doAvg - whether the display value is reported as an average or sum.
	 * @param doIncrementErrorsCount - whether the errors value is recored as increment.
	 * @param errorContext
	 * @param doErrorsOutboundAdjustment
	 * @param errorsCount - the aggregated errors.
	 */
	public void recordExitCall(TransactionContext2 context, List<CallerChainEntry> chain, String backend,
	        TransactionExitPointType type, String subtype, boolean qualified, int count, boolean doAvg,
	        boolean doIncrementErrorsCount, CallContext errorContext, boolean doErrorsOutboundAdjustment,
	        long errorsCount) {
		
		try {
			// resolve optional transaction id
			String id = resolveId(chain);
			
			// delegate metrics registration
			metricsRegistry.recordWithValue(context, id, backend, type, subtype, qualified, count, doAvg,
			        doIncrementErrorsCount, errorContext, doErrorsOutboundAdjustment, errorsCount);
		} 
		catch(MetricGenerationException e) {
			LOG.warn("" + EnumUtil.nameOf(type, type) + "" + backend + "", e);
		}
		catch(MetricDefinitionException e) {
			LOG.warn("" + EnumUtil.nameOf(type, type) + "" + backend + "", e);
		}
		
	}
	
	/**
	 * Store call metrics for a specific type of transaction event (named metric).
	 * 
	 * @param metric - the formated metric which identifies the signature type for which the value is collected.
	 * @param count - the recorded value for the given signature type.
	 */
	public void recordMetric(TransactionPerformanceMetric metric, long count) {
		try {
			metricsRegistry.getMetric(metric).record(count);
			metric.recycle();
		}
		catch(MetricGenerationException e) {
			LOG.warn("" + metric.toString() + "", e);
		}
		catch(MetricDefinitionException e) {
			LOG.warn("" + metric.toString() + "", e);
		}
	}

    /**
     * Returns the exit point metrics.
     * 
     * @param backendName
     * @param type
     * @param chain
     * @param extendedType
     * @param qualified
     * @param reportPercentage
     * @return the metrics or null on failure
     */
	public ExitCall getExitMetrics(String backendName, TransactionExitPointType type,
	        List<CallerChainEntry> chain, String extendedType, boolean qualified, boolean reportPercentage) {
		try {
			// resolve the instrumenter's name if available
			String id = resolveId(chain);
			
			// obtain metadata identifier name
			String fullType = EnumUtil.nameOf(type, type);
			
			// delegate the metric lookup to registry
			return metricsRegistry.getExitPointMetrics(id, backendName, type, fullType, extendedType, qualified, reportPercentage);
		}
		catch(MetricGenerationException e) {
			LOG.warn("" + EnumUtil.nameOf(type, type) + "" + backendName + "", e);
		}
		catch(MetricDefinitionException e) {
			LOG.warn("" + EnumUtil.nameOf(type, type) + "" + backendName + "", e);
		}
		
		return null;
	}

	/**
	 * 
	 * @param context
	 * @param backendName
	 * @param type
	 * @param chain
	 * @param extendedType
	 * @param qualified
	 * @param duration
	 * @param reportPercentage
	 * @param doOutbound
	 * @param errorContext
	 * @param doNormalize
	 */
	public void recordExitPoint(TransactionContext2 context, String backendName, TransactionExitPointType type,
			List<CallerChainEntry> chain, String extendedType, boolean qualified, int duration, boolean reportPercentage, boolean doOutbound, CallContext errorContext, boolean doNormalize) {

		try {
			// resolve optional transaction id
			String id = resolveId(chain);
			
			// delegate metrics registration
			metricsRegistry.recordExitPoint(context, id, backendName, type, extendedType, qualified, duration, reportPercentage, doOutbound, errorContext, doNormalize);
		}
		catch(MetricGenerationException e) {
			LOG.warn("" + EnumUtil.nameOf(type, type) + "" + backendName + "", e);
		}
		catch(MetricDefinitionException e) {
			LOG.warn("" + EnumUtil.nameOf(type, type) + "" + backendName + "", e);
		}
	}
	/**
	 * Store call statistics for a specific exit point.
	 *
	 * @param chain - the callers chain with optional transaction id.
	 * @param type - the @see TransactionExitPointType enum.
	 * @param name - the type descriptor.
	 * @param count
	 * @param averageByEvent
	 * @param record
	 * @param callsCount
	 * @param callsTime
	 */
	public void recordCallStats(List<CallerChainEntry> chain,
			TransactionExitPointType type, String name,int count,
			boolean averageByEvent,boolean record, int callsCount,int callsTime) {

		String id = resolveId(chain);
		ExitPointMetric cpm = ExitPointMetric.obtain(
				getComponentId(), id, BTPerformanceCounterType.CALLS_PER_MIN, type,
				EnumUtil.nameOf(type, type), name, false);
		if(record){
			recordValue(cpm,callsCount);

			ExitPointMetric responseTime = ExitPointMetric.obtain(
					getComponentId(), id, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, type,
					EnumUtil.nameOf(type, type), name, false);
			recordErrorValue(responseTime,count);
			if(averageByEvent){
				ExitPointMetric epem = ExitPointMetric.obtain(
						getComponentId(), id,BTPerformanceCounterType.ERRORS_PER_MIN, type,
						EnumUtil.nameOf(type, type), name, false);
				recordValue(epem, callsTime);
			}
		}
	}
	/**
	 * Retrieve component id.
	 * 
	 * @return
	 */
	private long getComponentId() {
	    return componentService.getComponentIdentity().getComponentID();
	}

	public void recordTimedCall(List<CallerChainEntry> chain,
	        TransactionExitPointType type, String backendName, String displayName,
	        boolean noncallNoncount, int movingSum, boolean averageByEvent, boolean doRaw,int callCount,int errorsCount,int callTime,int timedCallsCount) {
        
        String id = resolveId(chain);
        ExitPointMetric cpm = ExitPointMetric.obtain(
                getComponentId(), id, BTPerformanceCounterType.CALLS_PER_MIN, type,
                backendName, displayName, noncallNoncount);
        if(doRaw){
            recordValue(cpm,callCount);
            recordStats(ExitPointMetric.obtain(
                    getComponentId(), id, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, type,
                    backendName, displayName, noncallNoncount),movingSum,callCount,callTime,timedCallsCount);
            if(averageByEvent){
                ExitPointMetric epem = ExitPointMetric.obtain(
                        getComponentId(), id,BTPerformanceCounterType.ERRORS_PER_MIN, type,
                        backendName, displayName, noncallNoncount);
                recordValue(epem, errorsCount);
            }
        }
    }
	
	/**
	 * Common interface for all exit calls.
	 * 
	 * @param signatureName
	 * @param chain
	 * @param type
	 */
	public void reportExitPoint(String signatureName, List<CallerChainEntry> chain,
			TransactionExitPointType type) {
		if(type == null){
			LOG.warn("");
			return;
		}

		// store raw metrics
        reportExitCall(signatureName,chain, type, EnumUtil.nameOf(type,type));
	}

    public void reportExitCall(String signatureName, List<CallerChainEntry> chain,
            TransactionExitPointType type, String t) {

        String id = resolveId(chain);
        correlationTracker p;

        if(type == null){
            LOG.warn("");
            return;
        }
        switch(type){
            case DATABASE:

                p = new NAGLE(
                        getComponentId(), id, BTPerformanceCounterType.CALLS_PER_MIN, signatureName);
                break;
            default:

                p = new ExitPointCallMetric(
                        getComponentId(), id, BTPerformanceCounterType.CALLS_PER_MIN, signatureName, type, t);
        }

        // store raw metrics
        recordPerformance(p);
    }

    protected void recordPerformance(correlationTracker p) {
        recordValue(p, 1);
    }

    private void recordValue(correlationTracker p, int count) {
		try {
			metricsRegistry.getMetric(p).record(count);
			p.recycle();
		}
		catch(MetricGenerationException e) {
			LOG.warn("" + p.toString() + "", e);
		}
		catch(MetricDefinitionException e) {
			LOG.warn("" + p.toString() + "", e);
		}
	}
	private void recordErrorValue(correlationTracker  p, int value) {
		try {
			metricsRegistry.getMetric(p).record(value);
			p.recycle();
		}
		catch(MetricGenerationException e) {
			LOG.warn("" + p.toString() + "", e);
		}
		catch(MetricDefinitionException e) {
			LOG.warn("" + p.toString() + "", e);
		}
	}
	
	private void recordStats(correlationTracker p, int count, long callCount, long callTime, long timedCallsCount) {
		try {
			metricsRegistry.getMetric(p).record(count, callCount, callTime, timedCallsCount);
			p.recycle();
		}
		catch(MetricGenerationException e) {
			LOG.warn("" + p.toString() + "", e);
		}
		catch(MetricDefinitionException e) {
			LOG.warn("" + p.toString() + "", e);
		}
	}
	
	/**
	 * Returns the transaction metrics registry.
	 * 
	 * @return the registry
	 */
	public TransactionMetricsRegistry getMetricsRegistry() {
		return metricsRegistry;
	}

	/** Records one call to an exit point under the caller chain: the proxy's name for reportExitPoint. */
	public void recordExitCall(String signatureName, List<CallerChainEntry> chain, TransactionExitPointType type) {
		reportExitPoint(signatureName, chain, type);
	}

	/** Records a batch of calls to a backend under the caller chain: the proxy's name for recordTimedCall. */
	public void recordExitCall(List<CallerChainEntry> chain, TransactionExitPointType type, String backendName,
			String displayName, boolean noncallNoncount, int movingSum, boolean averageByEvent, boolean doRaw,
			int callCount, int errorsCount, int callTime, int timedCallsCount) {
		recordTimedCall(chain, type, backendName, displayName, noncallNoncount, movingSum, averageByEvent, doRaw,
				callCount, errorsCount, callTime, timedCallsCount);
	}
}
