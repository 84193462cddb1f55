/*
 * Builds readable labels for JMX targets. For example, attribute HeapMemoryUsage of
 * java.lang:type=Memory gives "attribute HeapMemoryUsage of java.lang:type=Memory", using the
 * ObjectName's string form.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx;

import javax.management.ObjectName;

public final class OperationDescriptions {
    private OperationDescriptions() {
    }

    public static String describeAttribute(ObjectName name, String attribute) {
        return "attribute " + attribute + " of " + name;
    }

    public static String describeOperation(ObjectName name, String operationName) {
        return "operation " + operationName + " of " + name;
    }
}
