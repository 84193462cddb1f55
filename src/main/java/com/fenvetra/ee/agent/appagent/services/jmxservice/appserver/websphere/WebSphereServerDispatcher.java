/*
 * Routes collection on each MBean server to a per-server AttributeCollector. dispatchToServer
 * looks up the collector for the exact server instance, creating and caching it on first use. It
 * then hands the collector the top-level ObjectName, the container descriptor and the resolved
 * attribute. MBean discovery ignores the caller's query and always looks up one fixed ObjectName
 * built in the constructor. Failures are rethrown, except that an abort nested two causes deep is
 * unwrapped and rethrown as CollectionAbortException.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AbstractMBeanService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.AppServerContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.CollectionAbortException;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeState;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MBeanDescriptor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MetricRegistry;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MetricRegistryImpl;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;

import java.util.IdentityHashMap;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.QueryExp;

@Singleton
public class WebSphereServerDispatcher extends AbstractMBeanService {

    private ObjectName name;

    private MetricRegistry registry;

    /**
     * Keyed by reference identity rather than equals, so each distinct server object gets its own
     * collector; the initial capacity is 1.
     */
    private IdentityHashMap<MBeanServer, AttributeCollector> serverHelpers;


    @Inject
    public WebSphereServerDispatcher(AppServerContext context, MetricRegistryImpl transactionRegistry,JmxConfig config) {
        super(context, CLASS, config);
        serverHelpers = new IdentityHashMap<MBeanServer, AttributeCollector>(1);
        this.registry = transactionRegistry;
        try {
            // If the text is not a valid ObjectName, the exception is dropped and name stays null;
            // queryNames then treats a null name as matching every registered MBean.
            name = new ObjectName(strings[0]);
        } catch (MalformedObjectNameException ignored) {
        }
    }

    @Override
    protected Set<ObjectName> queryMBeans(MBeanDescriptor parentConfig,
                                          JmxAttributeState config, ObjectName query, QueryExp matcher,
                                          MBeanServer server) throws Exception {
        // A null QueryExp adds no filtering beyond the name pattern.
        return server.queryNames(name, null);
    }

    @Override
    protected void dispatchToServer(MBeanServer server, MBeanDescriptor containerConfig, JmxAttributeState resolved, ObjectName topLevel, boolean serverLocal) throws Exception {
        try {
            AttributeCollector helper = serverHelpers.get(server);
            // The collector is created once and then reused for every later call with the same
            // server object.
            if (null == helper) {
                helper = new AttributeCollector(server, registry);
                serverHelpers.put(server, helper);
            }
            helper.collect(topLevel, containerConfig, resolved);
        } catch (Exception e) {
            // Only the cause's cause is checked, as when an abort is wrapped by two layers of
            // exceptions. An abort at the top level or one level down takes the else branch and is
            // rethrown as it is.
            if (e.getCause() != null && e.getCause().getCause() != null && e.getCause().getCause() instanceof CollectionAbortException) {
                throw (CollectionAbortException) e.getCause().getCause(); 
            } else {
                throw e;
            }
        }
    }

    private static final String[] strings;
    static {
        // Same scheme as in WebSphereJmxService, with a different set of five keys: each char is
        // XOR-ed with a key picked by its position modulo 5, and the result is interned. Entry 0
        // is the ObjectName text and entry 1 is the CLASS name passed to the superclass.
        String[] encoded = {"", ""};
        String[] strs = new String[2];
        for (int off = 0; off < encoded.length; off++) {
            char[] data = encoded[off].toCharArray();
            for (int i = 0, len = data.length; i < len; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 110;
                        break;
                    case 1:
                        key = 1;
                        break;
                    case 2:
                        key = 38;
                        break;
                    case 3:
                        key = 38;
                        break;
                    default:
                        key = 100;
                        break;
                }
                data[i] ^= key;
            }
            strs[off] = new String(data).intern();
        }
        strings = strs;
    }
    private static final String CLASS = strings[1];
    /**
     * Holds the same table entry as the ObjectName text used in the constructor.
     */
    private static final String key = strings[0];
}
