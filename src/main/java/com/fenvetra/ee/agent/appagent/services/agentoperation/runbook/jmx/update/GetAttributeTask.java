/*
 * Reads one MBean attribute only when called, so the read can be handed to a JmxExecutor and run
 * on the thread it picks. Exceptions from getAttribute propagate out of call unchanged.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

import java.util.concurrent.Callable;

import javax.management.MBeanServer;
import javax.management.ObjectName;

class GetAttributeTask implements Callable<Object> {
    private final MBeanServer server;
    private final ObjectName name;
    private final String attribute;

    GetAttributeTask(MBeanAttributeUpdater updater, MBeanServer server, ObjectName name, String attribute) {
        this.server = server;
        this.name = name;
        this.attribute = attribute;
    }

    @Override
    public Object call() throws Exception {
        return server.getAttribute(name, attribute);
    }
}
