package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.management.ObjectName;

@Singleton
public class MBeanMetricRuleFactory {
    private final AgentKernel attributeFactory;

    @Inject
    public MBeanMetricRuleFactory(AgentKernel attributeFactory) {
        this.attributeFactory = attributeFactory;
    }

    public TaskErrorHandler createRule(JMXMetricRule rule, ObjectName objectName) {
        return new TaskErrorHandler(rule, objectName, attributeFactory);
    }
}
