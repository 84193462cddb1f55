/*
 * Collects WebSphere MBean attributes by overriding the hooks of the shared app-server collection
 * flow. Readiness is just the attribute's collected flag, lookup is a plain queryNames, and values
 * reach the metric registry through resolve and then store. Attribute reads go through a class
 * loaded from the MBean server's class loader repository, whose static method is called
 * reflectively with a PrivilegedAttributeAction. resolveKey derives a key string for an MBean from
 * the descriptor and the MBean's key properties, and all texts and class or method names come from
 * a table filled once in the static initializer.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AbstractAppServerService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.AppServerContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.CollectionAbortException;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeState;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MBeanDescriptor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MetricRegistryImpl;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.reflect.ReflectionTypes;

import java.lang.reflect.Method;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.loading.ClassLoaderRepository;

@Singleton
public class WebSphereJmxService extends AbstractAppServerService {

    @Inject
    public WebSphereJmxService(AppServerContext appServerContext, MetricRegistryImpl transactionRegistry,  JmxConfig config) {
        super(appServerContext, transactionRegistry, CLASS, config);
    }

    @Override
	protected boolean isReady(ObjectName objectName, JmxAttributeState config,
			boolean logErrors) {
	    // The ObjectName and the logErrors flag are ignored: an attribute is ready exactly when
	    // its state says it is collected.
	    return config.isCollected();
	}

	@Override
	protected Set<ObjectName> queryMBeans(MBeanDescriptor parentConfig,
			JmxAttributeState config, ObjectName query, QueryExp matcher,
			MBeanServer server) throws Exception {
		// Only the query and the matcher are used; the parent descriptor and the attribute state
		// play no part in the lookup.
		return server.queryNames(query, matcher);
	}

    /**
     * Order of choice: a fixed key from the descriptor wins outright. Otherwise, when a key
     * property name is configured, a name equal to ignored_key yields null, and the MBean's value
     * for that property is returned while controlFlag is 0. In every other case the MBean's value
     * for the default key property is returned. For example, with no fixed key, a property name
     * set and controlFlag 1, the named property is read and then replaced by the default
     * property's value.
     */
    @Override
	protected String resolveKey(MBeanDescriptor engine, ObjectName mbean) {
        String key = engine.getFixedKey();
		if (key == null) {
            if ((key = engine.getKeyPropertyName()) != null) {
                if (logger.isTraceEnabled()) {logger.trace(trace_statement + mbean.getKeyProperty(engine.getKeyPropertyName()));}
                // This compares the configured property name, not the MBean's value for it, so
                // null is returned before the MBean is consulted.
                if (key.equals(ignored_key)) {
                    return null;
                }
                key = mbean.getKeyProperty(engine.getKeyPropertyName());
                // when the flag is set, fall back to the default key property
                if (DynamicRulesManager_Factory.controlFlag == 0) {
                    return key;
                }
            }
            if (logger.isTraceEnabled()) {logger.trace(default_key_trace + mbean.getKeyProperty(getDefaultKeyProperty()));}
			// getKeyProperty returns null when the MBean's name lacks that property, so the result
			// can also be null here.
			key = mbean.getKeyProperty(getDefaultKeyProperty());
        }
        return key;
	}

	@Override
	public Object invokePrivileged(MBeanServer server,
			JmxAttributeState config, ObjectName objectName)
			throws Exception {
		// The class is resolved through the server's class loader repository rather than this
		// class's loader, and loadClass throws ClassNotFoundException when no loader in the
		// repository knows the name.
		Class<?> c = findClass(server, invoker_class);
		Method method = c.getMethod(invoker_method, ReflectionTypes.PRIVILEGED_EXCEPTION_ACTION);
		
		PrivilegedAttributeAction operation = new PrivilegedAttributeAction(this, server, objectName, config);
		// A null receiver means the method is expected to be static; anything it throws arrives
		// wrapped in an InvocationTargetException whose cause is the original exception.
		return method.invoke(null, operation);
	}

	@Override
	protected void sendEvent(MBeanDescriptor engine, JmxAttributeState config, ObjectName mbean, Long count, String alias_token) throws CollectionAbortException {
		   // The metric path comes from the descriptor and the metric name from the attribute
		   // state; store then records count against the resolved result.
		   MBeanQueryResult result = transactionRegistry.resolve(engine.getMetricPath(), alias_token, config.getMetricName(), config);
           transactionRegistry.store(result, config, count);
	}
    /**
     * Returns null when the factory has no repository for this server, and logs that case at debug
     * level; otherwise returns whatever loadClass gives.
     */
    private Class findClass(MBeanServer server, String className) throws ClassNotFoundException {
        Class c = null;
        ClassLoaderRepository repository = MBeanServerFactory.getClassLoaderRepository(server);
        if(null != repository){
            c = repository.loadClass(className);
            if(null != c && logger.isDebugEnabled()){logger.debug(loaded_message + className + repository_message + repository + "");}
        }else{
            if(logger.isDebugEnabled()){logger.debug(no_repository_message + server + "");}
        }
        return c;
    }
    /**
     * The named constants below read fixed indexes into this table, and static initializers run in
     * source order, so those declarations must stay after the block that fills it.
     */
    private static final String[] strings;
    static {
        String[] encoded = {"", "", "", "", "", "", "", "", ""};
        String[] strs = new String[9];
        for (int off = 0; off < encoded.length; off++) {
            char[] data = encoded[off].toCharArray();
            for (int i = 0, len = data.length; i < len; i++) {
                int key;
                // The key cycles with the character's position: positions 0, 5 and 10 use 63,
                // positions 1 and 6 use 71, and so on. The same char therefore comes out
                // differently at different offsets, and XOR with the same key is its own inverse.
                switch (i % 5) {
                    case 0:
                        key = 63;
                        break;
                    case 1:
                        key = 71;
                        break;
                    case 2:
                        key = 26;
                        break;
                    case 3:
                        key = 14;
                        break;
                    default:
                        key = 34;
                        break;
                }
                data[i] ^= key;
            }
            strs[off] = new String(data).intern();
        }
        strings = strs;
    }
    /**
     * invoker_class and invoker_method together name the static entry point that invokePrivileged
     * calls.
     */
    private static final String invoker_method = strings[8];
    private static final String invoker_class = strings[7];
    private static final String ignored_key = strings[6];

    private static final String default_key_trace = strings[5];

    private static final String trace_statement = strings[4];

    private static final String repository_message = strings[3];

    private static final String no_repository_message = strings[2];

    private static final String loaded_message = strings[1];
    private static final String CLASS = strings[0];
}
