/*
 * Reads numeric MBean attributes for a named server and hands them to a JmxAttributeResolver.
 * collectAttributes looks up the MBeanServer set for the descriptor's server name and queries the
 * matching MBeans. For each one it fetches the attribute through a reflectively found static
 * method that runs an AttributeFetchAction, converts the value to a long and stores it under a key
 * from resolveKeyProperty. registerMetrics walks the same servers with a fixed query and delegates
 * each bean to an AttributeCollector cached per server. Both mark an attribute collected when it
 * fails, cannot be converted, stays suppressed or returns null too often, so later calls skip it.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere;

import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.AppServerContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.CollectionAbortException;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeResolver;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeState;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MBeanDescriptor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.NumericValueConverter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.reflect.ReflectionTypes;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.loading.ClassLoaderRepository;

/**
 * Collects MBean attribute values from the MBean servers registered for a WebSphere server name.
 */
@Deprecated
public class WebSphereMBeanCollector
{
    /**
     * Instance initializers run after the static block, so f is already filled when the logger
     * name is taken from it.
     */
    private Logger logger = Logger.getLogger(f[0]);
    private JmxAttributeResolver metricRegistrar;
    private ObjectName mbeanQueryName = null;
    private AppServerContext serverRegistry;
    /**
     * Keyed by object identity rather than equals, so each distinct server instance gets its own
     * collector; entries are created lazily in registerMetrics and never removed here.
     */
    private IdentityHashMap<MBeanServer, AttributeCollector> connectorsByServer = new IdentityHashMap<MBeanServer, AttributeCollector>(1);

    public WebSphereMBeanCollector(JmxAttributeResolver resolver, AppServerContext context) {
        metricRegistrar = resolver;
        serverRegistry = context;
    }

