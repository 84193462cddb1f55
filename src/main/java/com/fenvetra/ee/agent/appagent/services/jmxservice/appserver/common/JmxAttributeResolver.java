/*
 * Declares how to resolve an MBean attribute for a JmxAttributeState, which may throw
 * CollectionAbortException, how to store a query result under a key hash, and how to evict by
 * state.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.proto.MBeanQueryResult;

public interface JmxAttributeResolver {
    MBeanQueryResult resolve(String namespace, String objectName, String attributeName, JmxAttributeState state) throws CollectionAbortException;
    void store(MBeanQueryResult mBeanQueryResult, JmxAttributeState state, long keyHash);
    void evict(JmxAttributeState state);
}
