/*
 * Writes one MBean attribute only when called, wrapped as a Callable so an executor can run it.
 */
package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

import java.util.concurrent.Callable;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

class SetAttributeTask implements Callable<Object> {
    private final MBeanServer server;
    private final ObjectName name;
    private final Attribute attribute;

    SetAttributeTask(MBeanAttributeUpdater updater, MBeanServer server, ObjectName name, Attribute attribute) {
        this.server = server;
        this.name = name;
        this.attribute = attribute;
    }

    @Override
    public Object call() throws Exception {
        // setAttribute returns nothing, so call returns null to fit Callable<Object>. Server
        // errors propagate as exceptions.
        server.setAttribute(name, attribute);
        return null;
    }
}