    /**
     * Reads the configured attributes of the MBeans matched by the descriptor's query
     * on the MBean servers of its server name and stores the numeric values.
     *
     * @param config The configuration
     * @throws Exception
     */
    public void collectAttributes(MBeanDescriptor config) throws Exception
    {
        // The flag is read once per call. When it is true, most early exits below are skipped, so
        // branches fall through into one another. Each loop also stops after its first pass: one
        // attribute, one server, at most one bean.
        boolean b = DynamicRulesManager_Factory.percentileCalculator;
        String serverName = config.getServerName();
        // A missing or empty server set for the name ends the call after a debug message, before
        // any attribute is looked at.
        Set servers = (Set) serverRegistry.getServerMap().get(serverName);
        if(null == servers || servers.size() == 0)
        {
            if(logger.isDebugEnabled())
            {
                logger.debug(f[16] + serverName + f[13]);
            }
            return;
        }
        ObjectName bean = config.getObjectName();
        QueryExp expr = config.getQueryExp();
        boolean found = false;
        for(JmxAttributeState metric : (Collection<JmxAttributeState>) config.getAttributes())
        {
            // Attributes already marked collected are left alone, which is how earlier failures
            // turn an attribute off for later calls.
            if(metric.isCollected() && !b)
                continue;
            serverLoop:
            for(MBeanServer server : (Set<MBeanServer>) servers)
            {
                Set matchedBeans = server.queryNames(bean, expr);
                // A server with no matching beans is skipped without setting found; with the flag
                // set it is kept, and its empty iterator ends the server loop at once.
                if(matchedBeans.size() == 0 && !b)
                    continue;
                found = true;
                Iterator beanIter = matchedBeans.iterator();
                while(true)
                {
                    beansDone:
                    {
                        if(beanIter.hasNext())
                        {
                            ObjectName mbean = (ObjectName) beanIter.next();
                            handled:
                            {
                                try
                                {
                                    // Goes through the privileged-action path below rather than
                                    // calling the server directly. A successful read clears the
                                    // suppressed state before the value is examined.
                                    Object val = getAttributeValue(server, metric, mbean);
                                    metric.setSuppressed(false);
                                    if(null != val)
                                    {
                                        // A null result means the value could not be turned into a
                                        // long under the attribute's definition, which leads to
                                        // the warning and the permanent skip further down.
                                        Long longValue = NumericValueConverter.toLong(val, metric.getDefinition());
                                        if(null != longValue)
                                        {
                                            // Only values of zero or more are stored. For example
                                            // 0 and 42 are stored, while -1 is only logged at
                                            // debug level.
                                            if(longValue > -1L)
                                            {
                                                // The key comes from the descriptor's override, a
                                                // named key property or the default key property, in
                                                // that order (see resolveKeyProperty).
                                                String keyProperty = resolveKeyProperty(config, mbean);
                                                MBeanQueryResult key = metricRegistrar.resolve(config.getOwner(), keyProperty, metric.getMetricName(), metric);
                                                metricRegistrar.store(key, metric, longValue.longValue());
                                                if(!b)
                                                    break handled;
                                            }
                                            if(!logger.isDebugEnabled())
                                                break handled;
                                            logger.debug(f[5] + config + f[6] + longValue + "");
                                            if(!b)
                                                break handled;
                                        }
                                        // Reached when conversion fails. The value's class and
                                        // text are logged, and the attribute is marked collected
                                        // so it is not read again.
                                        logger.warn((new StringBuilder()).append(f[17]).append(metric.getAttributeName()).append(f[9]).append(val.getClass()).append(f[18]).append(val).append(f[14]).toString());
                                        metric.setCollected(true);
                                        if(!b)
                                            break handled;
                                    }
                                    // Reached when the server returned null. Each null counts one
                                    // attempt, and after three (attempts above 2) the check below
                                    // marks the attribute collected.
                                    logger.warn((new StringBuilder()).append(f[4]).append(metric.getAttributeName()).append("").toString());
                                    metric.incrementAttempts();
                                }
                                catch(Exception e)
                                {
                                    // An abort is rethrown so that it ends the whole collection.
                                    // Any other exception marks this attribute collected and stops
                                    // the walk over the remaining beans.
                                    if(e instanceof CollectionAbortException)
                                        throw e;
                                    metric.setCollected(true);
                                    logger.error((new StringBuilder()).append(f[19]).append(metric.getAttributeName()).append(f[10]).append(e.getMessage()).toString());
                                    break beansDone;
                                }
                            }
                            // Moves on to the next bean; when the beans run out, control falls to
                            // the suppression check below.
                            if(!b)
                                continue;
                        }
                    }
                    // a suppressed attribute is tried on the next server, otherwise the first matching server is enough
                    if(!metric.isSuppressed() && !b || b)
                        break;
                    continue serverLoop;
                }
                // Reached whenever the inner loop breaks, so normally only the first server with
                // matching beans is used.
                break;
            }

            // Still suppressed after every server was tried, so the attribute is switched off for
            // later calls.
            if(metric.isSuppressed())
            {
                metric.setCollected(true);
                logger.warn((new StringBuilder()).append(f[12]).append(metric.getAttributeName()).append(f[8]).toString());
            }
            if(metric.getAttempts() > 2)
            {
                metric.setCollected(true);
                logger.warn((new StringBuilder()).append(f[15]).append(metric.getAttributeName()).append(f[11]).toString());
            }
            if(b)
                break;
        }

        // Logged only when no server returned any bean for the descriptor's name and query.
        if(!found && logger.isDebugEnabled())
            logger.debug(f[20] + bean + f[7] + expr + "");
    }

    /**
     * Picks the key for a stored value. A non-null override wins outright. Otherwise a configured
     * key property name is read from the bean, except that the name held in f[1] yields null. With
     * no name configured, or with the flag set, the default key property from
     * getDefaultKeyProperty is read instead. For a bean without that property, getKeyProperty
     * gives null.
     */
    protected String resolveKeyProperty(MBeanDescriptor config, ObjectName bean) {
        String key = config.getKeyOverride();
        if(null == key)
        {
            String keyName = config.getKeyPropertyName();
            if(keyName != null)
            {
                if(logger.isTraceEnabled())
                    logger.trace(f[3] + bean.getKeyProperty(config.getKeyPropertyName()));
                if(keyName.equals(f[1]))
                    return null;
                key = bean.getKeyProperty(config.getKeyPropertyName());
                // With the flag set, the value just read is replaced by the default key property
                // below.
                if(!DynamicRulesManager_Factory.percentileCalculator)
                    return key;
            }
            if(logger.isTraceEnabled())
                logger.trace(f[2] + bean.getKeyProperty(getDefaultKeyProperty()));
            key = bean.getKeyProperty(getDefaultKeyProperty());
        }
        return key;
    }

