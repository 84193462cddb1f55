/*
 * Records which server an MBean was registered in and under which name, both fixed at
 * construction, for later calls that must address that same server.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.IDynamicMBeanBase;
import com.fenvetra.ee.agent.appagent.kernel.spi.RegistrationListener;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/** An MBean the {@link MBeanRegistry} registered, under its name in its server. */
final class RegisteredMBean {
    private final ObjectName objectName;
    private final MBeanServer server;

    RegisteredMBean(ObjectName objectName, MBeanServer server, IDynamicMBeanBase proxy, RegistrationListener listener) {
        this.objectName = objectName;
        this.server = server;
    }

    /**
     * Gives the same server as getServer, in static form.
     */
    static MBeanServer serverOf(RegisteredMBean registration) {
        return registration.server;
    }

    ObjectName getObjectName() {
        return objectName;
    }

    MBeanServer getServer() {
        return server;
    }
}
