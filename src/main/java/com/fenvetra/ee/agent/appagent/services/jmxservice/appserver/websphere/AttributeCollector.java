package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeResolver;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeState;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MBeanDescriptor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.NumericValueConverter;
import com.fenvetra.ee.agent.util.reflect.ReflectionTypes;
import com.fenvetra.proto.MBeanQueryResult;

import java.security.AccessController;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Reads the attributes of the MBeans of one application server and reports them, each read done
 * as a privileged action so that the server's security lets it through. A failure reaches the
 * caller wrapped twice (by the reflective call and by the privileged action), as the callers expect.
 */
class AttributeCollector {
    private static final String DEFAULT_KEY_PROPERTY = "name";

    private final MBeanServer server;
    private final JmxAttributeResolver registry;

    AttributeCollector(MBeanServer server, JmxAttributeResolver registry) {
        this.server = server;
        this.registry = registry;
    }

    void collect(ObjectName objectName, MBeanDescriptor config, JmxAttributeState metric) throws Exception {
        CollectAction action = new CollectAction(this);
        action.objectName = objectName;
        action.config = config;
        action.metric = metric;
        AccessController.class.getMethod("doPrivileged", ReflectionTypes.PRIVILEGED_EXCEPTION_ACTION)
                .invoke(null, action);
    }

    static void doCollect(AttributeCollector collector, ObjectName objectName, MBeanDescriptor config,
                          JmxAttributeState metric) throws Exception {
        Object value = collector.server.getAttribute(objectName, metric.getAttributeName());
        Long number = NumericValueConverter.toLong(value, metric.getDefinition());
        if (number == null || number < 0) {
            return;
        }
        String keyProperty = config.getKeyPropertyName() != null ? config.getKeyPropertyName() : DEFAULT_KEY_PROPERTY;
        MBeanQueryResult result = collector.registry.resolve(config.getOwner(), objectName.getKeyProperty(keyProperty),
                metric.getMetricName(), metric);
        collector.registry.store(result, metric, number.longValue());
    }
}