    /**
     * Protected, so a subclass can name a different default key property.
     */
    protected String getDefaultKeyProperty()
    {
        return f[26];
    }

    /**
     * Get the value for an MBean attribute by running a privileged action through a method
     * of a class loaded from the server's class loader repository.
     *
     * @param server   The server to query. Also used to lookup the class loader repository.
     * @param metric   The metric definition for the attribute
     * @param mbeanName The name of the MBean to query
     * @return The result of the getAttribute call
     * @throws Exception
     */
    protected Object getAttributeValue(MBeanServer server, JmxAttributeState metric, ObjectName mbeanName) throws Exception
    {
        // The class is loaded from the server's own class loader repository. If the server has no
        // repository, null comes back and the getMethod call then throws; collectAttributes
        // catches that as an ordinary failure and marks the attribute collected.
        Class beanClass = loadClassFromRepository(server, f[24]);
        // A public method with the parameter types in ReflectionTypes.PRIVILEGED_ACTION_PARAMS,
        // invoked with a null target, so it must be static.
        Method action = beanClass.getMethod(f[25], ReflectionTypes.PRIVILEGED_ACTION_PARAMS);
        final AttributeFetchAction compilerBug = new AttributeFetchAction(this, server, mbeanName, metric);
        // The value returned is whatever that method returns for the action. Exceptions thrown
        // inside it come back wrapped by Method.invoke.
        return action.invoke(null, new Object[] {
            compilerBug
        });
    }

    /**
     * Returns null, after a debug message, when the server has no class loader repository. A class
     * the repository cannot find raises ClassNotFoundException instead.
     */
    private Class loadClassFromRepository(MBeanServer server, String className)
            throws ClassNotFoundException
    {
        Class beanClass = null;
        ClassLoaderRepository repository = MBeanServerFactory.getClassLoaderRepository(server);
        if(null != repository)
        {
            beanClass = repository.loadClass(className);
            if(null != beanClass && logger.isDebugEnabled())
                logger.debug((new StringBuilder()).append(f[22]).append(className).append(f[21]).append(repository).append("").toString());
        }
        else
        {
            if(logger.isDebugEnabled())
                logger.debug((new StringBuilder()).append(f[23]).append(server).append("").toString());
        }
        return beanClass;
    }

    /**
     * Hands each configured attribute to the per-server attribute collector
     * for every MBean matched by the fixed query name.
     */
    public void registerMetrics(MBeanDescriptor config)
            throws Exception
    {
        // Same flag as in collectAttributes, with the same effect: first pass only, and collected
        // attributes and empty servers are not skipped.
        boolean trace = DynamicRulesManager_Factory.percentileCalculator;
        String serverName = config.getServerName();
        Set servers = (Set) serverRegistry.getServerMap().get(serverName);
        if(null == servers || servers.size() == 0)
        {
            if(logger.isDebugEnabled())
            {
                logger.debug((new StringBuilder()).append(f[34]).append(serverName).append(f[31]).toString());
            }
            return;
        }
        boolean found = false;
        Collection metrics = config.getAttributes();
        // An empty attribute list returns before found is checked, so the not-found debug message
        // is not written.
        if(metrics.isEmpty())
            return;
        for(JmxAttributeState metric : (Collection<JmxAttributeState>) metrics)
        {
            if(metric.isCollected() && !trace)
                continue;
            serverLoop:
            for(MBeanServer server : (Set<MBeanServer>) servers)
            {
                // The fixed query name is built on first use and cached in the field for every
                // later call and every server.
                if(mbeanQueryName == null)
                    mbeanQueryName = new ObjectName(f[32]);
                // A null query expression adds no filter beyond the name pattern.
                Set matchedBeans = server.queryNames(mbeanQueryName, null);
                if(matchedBeans.size() == 0)
                {
                    logger.warn((new StringBuilder()).append(f[28]).append(mbeanQueryName).append(f[37]).append(server).append("").toString());
                    if(!trace)
                        continue;
                }
                found = true;
                Iterator beanIter = matchedBeans.iterator();
                while(true)
                {
                    beansDone:
                    {
                        if(beanIter.hasNext())
                        {
                            ObjectName mbean = (ObjectName) beanIter.next();
                            try
                            {
                                // One collector per server instance, created on first need and
                                // reused on later calls.
                                AttributeCollector collector = (AttributeCollector) connectorsByServer.get(server);
                                if(null == collector)
                                {
                                    collector = new AttributeCollector(server, metricRegistrar);
                                    connectorsByServer.put(server, collector);
                                }
                                collector.collect(mbean, config, metric);
                            }
                            catch(Exception e)
                            {
                                // The abort is looked for two levels down the cause chain and
                                // rethrown unwrapped, so it stops the whole collection. Any other
                                // failure marks the metric collected and stops the walk over the
                                // remaining beans.
                                if(e.getCause() != null && e.getCause().getCause() != null && e.getCause().getCause() instanceof CollectionAbortException)
                                    throw (CollectionAbortException) e.getCause().getCause();
                                metric.setCollected(true);
                                logger.error((new StringBuilder()).append(f[29]).append(metric.getAttributeName()).append(f[33]).append(e.getMessage()).toString());
                                break beansDone;
                            }
                            if(!trace)
                                continue;
                        }
                    }
                    // a suppressed attribute is tried on the next server, otherwise the first matching server is enough
                    if(!metric.isSuppressed() && !trace || trace)
                        break;
                    continue serverLoop;
                }
                break;
            }
            if(metric.isSuppressed())
            {
                metric.setCollected(true);
                logger.warn((new StringBuilder()).append(f[35]).append(metric.getAttributeName()).append(f[27]).toString());
            }
            if(metric.getAttempts() > 2)
            {
                metric.setCollected(true);
                logger.warn((new StringBuilder()).append(f[30]).append(metric.getAttributeName()).append(f[36]).toString());
            }
            if(trace)
                break;
        }
        if(!found && logger.isDebugEnabled())
            logger.debug(f[38]);
    }

