/*
 * Caches one ExitCall per exit call and exit type, building each on first request from
 * response-time, call-count and error-count aggregations supplied by the owning
 * BaseExitCallMetrics. Lookups are keyed either by an ExitCallInfo or by a cleaned name string.
 * For each key, the routing policy picks one of two layouts: a nested map keyed by the metric
 * name, or an array with one slot per exit-type ordinal. The four stores are concurrent maps
 * filled with putIfAbsent, so threads racing on one key end up sharing the value stored first.
 * flush walks the name-keyed stores and passes each ExitCall to a reporter, while evict drops an
 * ExitCallInfo's entries from the info-keyed stores.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.RoutingPolicy;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.RoutingPolicyFactory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.CallerChainEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistrationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricReporter;
import com.fenvetra.ee.agent.util.BoundedConcurrentMap;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.List;

public class ExitCallMetricsCache
{
    private final BaseExitCallMetrics owner;
    /**
     * Info-keyed store for lookups the policy does not route by name: each array has
     * ExitPointTypes.count() slots, indexed by the exit type's ordinal.
     */
    private final com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter<ExitCallInfo, ExitCall[]> metricsByInfo;
    /**
     * Info-keyed store for lookups routed by name: one inner map per ExitCallInfo, keyed by the
     * metric name.
     */
    private final com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter<ExitCallInfo, com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter<String, ExitCall>> metricsByInfoAndName;
    /**
     * Same array layout as metricsByInfo but keyed by the cleaned name; this is one of the two
     * stores flush walks.
     */
    private final com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter<String, ExitCall[]> metricsByName;
    /**
     * Same nested layout as metricsByInfoAndName, keyed by cleaned name and then by metric name;
     * flush also walks this store.
     */
    private final com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter<String, com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter<String, ExitCall>> nestedMetricsByName;
    /**
     * Consulted on every lookup with the exit type and name; if it answered differently for the
     * same pair over time, one exit call would get separate ExitCall objects in both layouts.
     */
    private final RoutingPolicy routingPolicy;
    private static final String[] strings;

    static
    {
        // Built once at class load; the constructor reads indexes 0 to 7 as label arguments for
        // the four stores, so the table needs all eight entries.
        strings = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };
    }

    public ExitCallMetricsCache(BaseExitCallMetrics owner, com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.NonBootFactory localNonBootFactory)
    {
        // Takes the routing policy from RoutingPolicyFactory.createFilter(); the three-argument
        // form lets a caller supply its own.
        this(owner, localNonBootFactory, RoutingPolicyFactory.createFilter());
    }

    public ExitCallMetricsCache(BaseExitCallMetrics owner, com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.NonBootFactory localNonBootFactory, RoutingPolicy routingPolicy)
    {
        this.owner = owner;
        // Each store is created with the limit argument 5000, two strings from the table and the
        // non-boot factory; no store is replaced later, so these four instances hold the whole
        // cache.
        this.metricsByInfo = new BoundedConcurrentMap(5000, strings[6], strings[4], localNonBootFactory);
        this.metricsByInfoAndName = new BoundedConcurrentMap(5000, strings[3], strings[0], localNonBootFactory);
        this.metricsByName = new BoundedConcurrentMap(5000, strings[7], strings[2], localNonBootFactory);
        this.nestedMetricsByName = new BoundedConcurrentMap(5000, strings[1], strings[5], localNonBootFactory);
        this.routingPolicy = routingPolicy;
    }

    // Decodes an obfuscated string constant with a rotating XOR key
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 63;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 54;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Interning makes equal results share one String instance.
        return new String(chars).intern();
    }

    /**
     * Removes the array and inner map held for this ExitCallInfo; the name-keyed stores are left
     * as they are, and a later info-keyed lookup for the same key builds new ExitCall objects.
     */
    protected void evict(ExitCallInfo exitCallInfo)
    {
        this.metricsByInfo.remove(exitCallInfo);
        this.metricsByInfoAndName.remove(exitCallInfo);
    }

    /**
     * Walks the name-keyed array store first and then the nested name store, passing the reporter
     * to each non-null ExitCall; array slots stay null for exit types never requested, hence the
     * null checks.
     */
    protected void flush(MetricReporter localFactory)
    {
        int i = DynamicRulesManager_Factory.checkCount;

        com.fenvetra.ee.util.javaspecific.SimpleIterator mapValueIterator = this.metricsByName.valueIterator();
        while (mapValueIterator.hasNext()) {
            ExitCall[] metrics = (ExitCall[])mapValueIterator.next();

            int index = 0;
            while (index < metrics.length) {
                ExitCall metric = metrics[index];
                if (metric != null) {
                    metric.flush(localFactory);
                }
                index++;

                if (i != 0) break;
            }
            if (i != 0) break;
        }

        com.fenvetra.ee.util.javaspecific.SimpleIterator nestedMapValueIterator = this.nestedMetricsByName.valueIterator();
        while (nestedMapValueIterator.hasNext()) {
            com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter metricsMap = (com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter)nestedMapValueIterator.next();

            // Each value is fetched again by key, so an entry removed between reading the key and
            // the get comes back null and is skipped.
            com.fenvetra.ee.util.javaspecific.SimpleIterator nestedIterator = metricsMap.keyIterator();
            while (nestedIterator.hasNext()) {
                ExitCall metric = (ExitCall)metricsMap.get((String)nestedIterator.next());
                if (metric != null) {
                    metric.flush(localFactory);
                }

                if (i != 0) break;
            }
            if (i != 0) return;
        }
    }

    /**
     * Entry point for info-keyed lookups: the routing policy chooses between the nested-map path
     * and the per-ordinal array path, and each path returns the stored ExitCall on repeat calls
     * with the same key and the same name or type.
     */
    protected final ExitCall getOrCreateMetric(ExitCallInfo key, TransactionExitPointType exitType, List<CallerChainEntry> exitPoints, String name, boolean detailed, boolean enabled, long normalizationFactor)
            throws MetricRegistrationException, MetricCreationException
    {
        if (this.routingPolicy.routesByName(exitType, name)) {
            return getOrCreateMetricByInfoMap(key, exitType, exitPoints, name, detailed, enabled, normalizationFactor);
        }
        return getOrCreateMetricByOrdinal(key, exitType, exitPoints, name, detailed, enabled, normalizationFactor);
    }

    /**
     * Two-level get-or-create: first the inner map for the ExitCallInfo, then the ExitCall for the
     * name inside it, each level published with putIfAbsent.
     */
    protected final ExitCall getOrCreateMetricByInfoMap(ExitCallInfo exitCallInfo, TransactionExitPointType exitType, List<CallerChainEntry> exitPoints, String name, boolean rt, boolean detailed, long normalizationFactor)
            throws MetricRegistrationException, MetricCreationException
    {
        com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter metricsMap = this.metricsByInfoAndName.get(exitCallInfo);
        if (metricsMap == null) {
            com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter newMetricsMap = new com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter();
            // putIfAbsent returns the map another thread stored first, or null when this thread's
            // map won; in the null case the new map is the one now stored.
            metricsMap = (com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter)this.metricsByInfoAndName.putIfAbsent(exitCallInfo, newMetricsMap);
            if (metricsMap == null) {
                metricsMap = newMetricsMap;
            }
        }
        ExitCall metric = (ExitCall)metricsMap.get(name);
        if (metric == null) {
            // The ExitCall is built before putIfAbsent, so a thread that loses the race has
            // already asked the owner for aggregations, and then uses the winner's ExitCall
            // instead of its own.
            ExitCall newMetric = createInfoMetric(exitCallInfo, exitType, exitPoints, name, detailed, normalizationFactor);
            metric = (ExitCall)metricsMap.putIfAbsent(name, newMetric);
            if (metric == null) {
                metric = newMetric;
            }
        }

        // Runs on every lookup, not only on creation, so a later call with rt set adds the
        // nanosecond aggregator to an ExitCall first built without it.
        attachResponseTimeAggregator(metric, exitCallInfo, exitType, exitPoints, name, rt, detailed, normalizationFactor);
        return metric;
    }

    protected final ExitCall getOrCreateMetricByOrdinal(ExitCallInfo exitCallInfo, TransactionExitPointType exitType, List<CallerChainEntry> exitPoints, String name, boolean rt, boolean detailed, long normalizationFactor) throws MetricRegistrationException, MetricCreationException {
        ExitCall[] metrics = (ExitCall[])this.metricsByInfo.get(exitCallInfo);
        if (metrics == null) {
            // Sized so every exit type ordinal below ExitPointTypes.count() has a slot; an ordinal
            // at or above that count would throw ArrayIndexOutOfBoundsException below.
            metrics = new ExitCall[com.fenvetra.ee.controller.api.dto.transactionmonitor.ExitPointTypes.count()];

            ExitCall[] old = (ExitCall[])this.metricsByInfo.putIfAbsent(exitCallInfo, metrics);

            if (old != null) {
                metrics = old;
            }
        }
        // Example: an exit type with ordinal 2 always reads and fills metrics[2] of the array held
        // for this ExitCallInfo.
        int index = exitType.ordinal();
        ExitCall metric = metrics[index];
        if (metric == null) {
            ExitCall newMetric = createInfoMetric(exitCallInfo, exitType, exitPoints, name, detailed, normalizationFactor);
            // Arrays have no putIfAbsent, so the slot is filled under the array's own lock with a
            // re-check; a thread that finds the slot already set discards the ExitCall it built.
            synchronized (metrics) {
                if (metrics[index] == null)
                    metrics[index] = newMetric;
            }
        }

        // Read again after the lock so that a thread which lost the race returns the stored
        // ExitCall, not its own.
        ExitCall target = metrics[index];
        attachResponseTimeAggregator(target, exitCallInfo, exitType, exitPoints, name, rt, detailed, normalizationFactor);
        return target;
    }

    /**
     * Adds the AVERAGE_RESPONSE_TIME_IN_NANOS aggregation only when rt is set and none is attached
     * yet; a null from the owner leaves it unset, so the next call with rt set asks again.
     */
    private void attachResponseTimeAggregator(ExitCall metric, ExitCallInfo exitCallInfo, TransactionExitPointType exitType, List<CallerChainEntry> exitPoints, String name, boolean rt, boolean detailed, long normalizationFactor) throws MetricRegistrationException, MetricCreationException {
        if ((rt) && (metric.getResponseTimeInNanos() == null)) {
            MetricAggregator value = this.owner.getOrCreateAggregation(new ExitPointMetric(normalizationFactor, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME_IN_NANOS, exitPoints, exitType, name, exitCallInfo, detailed));

            if (null != value) metric.setResponseTimeInNanos(value);
        }
    }

    /**
     * Assembles an ExitCall from three owner aggregations (average response time, calls per
     * minute, errors per minute) plus a name metric and an info metric, all built from the same
     * exit points, type, name, info and detailed flag; rt plays no part here.
     */
    private ExitCall createInfoMetric(ExitCallInfo exitCallInfo, TransactionExitPointType exitType, List<CallerChainEntry> exitPoints, String name, boolean detailed, long normalizationFactor) throws MetricCreationException, MetricRegistrationException
    {
        MetricAggregator responseTimeMetric = this.owner.getOrCreateAggregation(new ExitPointMetric(normalizationFactor, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, exitPoints, exitType, name, exitCallInfo, detailed));
        MetricAggregator callCountMetric = this.owner.getOrCreateAggregation(new ExitPointMetric(normalizationFactor, BTPerformanceCounterType.CALLS_PER_MIN, exitPoints, exitType, name, exitCallInfo, detailed));
        MetricAggregator errorCountMetric = this.owner.getOrCreateAggregation(new ExitPointMetric(normalizationFactor, BTPerformanceCounterType.ERRORS_PER_MIN, exitPoints, exitType, name, exitCallInfo, detailed));

        ExitCallNameMetric exitCallNameMetric = new ExitCallNameMetric(this.owner, exitPoints, exitType, name, exitCallInfo, detailed);

        ExitCallInfoMetric exitCallInfoMetric = new ExitCallInfoMetric(this.owner, name, exitPoints, exitType, exitCallInfo, detailed);

        return new ExitCall(responseTimeMetric, callCountMetric, errorCountMetric, exitCallNameMetric, exitCallInfoMetric);
    }

    /**
     * Name-keyed counterpart of getOrCreateMetric: cleanName keys the outer store, while the
     * routing policy, given the exit type and the raw name, picks the nested map or the
     * per-ordinal array.
     */
    protected ExitCall getOrCreateMetricByName(String cleanName, TransactionExitPointType exitType, List<CallerChainEntry> exitPoints, String name, boolean rt, boolean detailed, long normalizationFactor)
            throws MetricRegistrationException, MetricCreationException
    {
        if (this.routingPolicy.routesByName(exitType, name)) {
            return getOrCreateNestedMetric(cleanName, exitType, exitPoints, name, rt, detailed, normalizationFactor);
        }
        return getOrCreateMetricByNameOrdinal(cleanName, exitType, exitPoints, name, rt, detailed, normalizationFactor);
    }

    protected ExitCall getOrCreateNestedMetric(String cleanName, TransactionExitPointType exitType, List<CallerChainEntry> exitPoints, String name, boolean rt, boolean detailed, long normalizationFactor) throws MetricRegistrationException, MetricCreationException
    {
        // Same two-level putIfAbsent pattern as the info-keyed map path, with cleanName as the
        // outer key.
        com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter metricsMap = (com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter)this.nestedMetricsByName.get(cleanName);
        if (metricsMap == null) {
            com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter newMetricsMap = new com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter();
            metricsMap = (com.fenvetra.ee.util.javaspecific.ConcurrentMapAdapter)this.nestedMetricsByName.putIfAbsent(cleanName, newMetricsMap);
            if (metricsMap == null) {
                metricsMap = newMetricsMap;
            }
        }
        ExitCall metric = (ExitCall)metricsMap.get(name);
        if (metric == null) {
            ExitCall newMetric = createNamedMetric(cleanName, exitType, exitPoints, name, detailed, normalizationFactor);

            metric = (ExitCall)metricsMap.putIfAbsent(name, newMetric);
            if (metric == null) {
                metric = newMetric;
            }
        }

        attachNamedResponseTimeAggregator(metric, cleanName, exitType, exitPoints, name, rt, detailed, normalizationFactor);

        return metric;
    }

    protected ExitCall getOrCreateMetricByNameOrdinal(String cleanName, TransactionExitPointType exitType, List<CallerChainEntry> exitPoints, String name, boolean rt, boolean detailed, long normalizationFactor) throws MetricRegistrationException, MetricCreationException
    {
        ExitCall[] metrics = (ExitCall[])this.metricsByName.get(cleanName);
        if (metrics == null) {
            // One slot per exit-type ordinal, as in the info-keyed array path; a losing thread
            // adopts the array returned by putIfAbsent.
            metrics = new ExitCall[com.fenvetra.ee.controller.api.dto.transactionmonitor.ExitPointTypes.count()];

            ExitCall[] old = (ExitCall[])this.metricsByName.putIfAbsent(cleanName, metrics);

            if (old != null) {
                metrics = old;
            }
        }
        int index = exitType.ordinal();
        ExitCall metric = metrics[index];
        if (metric == null) {
            ExitCall newMetric = createNamedMetric(cleanName, exitType, exitPoints, name, detailed, normalizationFactor);

            // Locking the shared array keeps two threads from both filling the same slot; the
            // re-check inside the lock decides which ExitCall is kept.
            synchronized (metrics) {
                if (metrics[index] == null) {
                    metrics[index] = newMetric;
                }
            }
        }

        ExitCall target = metrics[index];
        if ((rt) && (target.getResponseTimeInNanos() == null)) {
            MetricAggregator value = this.owner.getOrCreateAggregation(new ExitPointMetric(normalizationFactor, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME_IN_NANOS, exitPoints, exitType, name, cleanName, detailed));

            if (null != value) target.setResponseTimeInNanos(value);
        }

        attachNamedResponseTimeAggregator(target, cleanName, exitType, exitPoints, name, rt, detailed, normalizationFactor);

        return target;
    }

    /**
     * Same assembly as createInfoMetric, with cleanName in place of the ExitCallInfo; the last two
     * parts are a transactionMetricsListener and a metricsFactory built from the same arguments.
     */
    private ExitCall createNamedMetric(String cleanName, TransactionExitPointType exitType, List<CallerChainEntry> exitPoints, String name, boolean detailed, long normalizationFactor) throws MetricCreationException, MetricRegistrationException
    {
        MetricAggregator responseTimeMetric = this.owner.getOrCreateAggregation(new ExitPointMetric(normalizationFactor, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME, exitPoints, exitType, name, cleanName, detailed));

        MetricAggregator callCountMetric = this.owner.getOrCreateAggregation(new ExitPointMetric(normalizationFactor, BTPerformanceCounterType.CALLS_PER_MIN, exitPoints, exitType, name, cleanName, detailed));

        MetricAggregator errorCountMetric = this.owner.getOrCreateAggregation(new ExitPointMetric(normalizationFactor, BTPerformanceCounterType.ERRORS_PER_MIN, exitPoints, exitType, name, cleanName, detailed));

        transactionMetricsListener exitCallCleanNameMetric = new transactionMetricsListener(this.owner, exitPoints, exitType, name, cleanName, detailed);

        metricsFactory exitCallDetailMetric = new metricsFactory(this.owner, name, exitPoints, exitType, cleanName, detailed);


        return new ExitCall(responseTimeMetric, callCountMetric, errorCountMetric, exitCallCleanNameMetric, exitCallDetailMetric);
    }

    /**
     * Name-keyed twin of attachResponseTimeAggregator, with the same rt check and the same
     * handling of a null aggregation.
     */
    private void attachNamedResponseTimeAggregator(ExitCall metric, String cleanName, TransactionExitPointType exitType, List<CallerChainEntry> exitPoints, String name, boolean rt, boolean detailed, long normalizationFactor) throws MetricRegistrationException, MetricCreationException
    {
        if ((rt) && (metric.getResponseTimeInNanos() == null)) {
            MetricAggregator value = this.owner.getOrCreateAggregation(new ExitPointMetric(normalizationFactor, BTPerformanceCounterType.AVERAGE_RESPONSE_TIME_IN_NANOS, exitPoints, exitType, name, cleanName, detailed));

            if (null != value) metric.setResponseTimeInNanos(value);
        }
    }
}
