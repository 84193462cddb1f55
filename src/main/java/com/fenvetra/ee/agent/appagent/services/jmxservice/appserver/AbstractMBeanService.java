/*
 * Subclasses supply dispatchToServer and may replace queryMBeans, and handle drives both. Any
 * exception either of them throws ends the whole pass over the rule, leaving its later servers and
 * attributes unpolled.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.AppServerContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeState;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MBeanDescriptor;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;
import java.util.Set;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;

/**
 * Polls the MBeans of one metric rule: for each attribute of the rule, queries every MBean server
 * of the rule's domain for the matching object names and hands each name to
 * {@link #dispatchToServer}.
 */
public abstract class AbstractMBeanService implements MBeanHandler {
    protected final AppServerContext context;
    protected final JmxConfig config;
    protected final Logger2 logger;

    protected AbstractMBeanService(AppServerContext context, String name, JmxConfig config) {
        this.context = context;
        this.config = config;
        // Each service logs under the name its subclass passes in, wrapped in the agent's logger
        // adapter.
        this.logger = new LoggerAdapter(Logger.getLogger(name));
    }

    @Override
    public void handle(MBeanDescriptor descriptor, boolean collect) throws Exception {
        // The context's server map groups MBean servers by domain; a domain with no entry gives
        // null.
        Set<MBeanServer> servers = context.getServerMap().get(descriptor.getDomain());
        List<JmxAttributeState> attributes = descriptor.getAttributes();
        // No known server for the domain, or a rule without attributes, means nothing is polled or
        // reported.
        if (servers == null || attributes == null) {
            return;
        }
        // Servers form the outer loop and attributes the inner, so the same pattern is queried
        // once per attribute on each server; the attribute is passed along so that a subclass's
        // query can depend on it.
        for (MBeanServer server : servers) {
            for (JmxAttributeState attribute : attributes) {
                Set<ObjectName> names = queryMBeans(descriptor, attribute, descriptor.getObjectName(),
                        descriptor.getQuery(), server);
                // A subclass query may answer null to skip this attribute on this server.
                if (names == null) {
                    continue;
                }
                for (ObjectName name : names) {
                    dispatchToServer(server, descriptor, attribute, name, collect);
                }
            }
        }
    }

    protected Set<ObjectName> queryMBeans(MBeanDescriptor descriptor, JmxAttributeState attribute, ObjectName pattern,
                                          QueryExp filter, MBeanServer server) throws Exception {
        return server.queryNames(pattern, filter);
    }

    /** Reads and reports one attribute of one MBean. */
    protected abstract void dispatchToServer(MBeanServer server, MBeanDescriptor descriptor, JmxAttributeState attribute,
                                             ObjectName name, boolean collect) throws Exception;
}
