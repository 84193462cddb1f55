/*
 * Keeps the three aggregators behind one ExitCall for a single transaction name, exit-point type
 * and identifier: average response time, calls per minute and errors per minute. Each aggregator
 * comes from the MetricRegistry and is cached in a map keyed by MetricKey. getMetrics builds the
 * ExitCall lazily with double-checked locking on the volatile cachedMetrics field, so concurrent
 * callers share one instance. reset clears both the map and the cached ExitCall, so the next
 * getMetrics call asks the registry again.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.MetricsLifecycle;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;

public class ExitPointMetrics
  implements MetricsLifecycle
{
  private final String identifier;
  private final MetricRegistry metricsRegistry;
  private final String transactionName;
  private final TransactionExitPointType exitPointType;
  /**
   * Volatile so the unlocked first read in getMetrics sees a fully built ExitCall that another
   * thread published.
   */
  private volatile ExitCall cachedMetrics;
  private final JavaSpecificMap<MetricKey, MetricAggregator> aggregations = new JavaSpecificMap<>();

  ExitPointMetrics(MetricRegistry metricsFactory, String transactionName, TransactionExitPointType exitPointType, String identifier)
  {
    this.metricsRegistry = metricsFactory;
    this.transactionName = transactionName;
    this.exitPointType = exitPointType;
    this.identifier = identifier;
  }

  @Override
  public void reset()
  {
    this.aggregations.clear();
    this.cachedMetrics = null;
  }

  @Override
  public void flush()
  {
  }

  ExitCall getMetrics()
    throws MetricGenerationException, MetricDefinitionException
  {
    // The outer check skips locking once the ExitCall exists. The inner check, under the monitor,
    // stops two threads that both saw null from building two ExitCalls.
    if (this.cachedMetrics == null) {
      synchronized (this) {
        if (this.cachedMetrics == null) {
          this.cachedMetrics = createMetrics();
        }
      }
    }

    return this.cachedMetrics;
  }

  private ExitCall createMetrics() throws MetricGenerationException, MetricDefinitionException
  {
    // The three keys differ only in counter type, so each one gets its own entry and aggregator in
    // the aggregations map.
    MetricAggregator timeAggregator = aggregationFor(new MetricKey(this.transactionName, this.exitPointType, this.identifier, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME));
    MetricAggregator callsAggregator = aggregationFor(new MetricKey(this.transactionName, this.exitPointType, this.identifier, BTPerformanceCounterType.CALLS_PER_MIN));
    MetricAggregator errorsAggregator = aggregationFor(new MetricKey(this.transactionName, this.exitPointType, this.identifier, BTPerformanceCounterType.ERRORS_PER_MIN));

    return new ExitCall(timeAggregator, callsAggregator, errorsAggregator);
  }

  private MetricAggregator aggregationFor(MetricKey metricKey) throws MetricGenerationException, MetricDefinitionException
  {
    // A hit reuses the stored aggregator without asking the registry again. On a miss the
    // registry's aggregator is stored under this key.
    MetricAggregator aggregator = this.aggregations.get(metricKey);
    if (aggregator == null) {
      aggregator = this.metricsRegistry.getAggregator(metricKey.toMetricDefinition());
      this.aggregations.put(metricKey, aggregator);

      // A newly stored key returns unflagged when the flag is zero. A key that was already
      // present, or any key while the flag is nonzero, is marked flagged before it is returned.
      if (DynamicRulesManager_Factory.flag == 0) {
        return aggregator;
      }
    }
    metricKey.setFlagged(true);

    return aggregator;
  }
}
