package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.controller.api.dto.jmx.MBeanExecuteOperation;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanOperationResult;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.concurrent.Callable;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Runs an MBean operation the controller asked for, on the scheduler, so that the handler can stop
 * waiting for it after its timeout. The operation runs on each server of the MBean's domain that
 * has the MBean; the result is the last server's output.
 */
class OperationExecuteTask implements PeriodicTask, Callable<MBeanOperationResult> {
    private final JmxTransientOperationsHandler handler;
    private final MBeanExecuteOperation query;

    OperationExecuteTask(JmxTransientOperationsHandler handler, MBeanExecuteOperation query) {
        this.handler = handler;
        this.query = query;
    }

    /** The scheduler hands back the result of {@link #call()}; run on its own, the task only runs the operation. */
    @Override
    public void run() {
        try {
            call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public MBeanOperationResult call() throws Exception {
        ObjectName name = new ObjectName(query.getObjectName());
        Object[] params = query.getParams() == null ? new Object[0]
                : handler.attributeMapper.convertParams(query.getSignature(), query.getParams());
        Object output = null;
        boolean found = false;
        for (MBeanServer server : handler.getServersForDomain(name.getDomain())) {
            if (server.isRegistered(name)) {
                output = server.invoke(name, query.getOperationName(), params, query.getSignature());
                found = true;
            }
        }
        return found ? new MBeanOperationResult(false, String.valueOf(output))
                : new MBeanOperationResult(true, "No MBean " + name);
    }
}
