package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.proto.MBeanQueryResult;

/**
 * Turns JMX attribute values into reported metrics.
 */
public interface MetricRegistry {
    MBeanQueryResult resolve(String appName, String tierName, String name, JmxAttributeState state)
            throws CollectionAbortException;

    void store(MBeanQueryResult result, JmxAttributeState state, long val);

    void evict(JmxAttributeState state);
}
