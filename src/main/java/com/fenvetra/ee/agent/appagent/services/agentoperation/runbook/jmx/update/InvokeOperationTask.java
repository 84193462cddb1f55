/*
 * Invokes one MBean operation only when called, wrapped as a Callable so an executor can run it
 * later. The params and signature arrays are kept as the references given, so changing them before
 * call changes what is invoked.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

import java.util.concurrent.Callable;

import javax.management.MBeanServer;
import javax.management.ObjectName;

class InvokeOperationTask implements Callable<Object> {
    private final MBeanServer server;
    private final ObjectName name;
    private final String operationName;
    private final Object[] params;
    private final String[] signature;

    InvokeOperationTask(MBeanAttributeUpdater updater, MBeanServer server, ObjectName name, String operationName,
                        Object[] params, String[] signature) {
        this.server = server;
        this.name = name;
        this.operationName = operationName;
        this.params = params;
        this.signature = signature;
    }

    @Override
    public Object call() throws Exception {
        // MBeanServer.invoke selects the operation by name plus signature, which lists one
        // parameter type name per entry of params.
        return server.invoke(name, operationName, params, signature);
    }
}
