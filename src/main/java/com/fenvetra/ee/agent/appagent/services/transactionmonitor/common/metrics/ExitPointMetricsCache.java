package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitCallFilterFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ExitPointTypeRegistry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.collections.ArrayFormatter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Caches exit point metrics.
 */
public class ExitPointMetricsCache implements MetricsLifecycle {
    private static final Logger LOG = Logger.getLogger("");
    
    private MetricRegistry metricsService;
    
    private final ExitCallFilterFactory exitPointFilter;

    /**
     * Exit point metrics cache by type.
     */
    private volatile ExitCall[] cacheByType = new ExitCall[ExitPointTypeRegistry.typeCount()];

    /**
     * Exit point metrics cache by rn-matching name.
     */
    private JavaSpecificMap<String, ExitCall> cacheByName = new JavaSpecificMap<String, ExitCall>();
    
    public ExitPointMetricsCache(MetricRegistry metricsService) {
        this.metricsService = metricsService;
        this.exitPointFilter = ExitCallFilterFactory.create();
    }

    /**
     * Format and record exit call metrics.
     *  
     * @param type
     * @param name
     * @param duration
     * @param hasError
     * @throws MetricGenerationException
     * @throws MetricDefinitionException
     */
    public void recordCall(TransactionExitPointType type, String name, int duration, boolean hasError)
    throws MetricGenerationException, MetricDefinitionException {
        recordMetrics(getMetrics(type, name), duration, hasError);
    }

    /**
     * Record metrics for given exit call instance.
     * 
     * @param exitMetrics
     * @param duration
     * @param hasError
     */
    private void recordMetrics(ExitCall exitMetrics, int duration,
            boolean hasError) {
        exitMetrics.getCountMetric().record(1L);
        exitMetrics.getTimeMetric().record(duration);
        if (hasError) {
            exitMetrics.getSizeMetric().record(1L);
        }
    }

    /**
     * Get exitpoint metrics instance by type or rn-matching name. 
     * 
     * @param type
     * @param name
     * @return
     * @throws MetricGenerationException
     * @throws MetricDefinitionException
     */
    private ExitCall getMetrics(TransactionExitPointType type, String name)
    throws MetricGenerationException, MetricDefinitionException {

        ExitCall exitPointMetricsep;
        
        if (exitPointFilter.matches(type, name)) {
            
            exitPointMetricsep = cacheByName.get(name);

            if (exitPointMetricsep == null) {
                ExitCall candidateSet = createMetrics(type, name);
                exitPointMetricsep = cacheByName.putIfAbsent(name, candidateSet);
                if (exitPointMetricsep == null) {
                    exitPointMetricsep = candidateSet;
                }
            }
            
        } else {
            
            int index = type.ordinal();
            
            exitPointMetricsep = cacheByType[index];
            if (exitPointMetricsep == null) {
                // construct metrics eagerly outside lock
                ExitCall candidateSet = createMetrics(type, name);
                synchronized (cacheByType) {
                    // validate and update inside lock
                    if (cacheByType[index] == null) {
                        cacheByType[index] = candidateSet;
                    }
                    exitPointMetricsep = cacheByType[index];
                }
            }
        }
        return exitPointMetricsep;
    }

    /**
     * Constructs a new collection of metric aggregators for a specific exit 
     * point type and name (see ExitCallMetric for details).
     * 
     * @param type
     * @param name
     * @return
     * @throws MetricGenerationException
     * @throws MetricDefinitionException
     */
    private ExitCall createMetrics(TransactionExitPointType type, String name)
    throws MetricGenerationException, MetricDefinitionException {
        
        MetricAggregator responseTime = getAggregator(new ExitCallMetric(type,
                name, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME));

        MetricAggregator callsMin = getAggregator(new ExitCallMetric(type,
                name, BTPerformanceCounterType.CALLS_PER_MIN));

        MetricAggregator errorsMin = getAggregator(new ExitCallMetric(type,
                name, BTPerformanceCounterType.ERRORS_PER_MIN));

        ExitPointMetricsSource source = new ExitPointMetricsSource(this, type,
                name);

        ExitCall exitMetrics = new ExitCall(responseTime, callsMin, errorsMin,
                source, new ExitPointMetricsLoader(this, this, type));

        return exitMetrics;
    }

    /**
     * Register metric aggregator for given ExitCallMetric definition.
     *  
     * @param metric
     * @return
     * @throws MetricGenerationException
     * @throws MetricDefinitionException
     */
    public MetricAggregator getAggregator(ExitCallMetric metric)
    throws MetricGenerationException, MetricDefinitionException {
        return metricsService.getOrCreate(metric.createMetric());
    }

    /**
     * Clear cached metric instances to force new aggregators to be constructed
     * on demand.
     */
    @Override
    public void flush() {
        synchronized (cacheByType) {
            for (ExitCall exitMetrics : cacheByType) {
                if (exitMetrics != null) {
                    exitMetrics.flush(metricsService);
                }
            }
            ArrayFormatter.clear(cacheByType, null);
        }
        // don't flush cachedByName instances
    }
    
    @Override
    public void onStop() {
        // NOP
    }

}
