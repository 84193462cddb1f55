/*
 * Pairs a JMX metric rule with one concrete ObjectName by building a TaskErrorHandler. Every
 * handler it creates shares the single injected JmxAttributeStateFactory.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.management.ObjectName;

@Singleton
public class MBeanMetricRuleFactory {
    private final JmxAttributeStateFactory attributeFactory;

    @Inject
    public MBeanMetricRuleFactory(JmxAttributeStateFactory attributeFactory) {
        this.attributeFactory = attributeFactory;
    }

    public TaskErrorHandler createRule(JMXMetricRule rule, ObjectName objectName) {
        return new TaskErrorHandler(rule, objectName, attributeFactory);
    }
}
