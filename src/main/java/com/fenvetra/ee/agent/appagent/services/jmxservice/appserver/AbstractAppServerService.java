package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.AppServerContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.CollectionAbortException;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeState;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MBeanDescriptor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MetricRegistryImpl;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.NumericValueConverter;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.proto.MBeanQueryResult;

import java.util.Set;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.QueryExp;

/**
 * Reads the attribute of each MBean a rule names, turns it into a number and reports it as a
 * metric under the key the MBean's name gives.
 * <p>
 * The subclasses name the steps in two ways; each pair below is one step, and a subclass overrides
 * either name: {@code shouldSkip}/{@code isReady}, {@code queryObjectNames}/{@code queryMBeans},
 * {@code getAttributeValue}/{@code invokePrivileged}, {@code recordValue}/{@code sendEvent}.
 */
public abstract class AbstractAppServerService extends AbstractMBeanService {
    /** The key property of an object name that gives the metric key when the rule names none. */
    protected static final String DEFAULT_KEY_PROPERTY = "name";

    protected final MetricRegistryImpl transactionRegistry;
    protected final Logger2 commonServices;

    protected AbstractAppServerService(AppServerContext context, MetricRegistryImpl transactionRegistry, String name,
                                       JmxConfig config) {
        super(context, name, config);
        this.transactionRegistry = transactionRegistry;
        this.commonServices = logger;
    }

    @Override
    protected void dispatchToServer(MBeanServer server, MBeanDescriptor descriptor, JmxAttributeState attribute,
                                    ObjectName name, boolean collect) throws Exception {
        if (shouldSkip(name, attribute, collect)) {
            return;
        }
        Object value;
        try {
            value = getAttributeValue(server, attribute, name);
        } catch (Exception e) {
            // an MBean that cannot give this attribute is not asked again
            attribute.addObjectName(name);
            if (logger.isDebugEnabled()) {
                logger.debug("Cannot read " + attribute.getAttributeName() + " of " + name + ": " + e);
            }
            return;
        }
        Long number = NumericValueConverter.toLong(value, attribute.getDefinition());
        if (number == null) {
            return;
        }
        try {
            recordValue(descriptor, attribute, name, number, resolveKey(descriptor, name));
        } catch (CollectionAbortException e) {
            CollectionAbortException.markAbortTarget(name);
            throw e;
        }
    }

    protected abstract String resolveKey(MBeanDescriptor descriptor, ObjectName name);

    protected String getDefaultKeyName() {
        return DEFAULT_KEY_PROPERTY;
    }

    protected String getDefaultKeyProperty() {
        return getDefaultKeyName();
    }

    protected boolean shouldSkip(ObjectName name, JmxAttributeState attribute, boolean collect) {
        return isReady(name, attribute, collect);
    }

    /** True if the MBean is not to be read now: by default, if it could not give the attribute before. */
    protected boolean isReady(ObjectName name, JmxAttributeState attribute, boolean logErrors) {
        return attribute.containsObjectName(name);
    }

    @Override
    protected Set<ObjectName> queryMBeans(MBeanDescriptor descriptor, JmxAttributeState attribute, ObjectName pattern,
                                          QueryExp filter, MBeanServer server) throws Exception {
        return queryObjectNames(descriptor, attribute, pattern, filter, server);
    }

    protected Set<ObjectName> queryObjectNames(MBeanDescriptor descriptor, JmxAttributeState attribute,
                                               ObjectName pattern, QueryExp filter, MBeanServer server)
            throws Exception {
        return server.queryNames(pattern, filter);
    }

    public Object getAttributeValue(MBeanServer server, JmxAttributeState attribute, ObjectName name)
            throws Exception {
        return invokePrivileged(server, attribute, name);
    }

    public Object invokePrivileged(MBeanServer server, JmxAttributeState attribute, ObjectName name)
            throws Exception {
        return server.getAttribute(name, attribute.getAttributeName());
    }

    protected void recordValue(MBeanDescriptor descriptor, JmxAttributeState attribute, ObjectName name, Long value,
                               String key) throws CollectionAbortException {
        sendEvent(descriptor, attribute, name, value, key);
    }

    protected void sendEvent(MBeanDescriptor descriptor, JmxAttributeState attribute, ObjectName name, Long value,
                             String key) throws CollectionAbortException {
        MBeanQueryResult result = transactionRegistry.resolve(descriptor.getDomain(), key, attribute.getMetricName(),
                attribute);
        transactionRegistry.store(result, attribute, value);
    }
}
