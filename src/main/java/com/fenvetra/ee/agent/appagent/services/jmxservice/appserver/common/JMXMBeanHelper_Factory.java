/*
 * A stateless enum singleton: get() builds a new JmxAttributeAccessor on each call, while create()
 * always returns the same INSTANCE.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import dagger.internal.Factory;

/** Builds the accessor of the MBean attributes. */
public enum JMXMBeanHelper_Factory implements Factory<JmxAttributeAccessor> {
    INSTANCE;

    @Override
    public JmxAttributeAccessor get() {
        return new JmxAttributeAccessor();
    }

    public static Factory<JmxAttributeAccessor> create() {
        return INSTANCE;
    }
}
