package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import java.security.PrivilegedAction;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Reads one attribute of an MBean inside the privileged call the server locator makes through the
 * server's own classes; a failure gives null.
 */
class ServerAttributeFetcher implements PrivilegedAction<Object> {
    private final MBeanServer server;
    private final ObjectName name;
    private final String attributeName;

    ServerAttributeFetcher(JmxServerLocator owner, MBeanServer server, ObjectName name, String attributeName) {
        this.server = server;
        this.name = name;
        this.attributeName = attributeName;
    }

    @Override
    public Object run() {
        try {
            return server.getAttribute(name, attributeName);
        } catch (Exception e) {
            return null;
        }
    }
}
