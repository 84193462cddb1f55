/*
 * Discovers the application servers on this machine, keeps their map and the JMX metric rules in a
 * shared AppServerContext, and polls the collector for metrics on a schedule. The constructor
 * registers with the aggregator and schedules run once, which stores the found servers and flags
 * their names for the next outgoing request. It also schedules TimeSpentLogTask to repeat. Polling
 * happens through timedRefresh and, after each metrics run ends, through MBeanRefreshTask
 * scheduled 10 ms later. Configuration requests go both ways: applyRequestSettings writes a poll
 * marker and the server names, and updateFromRequest removes and applies rules and records the
 * newest rule timestamp.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.ConfigListener;
import com.fenvetra.ee.agent.appagent.kernel.MetricsManager;
import com.fenvetra.ee.agent.appagent.kernel.ResourceRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.AppServerJmxCollector;
import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.JmxServerLocator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricManager;
import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricObserver;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.dto.jmx.JMXMetricRule;
import com.fenvetra.ee.rest.controller.request.NodeConfiguration;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public class JmxMetricService implements PeriodicTask, ConfigListener,
        MetricObserver
{
    private static final Logger logger;
    private final int retryLimit = 10;
    private AgentRuntime agentHook;
    /**
     * Volatile because MBeanRefreshTask reads it through getMbeanCollector on a scheduler thread.
     * It is assigned only at the end of the constructor, so update and timedRefresh check it for
     * null.
     */
    private volatile AppServerJmxCollector mbeanCollector = null;
    private final ScheduledTask refreshHandle;
    private final ResourceRegistry mbeanRegistry;
    /**
     * Set by the constructor and by applyConfig. It gates both the timing in timedRefresh and the
     * logging in TimeSpentLogTask.
     */
    private boolean timingEnabled = false;
    private ScheduledTask logHandle;
    /**
     * timedRefresh adds milliseconds here, and TimeSpentLogTask reads the total and then sets it
     * back to zero.
     */
    private AtomicInteger timeSpentMillis = new AtomicInteger(0);
    /**
     * run sets this to true after storing newly found servers. applyRequestSettings clears it once
     * it has copied the names, so the names go into only one request per discovery.
     */
    private volatile boolean namesDirty = false;
    /**
     * A value of -1 means no rule timestamp or poll interval has been recorded yet.
     * updateFromRequest sets this field, and applyRequestSettings reports it.
     */
    private long lastUpdated = -1;
    private final AppServerContext ruleStore;
    private final TaskScheduler scheduler;
    private final IConfigurationChannel configChannel;
    private final JmxConfig jmxConfig;


    /**
     * Observer registration happens before mbeanCollector is set. A run-end notification that
     * arrives in between is ignored because update checks the collector for null.
     */
    public JmxMetricService(
            AgentConfiguration2 agentConfig,
            MetricsManager mh,
            Map<String, String> jmxConfig,
            ResourceRegistry resourceRegistry,
            AppServerJmxCollector collector,
            AppServerContext ruleStore,
            IConfigurationChannel agentOrchestrationService,
            JmxConfig jmxConfiguration)
    {

        this.agentHook = mh;
        this.agentHook.getAggregator().addObserver(this);
        this.mbeanRegistry = resourceRegistry;
        this.configChannel = agentOrchestrationService;

        // Falls back to 120 maximum entries and 2 retries when the key is absent or not an
        // integer.
        jmxConfiguration.setMaxEntries(StringUtils.toIntOrDefault(jmxConfig.get(strings[13]), 120));
        jmxConfiguration.setRetryCount(StringUtils.toIntOrDefault(jmxConfig.get(strings[14]), 2));

        this.ruleStore = ruleStore;
        logger.info(strings[15] + jmxConfiguration.
                                                     getIntervalSeconds() +
                    strings[16]);
        scheduler = agentConfig.getTaskScheduler();
        // Runs this object's run method, which does server discovery, once after one configured
        // interval.
        refreshHandle = scheduler.schedule(this, jmxConfiguration.
                                                 getIntervalSeconds(),
                                           AgentTimeUnit.SECONDS);
        // Defaults to false when the key is absent. applyConfig can change the value later.
        timingEnabled = StringUtils
                .toBoolean(jmxConfig.get(strings[12]),
                           false);
        // The first log comes after one interval and then one every 60 seconds.
        logHandle = scheduler
                .scheduleRepeating(new TimeSpentLogTask(this), jmxConfiguration.
                        getIntervalSeconds(),
                                   60, AgentTimeUnit.SECONDS);
        this.mbeanCollector = collector;
        this.jmxConfig = jmxConfiguration;
    }


    /**
     * Sets the poll marker on the outgoing request: -1 for a registered node, -22 before any
     * timestamp is known, and otherwise lastUpdated. For example, if updateFromRequest last
     * recorded 250, an unregistered request carries 250.
     */
    @Override
    public void applyRequestSettings(NodeConfiguration request)
    {
        if (request.isRegistered())
        {
            request.setPollIntervalMs(-1);
        }
        else if (lastUpdated == -1)
        {
            request.setPollIntervalMs(-22);
        }
        else
        {
            request.setPollIntervalMs(lastUpdated);
        }
        if (namesDirty)
        {
            // Sends the keys of the stored server map as the allowed hosts.
            Set names = ruleStore.getServerMap().keySet();
            request.setAllowedHosts((String[]) names.toArray(new String[names.
                                                                  size()]));
            namesDirty = false;
        }
    }

    public AppServerContext getRuleStore()
    {
        return ruleStore;
    }

    /**
     * Locates the app servers on this machine and loads them into the rule store.
     */
    public void collectAndPublish()
    {
        // Does the same discovery as run, but without logging the server names or setting
        // namesDirty. It leaves the store unchanged when the locator returns null.
        Map servers =
                new JmxServerLocator(logger, mbeanRegistry).findServers();
        if (ruleStore != null && servers != null)
        {
            logger.info(strings[11]);
            ruleStore.setServerMap(servers);
        }
    }

    /**
     * Removes the rules of the JMX_CONFIG tiers first, so rules in the same request are applied
     * after that removal. It then applies both rule arrays and keeps the newest lastUpdated.
     */
    @Override
    public void updateFromRequest(NodeConfiguration request)
    {
        // Long.MIN_VALUE marks that no rule was seen. This local shadows the field until the end
        // of the method.
        long lastUpdated = Long.MIN_VALUE;

        Map tiers = request.getTierIdsByName();
        if (null != tiers)
        {
            Set tierSet = (Set) tiers.get(EntityType.JMX_CONFIG.name());
            if (null != tierSet && tierSet.size() > 0)
            {
                ruleStore.removeRules(tierSet);
            }
        }

        JMXMetricRule[] rules = request.getJmxMetricRules();
        if (null != rules && rules.length > 0)
        {
            ruleStore.applyRules(rules);
            for (JMXMetricRule rule : rules)
            {
                if (rule.getLastUpdated() > lastUpdated)
                {
                    lastUpdated = rule.getLastUpdated();
                }
            }
        }
        rules = request.getJmxMetricRuleSet();
        if (null != rules && rules.length > 0)
        {
            ruleStore.applyRules(rules);
            for (JMXMetricRule rule : rules)
            {
                if (rule.getLastUpdated() > lastUpdated)
                {
                    lastUpdated = rule.getLastUpdated();
                }
            }
        }
        // The field keeps its old value when neither array held any rules.
        if (lastUpdated != Long.MIN_VALUE)
        {
            this.lastUpdated = lastUpdated;
        }
        long pollInterval = request.getPollIntervalMs();
        // A positive poll interval overrides the rule timestamp. Rules stamped 100 and 250 with an
        // interval of 0 leave 250; with an interval of 30000 the field becomes 30000.
        if (pollInterval > 0)
        {
            this.lastUpdated = pollInterval;
        }
        if (logger.isDebugEnabled())
        {
            logger.debug(strings[1] +
                         this.lastUpdated + strings[0] + pollInterval);
        }
    }

    @Override
    public void update(Observable observable, Object o)
    {
        // Reacts only to the run-end signal and only once a collector exists. It schedules the
        // poll 10 ms later instead of polling on the notifying thread.
        if (o == MetricManager.RUN_END && null != mbeanCollector)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[2]);
            }
            scheduler.schedule(refreshTask, 10, AgentTimeUnit.MILLISECONDS);
        }
    }

    @Override
    public void applyConfig(Map<String, String> stringStringMap)
    {
        // Keeps the current setting when the key is absent.
        timingEnabled = StringUtils
                .toBoolean(stringStringMap.get(strings[3]),
                           timingEnabled);
    }

    @Override
    public void timedRefresh()
    {
        // Skips polling entirely until the configuration channel is initialized and the agent is
        // enabled.
        if (!configChannel.isInitializedAndAgentEnabled())
        {
            return;
        }
        // ts stays 0 when timing is disabled, and the check on ts below then skips accumulation.
        long ts = 0l;
        if (timingEnabled)
        {
            ts = System.currentTimeMillis();
        }
        if (mbeanCollector != null)
        {
            mbeanCollector.poll();
        }
        if (ts > 0)
        {
            // Adds the elapsed milliseconds, cast to int, to the shared counter.
            timeSpentMillis.addAndGet((int) (System.currentTimeMillis() - ts));
        }
    }

    @Override
    public void run()
    {
        // Catches any Throwable so that a discovery failure is logged and does not reach the
        // scheduler.
        try
        {
            JmxServerLocator jmxLocator =
                    new JmxServerLocator(logger, mbeanRegistry);
            Map servers =
                    jmxLocator.findServers();
            StringBuilder names = new StringBuilder();
            Set<String> servname = servers.keySet();

            // Only a non-empty result replaces the stored server map. An empty result logs an
            // error and leaves the previous map in place.
            if (servname.size() > 0)
            {
                logger.info(strings[7] +
                            jmxLocator.getServerName() + strings[4]);
                TransactionMonitor monitor = AgentContext.getTransactionMonitor();
                // Records the server name as the version on the transaction monitor when one with
                // server info is available.
                if (monitor != null && monitor.getServerInfo() != null)
                    {
                        monitor.getServerInfo().setServerVersion(jmxLocator.getServerName());
                    }
                names.append(strings[5]);
                for (String name : servname)
                {
                    // Each name is followed by the separator text strings[10].
                    names.append(name).append(strings[10]);
                }
                names.append("");
                logger.info(names.toString());
                ruleStore.setServerMap(servers);
                // Set after setServerMap so that the next applyRequestSettings reads the new keys.
                namesDirty = true;
                logger.info(strings[9]);
            }
            else
            {
                logger.error(strings[8]);
            }
        }
        catch (Throwable e)
        {
            logger.error(strings[6], e);
        }
    }


    @Override
    public void cancel()
    {
        // Disables the initial discovery task and the repeating time log.
        refreshHandle.setEnabled(false);
        logHandle.setEnabled(false);
    }

    /**
     * The field initializer runs before the constructor body, so the task exists before update can
     * first use it.
     */
    private PeriodicTask refreshTask = new MBeanRefreshTask(this);

    private static final String[] strings;

    /**
     * Fills the text table indexed by the methods above, then creates the logger. Indexes 3, 12,
     * 13 and 14 serve as configuration keys, and the rest are log text.
     */
    static
    {
        strings = new String[] {
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode("")
        };
        logger = Logger.getLogger(decode(""));
    }

    // Reverses the XOR obfuscation applied to this class's string literals.
    private static String decode(String encoded)
    {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int key;
            // The key cycles through five values by character position, so position 5 uses the
            // same key as position 0. Applying the same XOR twice restores the input.
            switch (index % 5)
            {
                case 0:
                    key = 43;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 26;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Package-private accessors that let MBeanRefreshTask and TimeSpentLogTask read this class's
     * private state.
     */
    static AppServerJmxCollector getMbeanCollector(
            JmxMetricService jmxMetricService)
    {
        return jmxMetricService.mbeanCollector;
    }

    static Logger getLogger()
    {
        return logger;
    }

    static boolean isTimingEnabled(JmxMetricService jmxMetricService)
    {
        return jmxMetricService.timingEnabled;
    }

    static JmxConfig getJmxConfig(JmxMetricService jmxMetricService)
    {
        return jmxMetricService.jmxConfig;
    }

    static AtomicInteger getTimeSpent(JmxMetricService jmxMetricService)
    {
        return jmxMetricService.timeSpentMillis;
    }
}
