/*
 * Registry backed by maps. aggregatesByFilter maps each definition to its aggregator, and
 * filtersByAggregate maps each aggregator back to its definitions, with its own definition first.
 * pendingAggregates holds aggregators made by newAggregate that are not yet registered, and
 * fallbackAggregates holds those added through addAggregate. Collection walks filtersByAggregate
 * and then fallbackAggregates, handing each aggregator with its definitions to collectEntries. The
 * count used for the limit is the size of aggregatesByFilter plus pendingAggregates, so fallback
 * aggregators do not count. A RECONNECTED connectivity event resets counters on registered
 * aggregators.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.commonservices.config.ConnectivityEvent;
import com.fenvetra.ee.agent.commonservices.config.ConnectivityListener;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;
import com.fenvetra.ee.util.javaspecific.KeyIterator;
import com.fenvetra.ee.util.logging.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class DefaultAggregateRegistry extends AbstractAggregateRegistry implements ConnectivityListener {
    /**
     * One aggregator can appear under several keys: its main definition plus affiliated ones.
     */
    private final JavaSpecificMap<MetricDefinition, MetricAggregator> aggregatesByFilter = new JavaSpecificMap();
    /**
     * Kept apart from the primary maps; getCount does not count it and clearAll does not empty it.
     */
    private final JavaSpecificMap<MetricDefinition, MetricAggregator> fallbackAggregates = new JavaSpecificMap();
    /**
     * Reverse index; element 0 of each array is the definition the aggregator was attached or
     * registered for.
     */
    private final JavaSpecificMap<MetricAggregator, MetricDefinition[]> filtersByAggregate = new JavaSpecificMap();
    /**
     * Used as a set; the value is only a placeholder.
     */
    private final JavaSpecificMap<MetricAggregator, String> pendingAggregates = new JavaSpecificMap();
    /**
     * Prepended to the debug message in registerOrGet.
     */
    private static final String logPrefix;

    // XOR-decodes the log prefix.
    static {
        // The same position-modulo-5 masking as the base class, with its own five keys.
        char[] chars = "".toCharArray();
        int length = chars.length;
        char[] charsRef = chars;
        for (int index = 0; (length = length) > index; index++) {
            char[] charsCopy = charsRef;
            int pos = index;
            char ch = charsCopy[pos];
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 50;
                    break;
                case 1:
                    mask = 86;
                    break;
                case 2:
                    mask = 53;
                    break;
                case 3:
                    mask = 75;
                    break;
                default:
                    mask = 78;
                    break;
            }
            charsCopy[pos] = (char) (ch ^ mask);
        }
        String decoded = new String(charsRef).intern();
        int index = length;
        logPrefix = decoded;
    }

    public DefaultAggregateRegistry(Logger2 logger, AgentContext agentServices, int limit) {
        super(logger, agentServices, limit);
    }

    @Override
    public MetricDefinition[] getAllFilters() {
        boolean stopAfterFirst = DynamicRulesManager_Factory.singlePass;
        List list = new ArrayList();
        KeyIterator keyIterator = this.filtersByAggregate.valueIterator();
        while (keyIterator.hasNext()) {
            MetricDefinition[] filters = (MetricDefinition[]) keyIterator.next();
            int length = filters.length;
            int index = 0;
            while (index < length) {
                list.add(filters[index]);
                index++;
                if (stopAfterFirst)
                    break;
            }
            if (stopAfterFirst)
                break;
        }
        return (MetricDefinition[]) CollectionUtils.toArray(list, new MetricDefinition[list.size()]);
    }

    @Override
    public void removeAggregate(MetricDefinition definition) {
        if (definition != null) {
            MetricAggregator aggregator = this.aggregatesByFilter.remove(definition);
            if (aggregator != null)
                this.filtersByAggregate.remove(aggregator);
        }
    }

    @Override
    public MetricAggregator addAggregate(MetricDefinition definition, MetricAggregator aggregator) {
        if (this.fallbackAggregates.get(definition) == null)
            this.fallbackAggregates.putIfAbsent(definition, aggregator);
        return this.fallbackAggregates.get(definition);
    }

    @Override
    public MetricAggregator unregisterAggregate(MetricDefinition definition) {
        // Returns the removed aggregator, or whatever the map gives for a missing key.
        return this.fallbackAggregates.remove(definition);
    }

    @Override
    public void discardAggregate(MetricAggregator aggregator) {
        boolean stopAfterFirst = DynamicRulesManager_Factory.singlePass;
        if (aggregator != null) {
            MetricDefinition[] filters = this.filtersByAggregate.get(aggregator);
            if (filters != null) {
                MetricDefinition[] filtersCopy = filters;
                int length = filtersCopy.length;
                int index = 0;
                do {
                    if (index >= length)
                        return;
                    removeAggregate(filtersCopy[index]);
                    index++;
                } while (!stopAfterFirst);
            }
        }
    }

    @Override
    public void clearAll() {
        // Pending and fallback aggregators are left in place.
        this.aggregatesByFilter.clear();
        this.filtersByAggregate.clear();
    }

    @Override
    public void unregister(MetricDefinition definition) {
        MetricAggregator aggregator = findAggregate(definition);
        if (aggregator != null) {
            discardAggregate(aggregator);
            this.pendingAggregates.remove(aggregator);
        }
    }

    @Override
    protected MetricAggregator findAggregate(MetricDefinition definition) {
        return this.aggregatesByFilter.get(definition);
    }

    @Override
    protected void attach(MetricAggregator aggregator, MetricDefinition definition, MetricDefinition[] filters) {
        boolean stopAfterFirst = DynamicRulesManager_Factory.singlePass;
        this.aggregatesByFilter.put(definition, aggregator);
        if (filters.length == 0) {
            this.filtersByAggregate.put(aggregator, new MetricDefinition[]{definition});
            if (!stopAfterFirst)
                return;
        }
        MetricDefinition[] newFilters = new MetricDefinition[filters.length + 1];
        newFilters[0] = definition;
        System.arraycopy(filters, 0, newFilters, 1, filters.length);
        this.filtersByAggregate.put(aggregator, newFilters);
        MetricDefinition[] filtersCopy = filters;
        int length = filtersCopy.length;
        int index = 0;
        while (index < length) {
            MetricDefinition other = filtersCopy[index];
            this.aggregatesByFilter.putIfAbsent(other, aggregator);
            index++;
            if (stopAfterFirst)
                break;
        }
    }

    @Override
    protected void markPending(MetricAggregator aggregator) {
        this.pendingAggregates.put(aggregator, "");
    }

    @Override
    protected MetricAggregator registerOrGet(MetricDefinition definition, MetricAggregator aggregator) {
        if (findAggregate(definition) == null) {
            this.aggregatesByFilter.putIfAbsent(definition, aggregator);
            this.filtersByAggregate.putIfAbsent(aggregator, new MetricDefinition[]{definition});
        }
        if (this.pendingAggregates.remove(aggregator) == null)
            if (this.logger.isDebugEnabled())
                this.logger.debug(logPrefix + definition + aggregator);
        return findAggregate(definition);
    }

    @Override
    protected void collectAll(List<MetricEntry> entries, List<MetricEntry> aggregates, Logger2 logger) {
        boolean stopAfterFirst = DynamicRulesManager_Factory.singlePass;
        KeyIterator keyIterator = this.filtersByAggregate.keyIterator();
        while (keyIterator.hasNext()) {
            MetricAggregator aggregator = (MetricAggregator) keyIterator.next();
            collectEntries(aggregator, CollectionUtils.asCollection(this.filtersByAggregate.get(aggregator)), entries, aggregates, logger);
            if (stopAfterFirst)
                break;
        }
        if (this.fallbackAggregates.size() > 0) {
            Iterator iterator = this.fallbackAggregates.keySet().iterator();
            do {
                if (!iterator.hasNext())
                    return;
                MetricDefinition definition = (MetricDefinition) iterator.next();
                collectEntries(this.fallbackAggregates.get(definition), CollectionUtils.asCollection(new MetricDefinition[]{definition}), entries, aggregates, logger);
            } while (!stopAfterFirst);
        }
    }

    @Override
    protected Collection<MetricAggregator> allAggregates() {
        return this.pendingAggregates.keySet();
    }

    @Override
    protected int getCount() {
        // Counts definitions, not distinct aggregators. For example, three definitions sharing one
        // aggregator plus two pending give 5.
        return this.aggregatesByFilter.elementCount() + this.pendingAggregates.elementCount();
    }

    private void resetReconnectable() {
        boolean stopAfterFirst = DynamicRulesManager_Factory.singlePass;
        // Values repeat an aggregator once per definition, so resetCounter can run more than once
        // on the same aggregator; only BaseMetricAggregator instances are reset.
        for (MetricAggregator aggregator : this.aggregatesByFilter.values()) {
            if (aggregator instanceof BaseMetricAggregator)
                ((BaseMetricAggregator) aggregator).resetCounter();
            if (stopAfterFirst)
                break;
        }
    }

    @Override
    public void onConnectivityEvent(ConnectivityEvent event) {
        // Other connectivity events are ignored.
        if (event == ConnectivityEvent.RECONNECTED) {
            resetReconnectable();
        }
    }
}
