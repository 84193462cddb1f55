/*
 * Reports average response time, calls per minute and errors per minute for one service endpoint
 * through three aggregators taken from a MetricRegistry. The aggregators are registered lazily on
 * the first recordCall or recordTransaction, keyed by the endpoint's ID at that moment. After
 * that, the initialized flag stops any further registration, so a later setId does not change the
 * keys. Response time is measured from this object's construction. recordTransaction reports an
 * error count at most once per instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionError;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BTPerformanceCounterType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.PerformanceCounterMetric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.ObjectUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Record calls and errors associated with a ServiceEndpoint.
 * <p>
 * These metrics are initialized when the first metric is reported.
 */
public class ServiceEndpointMetrics {

	private static final Logger logger = Logger.getLogger(decode(""));

	private ServiceEndpointId endpoint;
	private MetricRegistry metricRegistry;

	private MetricAggregator responseTimeMetric;
	private MetricAggregator callsMetric;
	private MetricAggregator errorsMetric;

	private long startTime;
	private volatile boolean reported = false;
	private volatile boolean initialized = false;
	
	public ServiceEndpointMetrics(ServiceEndpointId endpoint, MetricRegistry metricRegistry) {
		startTime = Clock.currentTime();
		
		this.endpoint = endpoint;
		this.metricRegistry = metricRegistry;
	}
	
	/**
	 * If any registration throws, the error is logged and rethrown and initialized stays false, so
	 * the next record call repeats all three registrations from the start.
	 */
	private void registerMetrics() throws MetricGenerationException, MetricDefinitionException {
		try {
			responseTimeMetric = metricRegistry.registerMetric(
					new PerformanceCounterMetric(ObjectUtil.checkNotNull(endpoint.getId()), BTPerformanceCounterType.AVERAGE_RESPONSE_TIME).toDefinition());
	
			callsMetric = metricRegistry.registerMetric(
					new PerformanceCounterMetric(ObjectUtil.checkNotNull(endpoint.getId()), BTPerformanceCounterType.CALLS_PER_MIN).toDefinition());
			
			errorsMetric = metricRegistry.registerMetric(
					new PerformanceCounterMetric(ObjectUtil.checkNotNull(endpoint.getId()), BTPerformanceCounterType.ERRORS_PER_MIN).toDefinition());			
		} catch(MetricGenerationException e) {
			logger.error(decode(""), e);
			throw e;
		} catch(MetricDefinitionException e) {
			logger.error(decode(""), e);
			throw e;
		}
		initialized = true;
	}
	
	public ServiceEndpointId getEndpoint() {
		return endpoint;
	}
	
	/**
	 * Records a service endpoint call.
	 * @param isError True if the call encountered an error, false otherwise.
	 */
	public void recordCall(boolean isError) throws MetricGenerationException, MetricDefinitionException {
		// recordCall lets registration failures reach the caller, whereas recordTransaction logs
		// them and returns.
		if(!initialized)
			registerMetrics();
		
		// Elapsed time since construction: an instance created at 1000 and recorded at 1250
		// reports 250.
		long responseTime = Clock.currentTime() - startTime;

		responseTimeMetric.report(responseTime);
		callsMetric.report(1);
        // Each call adds 1 to calls, and errors get 1 only when isError is true, so this path
        // never counts more errors than calls.
        if (isError)
        	errorsMetric.report(1);
        
        if(logger.isDebugEnabled())
        	logger.debug(String.format(
        			decode(""), 
        			endpoint.getId(), responseTime, Clock.currentTime(), startTime, isError));
	}
	
	public void recordTransaction(TransactionError error) {
		if (logger.isDebugEnabled()) {			
			logger.debug(decode("") + error.getErrorName() + decode("") + error.getErrorMessage());
		}
		
		// The debug line above runs on every call, but reporting runs only on the first. Because
		// reported is set before registration, a registration failure here means no later call
		// reports either.
		if(reported)
			return;
		
		reported = true;
		
		if(!initialized) {
			try {
				registerMetrics();
			} catch(MetricGenerationException e) {
				logger.error(decode(""), e);
				return;
			} catch(MetricDefinitionException e) {
				logger.error(decode(""), e);
				return;
			}
		}
        // The transaction's error count is reported in one step; for example, 3 errors add 3 to
        // errors per minute in a single report.
        errorsMetric.report(error.getErrorCount());
	}

	@Override
	public String toString() {
		return String.format(decode(""), endpoint.getId());
	}

	/**
	 * Decodes a string constant that is stored in encoded form.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int index = 0; index < chars.length; index++) {
			int key;
			switch (index % 5) {
				case 0:
					key = 82;
					break;
				case 1:
					key = 111;
					break;
				case 2:
					key = 82;
					break;
				case 3:
					key = 111;
					break;
				default:
					key = 63;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
		}
		return new String(chars).intern();
	}
}
