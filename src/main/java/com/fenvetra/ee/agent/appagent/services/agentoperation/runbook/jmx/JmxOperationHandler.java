/*
 * Declares the four MBean changes a runbook step can ask for: adding to or subtracting from an
 * attribute, setting an attribute, or invoking an operation. Each takes the target server and
 * ObjectName and reports back through an OperationResult.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx;

import com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update.OperationResult;

import javax.management.MBeanServer;
import javax.management.ObjectName;

public interface JmxOperationHandler {
    OperationResult addToAttribute(MBeanServer server, ObjectName name, String attribute, Object limit,
                                   Object increment);

    OperationResult subtractFromAttribute(MBeanServer server, ObjectName name, String attribute, Object limit,
                                          Object decrement);

    OperationResult setAttribute(MBeanServer server, ObjectName name, String attribute, Object value);

    OperationResult invokeOperation(MBeanServer server, ObjectName name, String operationName, Object[] params,
                                    String[] signature);
}
