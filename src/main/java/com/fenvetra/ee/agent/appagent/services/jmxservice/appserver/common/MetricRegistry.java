package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

/**
 * Turns JMX attribute values into reported metrics.
 */
public interface MetricRegistry extends JmxAttributeResolver {
}