    /**
     * Table of 39 strings filled once by the static block. The indexes above use it for log texts,
     * the default key property, the reflective class and method names and the fixed query name.
     */
    private static final String[] f;
    /**
     * Builds f slot by slot. Each pass transforms the current string s, interns it, stores it in
     * slot j and moves to the next state.
     */
    static 
    {
        String as[] = new String[39];
        String s = "";
        int i = -1;
        String as1[] = as;
        int j = 0;
        decode:
        do
        {
            char ac[] = s.toCharArray();
            int k = ac.length;
            // Each character is XORed with one of five key values, chosen by its position modulo
            // 5. For example, positions 0 and 5 use the same key.
            for(int i1 = 0; k > i1; i1++)
            {
                char c = ac[i1];
                int i2;
                switch(i1 % 5)
                {
                    case 0:
                        i2 = 39;
                        break;

                    case 1:
                        i2 = 59;
                        break;

                    case 2:
                        i2 = 74;
                        break;

                    case 3:
                        i2 = 21;
                        break;

                    default:
                        i2 = 48;
                        break;
                }
                ac[i1] = (char)(c ^ i2);
            }

            // Interning lets equal strings share one instance.
            String s1 = (new String(ac)).intern();
            // The state i starts at -1, so the first pass takes the default branch, fills slot 0
            // and sets j to 1 and i to 0. Case k then fills slot k+1 and moves to j = k+2. Case 37
            // fills slot 38, publishes the array as f and leaves the loop after 39 passes.
            switch(i)
            {
                case 0:
                    as1[j] = s1;
                    as1 = as;
                    j = 2;
                    s = "";
                    i = 1;
                    break;

                case 1:
                    as1[j] = s1;
                    as1 = as;
                    j = 3;
                    s = "";
                    i = 2;
                    break;

                case 2:
                    as1[j] = s1;
                    as1 = as;
                    j = 4;
                    s = "";
                    i = 3;
                    break;

                case 3:
                    as1[j] = s1;
                    as1 = as;
                    j = 5;
                    s = "";
                    i = 4;
                    break;

                case 4:
                    as1[j] = s1;
                    as1 = as;
                    j = 6;
                    s = "";
                    i = 5;
                    break;

                case 5:
                    as1[j] = s1;
                    as1 = as;
                    j = 7;
                    s = "";
                    i = 6;
                    break;

                case 6:
                    as1[j] = s1;
                    as1 = as;
                    j = 8;
                    s = "";
                    i = 7;
                    break;

                case 7:
                    as1[j] = s1;
                    as1 = as;
                    j = 9;
                    s = "";
                    i = 8;
                    break;

                case 8:
                    as1[j] = s1;
                    as1 = as;
                    j = 10;
                    s = "";
                    i = 9;
                    break;

                case 9:
                    as1[j] = s1;
                    as1 = as;
                    j = 11;
                    s = "";
                    i = 10;
                    break;

                case 10:
                    as1[j] = s1;
                    as1 = as;
                    j = 12;
                    s = "";
                    i = 11;
                    break;

                case 11:
                    as1[j] = s1;
                    as1 = as;
                    j = 13;
                    s = "";
                    i = 12;
                    break;

                case 12:
                    as1[j] = s1;
                    as1 = as;
                    j = 14;
                    s = "";
                    i = 13;
                    break;

                case 13:
                    as1[j] = s1;
                    as1 = as;
                    j = 15;
                    s = "";
                    i = 14;
                    break;

                case 14:
                    as1[j] = s1;
                    as1 = as;
                    j = 16;
                    s = "";
                    i = 15;
                    break;

                case 15:
                    as1[j] = s1;
                    as1 = as;
                    j = 17;
                    s = "";
                    i = 16;
                    break;

                case 16:
                    as1[j] = s1;
                    as1 = as;
                    j = 18;
                    s = "";
                    i = 17;
                    break;

                case 17:
                    as1[j] = s1;
                    as1 = as;
                    j = 19;
                    s = "";
                    i = 18;
                    break;

                case 18:
                    as1[j] = s1;
                    as1 = as;
                    j = 20;
                    s = "";
                    i = 19;
                    break;

                case 19:
                    as1[j] = s1;
                    as1 = as;
                    j = 21;
                    s = "";
                    i = 20;
                    break;

                case 20:
                    as1[j] = s1;
                    as1 = as;
                    j = 22;
                    s = "";
                    i = 21;
                    break;

                case 21:
                    as1[j] = s1;
                    as1 = as;
                    j = 23;
                    s = "";
                    i = 22;
                    break;

                case 22:
                    as1[j] = s1;
                    as1 = as;
                    j = 24;
                    s = "";
                    i = 23;
                    break;

                case 23:
                    as1[j] = s1;
                    as1 = as;
                    j = 25;
                    s = "";
                    i = 24;
                    break;

                case 24:
                    as1[j] = s1;
                    as1 = as;
                    j = 26;
                    s = "";
                    i = 25;
                    break;

                case 25:
                    as1[j] = s1;
                    as1 = as;
                    j = 27;
                    s = "";
                    i = 26;
                    break;

                case 26:
                    as1[j] = s1;
                    as1 = as;
                    j = 28;
                    s = "";
                    i = 27;
                    break;

                case 27:
                    as1[j] = s1;
                    as1 = as;
                    j = 29;
                    s = "";
                    i = 28;
                    break;

                case 28:
                    as1[j] = s1;
                    as1 = as;
                    j = 30;
                    s = "";
                    i = 29;
                    break;

                case 29:
                    as1[j] = s1;
                    as1 = as;
                    j = 31;
                    s = "";
                    i = 30;
                    break;

                case 30:
                    as1[j] = s1;
                    as1 = as;
                    j = 32;
                    s = "";
                    i = 31;
                    break;

                case 31:
                    as1[j] = s1;
                    as1 = as;
                    j = 33;
                    s = "";
                    i = 32;
                    break;

                case 32:
                    as1[j] = s1;
                    as1 = as;
                    j = 34;
                    s = "";
                    i = 33;
                    break;

                case 33:
                    as1[j] = s1;
                    as1 = as;
                    j = 35;
                    s = "";
                    i = 34;
                    break;

                case 34:
                    as1[j] = s1;
                    as1 = as;
                    j = 36;
                    s = "";
                    i = 35;
                    break;

                case 35:
                    as1[j] = s1;
                    as1 = as;
                    j = 37;
                    s = "";
                    i = 36;
                    break;

                case 36:
                    as1[j] = s1;
                    as1 = as;
                    j = 38;
                    s = "";
                    i = 37;
                    break;

                case 37:
                    as1[j] = s1;
                    f = as;
                    break decode;

                default:
                    as1[j] = s1;
                    as1 = as;
                    j = 1;
                    s = "";
                    i = 0;
                    break;
            }
        } while(true);
    }
}
