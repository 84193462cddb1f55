/*
 * Wraps one MBean attribute read as a PrivilegedExceptionAction, so that a caller can hand it to a
 * privileged-execution entry point. run asks the stored MBean server for the attribute that the
 * JmxAttributeState names on the stored ObjectName.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeState;

import java.security.PrivilegedExceptionAction;

import javax.management.MBeanServer;
import javax.management.ObjectName;

class PrivilegedAttributeAction implements PrivilegedExceptionAction {

    final MBeanServer server;
    final ObjectName objectName;
    final JmxAttributeState config;
    final WebSphereJmxService owner;

    PrivilegedAttributeAction(WebSphereJmxService service, MBeanServer server, ObjectName name, JmxAttributeState config){
        this.owner = service;
        this.server = server;
        this.objectName = name;
        this.config = config;
    }

    @Override
    public Object run() throws Exception {
        // Exceptions from getAttribute, such as an unknown attribute or MBean, propagate out of
        // run to whoever executes the action.
        return server.getAttribute(objectName, config.getAttributeName());
    }
}
