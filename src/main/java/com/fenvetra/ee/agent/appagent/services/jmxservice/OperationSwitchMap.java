package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;

/**
 * The case of each transient operation in the JMX operations handler, by the operation's ordinal:
 * 1 lists the MBean domains, 2 queries MBeans, 3 sets an MBean attribute, 4 runs an MBean operation;
 * 0 is an operation the handler does not run.
 */
final class OperationSwitchMap {
    static final String GET_MBEAN_DOMAINS = "OPERATION_GET_MBEAN_DOMAINS";
    static final String QUERY_MBEANS = "OPERATION_QUERY_MBEANS";
    static final String SET_MBEAN_ATTRIBUTE = "OPERATION_SET_MBEAN_ATTRIBUTE";
    static final String EXECUTE_MBEAN_OPERATION = "OPERATION_EXECUTE_MBEAN_OPERATION";

    static final int[] operationIndex;

    static {
        TransientOperationConstants.OPERATIONS[] operations = TransientOperationConstants.OPERATIONS.values();
        operationIndex = new int[operations.length];
        for (TransientOperationConstants.OPERATIONS op : operations) {
            String name = op.name();
            if (GET_MBEAN_DOMAINS.equals(name)) {
                operationIndex[op.ordinal()] = 1;
            } else if (QUERY_MBEANS.equals(name)) {
                operationIndex[op.ordinal()] = 2;
            } else if (SET_MBEAN_ATTRIBUTE.equals(name)) {
                operationIndex[op.ordinal()] = 3;
            } else if (EXECUTE_MBEAN_OPERATION.equals(name)) {
                operationIndex[op.ordinal()] = 4;
            }
        }
    }

    private OperationSwitchMap() {
    }
}
