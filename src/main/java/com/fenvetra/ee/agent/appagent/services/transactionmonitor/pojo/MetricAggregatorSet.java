/*
 * Groups four aggregators fixed at construction with two name-keyed registries of further
 * aggregators. Callers fill and drain the registries by key. The four fields are public and can be
 * reassigned by any caller, while the registries are private and reached only through the get, put
 * and remove methods. Each registry keeps its own keys, so the same name can map to different
 * aggregators in the two.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.util.javaspecific.JavaSpecificMap;

public class MetricAggregatorSet {
    public com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator primaryAggregator;
    public com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator secondaryAggregator;
    public com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator tertiaryAggregator;
    public com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator quaternaryAggregator;
    /**
     * Registry for the get, put and remove methods without "Secondary" in their names. It starts
     * empty in the constructor.
     */
    private JavaSpecificMap<String, com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator> aggregatorsByName;
    private JavaSpecificMap<String, com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator> secondaryAggregatorsByName;

    /**
     * Stores the four arguments as given, with no null checks, and creates both registries empty.
     * If auxCounter was nonzero when construction began, the shared controlToggle in
     * DynamicRulesManager_Factory is flipped once.
     */
    public MetricAggregatorSet(com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator primaryAggregator, com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator secondaryAggregator, com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator tertiaryAggregator, com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator quaternaryAggregator) {
        int counter = DynamicRulesManager_Factory.auxCounter;
        this.aggregatorsByName = new JavaSpecificMap<>();
        this.secondaryAggregatorsByName = new JavaSpecificMap<>();
        this.primaryAggregator = primaryAggregator;
        this.tertiaryAggregator = tertiaryAggregator;
        this.secondaryAggregator = secondaryAggregator;
        this.quaternaryAggregator = quaternaryAggregator;
        if (counter != 0) {
            DynamicRulesManager_Factory.controlToggle = !DynamicRulesManager_Factory.controlToggle;
        }
    }

    public com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator getAggregatorByName(String key) {
        return this.aggregatorsByName.get(key);
    }

    /**
     * Goes through putIfAbsent, so the first aggregator under a key stays. After putting x and
     * then y under "a", getAggregatorByName("a") still returns x. Remove the key first to replace
     * it.
     */
    public void putAggregatorByName(String key, com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator value) {
        this.aggregatorsByName.putIfAbsent(key, value);
    }

    public com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator getSecondaryAggregatorByName(String key) {
        return this.secondaryAggregatorsByName.get(key);
    }

    /**
     * Same first-one-wins rule as putAggregatorByName, applied only to the secondary registry.
     */
    public void putSecondaryAggregatorByName(String key, com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator value) {
        this.secondaryAggregatorsByName.putIfAbsent(key, value);
    }

    /**
     * Returns what the registry's remove gives back for the key. Once the key is removed, a later
     * put can store a new aggregator under it.
     */
    public com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator removeAggregatorByName(String key) {
        return this.aggregatorsByName.remove(key);
    }

    public com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator removeSecondaryAggregatorByName(String key) {
        return this.secondaryAggregatorsByName.remove(key);
    }
}
