/*
 * Runs the app-server JMX collector against a real MBean on the platform server. A QueueStats bean
 * is registered in the jobtest domain before each test, the collector and rule context are wired
 * by hand, and the server locator is pointed at an empty temporary configuration folder. Metric
 * rules are applied to that context before poll is called. A registry subclass captures each
 * stored value in the reported map instead of passing it on. A proxy scheduler runs scheduled
 * Callables at once, so poll's results can be asserted as soon as it returns. The tests cover
 * reading an attribute twice as it changes, and an exclude rule that blocks an earlier include.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.AppServerContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeAccessor;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeCacheConfig;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeCollector;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeState;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxAttributeStateFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxDataSource;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MBeanMetricRuleFactory;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.MetricRegistryImpl;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereJmxService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.websphere.WebSphereServerDispatcher;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.controller.api.dto.jmx.JMXAttributeDefinition;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.ee.controller.api.dto.jmx.MBeanQuery;
import com.fenvetra.ee.util.spi.AgentSettings;
import com.fenvetra.ee.util.spi.EventContext;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.proto.MBeanQueryResult;
import com.fenvetra.util.org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import javax.inject.Provider;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppServerJmxCollectorTest {

    /**
     * This follows the standard MBean convention: the interface named after the class plus MBean
     * exposes getDepth as a readable attribute called Depth.
     */
    public interface QueueStatsMBean {
        int getDepth();
    }

    public static class QueueStats implements QueueStatsMBean {
        /**
         * Volatile so a value the test thread sets is seen even if the read happens on another
         * thread. It starts at 17, the first value the poll test expects.
         */
        volatile int depth = 17;

        public int getDepth() {
            return depth;
        }
    }

    /**
     * Builds a JDK dynamic proxy for a single interface, using the test class's loader.
     */
    static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(AppServerJmxCollectorTest.class.getClassLoader(), new Class<?>[] {type}, handler);
    }

    /*
     * The agent's scheduler cannot start as the code stands (its thread pool reads a system property whose name
     * is hidden); this one runs a query task at once and hands back its result, as the agent's does.
     */
    static EventContext runningScheduler() {
        return (EventContext) proxy(EventContext.class, new InvocationHandler() {
            public Object invoke(Object p, Method method, Object[] args) throws Exception {
                // Calls other than the schedule methods return null, and for a primitive return
                // type that would make the proxy throw.
                if (!method.getName().startsWith("schedule")) {
                    return null;
                }
                // The task runs on the calling thread inside schedule, so its effects are complete
                // before schedule returns. A task that is not a Callable is not run and gives a
                // null result.
                final Object result = args[0] instanceof Callable ? ((Callable<?>) args[0]).call() : null;
                return proxy(ScheduledTask.class, new InvocationHandler() {
                    public Object invoke(Object p, Method m, Object[] a) {
                        if (m.getName().equals("get")) {
                            return result;
                        }
                        // The returned task gives the Callable's result from get and answers true
                        // to every boolean method.
                        return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
                    }
                });
            }
        });
    }

    /**
     * The metric values the registry is handed; the metrics manager it passes them to cannot be built as the code
     * stands (its constructor reads a system property whose name is hidden).
     */
    final Map<String, Long> reported = new LinkedHashMap<String, Long>();

    private ObjectName name;
    /**
     * Set by collector() and used by the tests, so rules are applied to the same context the
     * collector reads.
     */
    private AppServerContext rules;
    /**
     * Removed in unregister. File.delete removes a folder only when it is empty and returns false
     * otherwise.
     */
    private File confDir;
    /**
     * A new bean for each test instance, so depth starts at 17 in every test.
     */
    private QueueStats bean = new QueueStats();

    @Before
    public void register() throws Exception {
        // Registered before each test and unregistered after it, because the platform server
        // refuses a second registration under the same name.
        name = new ObjectName("jobtest:type=Queue,name=orders");
        ManagementFactory.getPlatformMBeanServer().registerMBean(bean, name);
    }

    @After
    public void unregister() throws Exception {
        ManagementFactory.getPlatformMBeanServer().unregisterMBean(name);
        if (confDir != null) {
            confDir.delete();
        }
    }

    /**
     * Builds an enabled rule with one attribute definition, which maps an MBean attribute to a
     * metric name under an ObjectName pattern.
     */
    private static JMXMetricRule rule(long id, String pattern, String attribute, String metric) {
        JMXAttributeDefinition definition = new JMXAttributeDefinition();
        definition.setMbeanAttributeName(attribute);
        definition.setMetricName(metric);
        MBeanQuery query = new MBeanQuery();
        query.setMbeanPattern(pattern);
        JMXMetricRule rule = new JMXMetricRule();
        rule.setId(id);
        rule.setEnabled(true);
        rule.setMbeanQuery(query);
        rule.setAttributeDefinitions(new JMXAttributeDefinition[] {definition});
        return rule;
    }

    /** The collector and its rule store as the kernel joins them, with the servers the locator finds. */
    private AppServerJmxCollector collector() throws Exception {
        JmxConfig config = new JmxConfig();
        // Passes the running scheduler into the configuration and registers it through setInstance
        // before any collector part is built.
        AgentConfiguration2 configuration = new AgentConfiguration2(new AgentSettings(), runningScheduler());
        AgentConfiguration.setInstance(configuration);
        // Only store is overridden. It puts the value under the result's metric name in reported
        // and replaces any earlier value stored under that name.
        MetricRegistryImpl registry = new MetricRegistryImpl(null) {
            @Override
            public void store(MBeanQueryResult result, JmxAttributeState state, long value) {
                reported.put(result.getMetricName(), value);
            }
        };
        // Every config manager call returns null, so a method with a primitive return type would
        // fail inside the proxy.
        IConfigManager configManager = (IConfigManager) proxy(IConfigManager.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                return null;
            }
        });
        // The same registry and this context go into every part the collector is built from, so
        // rules applied to the context are seen by poll.
        rules = new AppServerContext(registry,
                new MBeanMetricRuleFactory(new JmxAttributeStateFactory(new JmxAttributeCacheConfig(configManager))));
        final JmxDataSource dataSource = new JmxDataSource();
        AppServerJmxCollector collector = new AppServerJmxCollector(registry, rules,
                new JmxAttributeCollector(rules, configuration, new AppServerSettings(config), registry, dataSource,
                        new JmxAttributeAccessor(), config),
                new WebSphereJmxService(rules, registry, config), new WebSphereServerDispatcher(rules, registry, config),
                dataSource, new CompletionListenerFactory(new Provider<JmxDataSource>() {
                    public JmxDataSource get() {
                        return dataSource;
                    }
                }).get(), config);

        // a configuration folder without server rules: the locator takes the servers the JVM has
        confDir = Files.createTempDirectory("jmx-conf").toFile();
        AgentRuntime runtime = (AgentRuntime) proxy(AgentRuntime.class, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                return m.getName().equals("getConfigDirectory") ? confDir.getPath() : null;
            }
        });
        // The locator reads the folder path from the proxy runtime, and every other runtime call
        // returns null.
        Map<String, java.util.Set<MBeanServer>> servers = new JmxServerLocator(Logger.getLogger("test"), runtime)
                .findServers();
        // The platform server must be listed under the key jobtest for the collector to reach the
        // bean. setServerMap then hands this map to the context.
        assertTrue(servers.get("jobtest").contains(ManagementFactory.getPlatformMBeanServer()));
        rules.setServerMap(servers);
        return collector;
    }

    @Test
    public void pollReadsTheAttributeOfEachMBeanTheRuleMatchesOnThePlatformServer() throws Exception {
        AppServerJmxCollector collector = collector();
        // The pattern matches the single registered bean, whose Depth is 17.
        rules.applyRules(new JMXMetricRule[] {rule(1L, "jobtest:type=Queue,*", "Depth", "Queue Depth")});

        collector.poll();
        // Exactly one value is expected, under one metric name. That name must end with a pipe and
        // the rule's metric name, and must contain the bean's name key value.
        assertEquals(1, reported.size());
        assertEquals(Long.valueOf(17L), reported.values().iterator().next());
        String metric = reported.keySet().iterator().next();
        assertTrue(metric, metric.endsWith("|Queue Depth") && metric.contains("orders"));

        // The second poll must read the bean again rather than reuse the first value. The map
        // keeps its single key, so the iterator gives the new value.
        bean.depth = 42;
        collector.poll();
        assertEquals(Long.valueOf(42L), reported.values().iterator().next());
    }

    @Test
    public void anExcludeRuleWhosePatternCoversTheRuleStopsItsReading() throws Exception {
        AppServerJmxCollector collector = collector();
        rules.applyRules(new JMXMetricRule[] {rule(1L, "jobtest:type=Queue,*", "Depth", "Queue Depth")});
        // The exclude pattern jobtest:type=Q* covers the include's pattern and is applied in a
        // later call. poll is then expected to report nothing.
        JMXMetricRule exclude = rule(2L, "jobtest:type=Q*", "Depth", "Queue Depth");
        exclude.setExclude(true);
        rules.applyRules(new JMXMetricRule[] {exclude});

        collector.poll();
        assertTrue(reported.isEmpty());
    }
}
