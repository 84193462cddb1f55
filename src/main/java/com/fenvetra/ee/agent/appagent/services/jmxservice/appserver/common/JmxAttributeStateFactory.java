/*
 * Creates JmxAttributeState objects that all share the one JmxAttributeCacheConfig injected here,
 * so a refresh-time change reaches every state it made.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.controller.api.dto.jmx.JMXAttributeDefinition;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class JmxAttributeStateFactory {

    private final JmxAttributeCacheConfig cache;

    @Inject
    public JmxAttributeStateFactory(JmxAttributeCacheConfig cache) {
        this.cache = cache;
    }

    public JmxAttributeState createState(JMXAttributeDefinition definition) {
        return new JmxAttributeState(definition, cache);
    }
}
