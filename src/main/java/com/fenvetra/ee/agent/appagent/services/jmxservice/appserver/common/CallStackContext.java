package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.IOException;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * One pass over the MBean servers found: logs, for each server, its default domain and the MBeans it holds,
 * so that the servers the agent sees can be checked from the log.
 */
public class CallStackContext {
    private static final Logger logger = Logger.getLogger("com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.CallStackContext");

    private final Set<MBeanServer> servers;

    public CallStackContext(Set<MBeanServer> servers) {
        this.servers = servers;
    }

    public void collect() throws IOException {
        if (servers == null) {
            return;
        }
        for (MBeanServer server : servers) {
            Set<ObjectName> names = server.queryNames(null, null);
            logger.info("MBean server of domain " + server.getDefaultDomain() + " holds " + names.size() + " MBeans");
            if (logger.isDebugEnabled()) {
                for (ObjectName name : names) {
                    logger.debug(name.getCanonicalName());
                }
            }
        }
    }
}
