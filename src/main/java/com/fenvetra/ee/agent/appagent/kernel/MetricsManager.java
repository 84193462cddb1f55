/*
 * Builds and owns the agent's metric pipeline. The constructor creates a controller connection,
 * then a metric-generation service that sends through that connection's metric sender and reads
 * from the connection as its source. It also registers the service under two config keys. The
 * record methods all pass through recordValue or recordStatistics into createDefaultMetric, which
 * looks the metric up in the service's registry and reports the value. Lifecycle calls are split
 * between the two objects: start and stop go to the service, while flush and reset go to the
 * controller connection.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.config.ConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.EventBuffer;
import com.fenvetra.ee.agent.commonservices.metricgeneration.MetricGenerationService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregationEventListener;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.Metric;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricAggregatorType;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricCreationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinition;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricDefinitionException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.MetricClusterRollupType;
import com.fenvetra.ee.controller.api.constants.MetricHoleHandlingType;
import com.fenvetra.ee.controller.api.constants.MetricTimeRollupType;
import com.fenvetra.ee.util.PropertyUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MetricsManager implements AgentRuntime {
    /**
     * Assigned in the static block at the end of the class. Class initialization finishes before
     * any constructor runs, so the constructor's LoggerAdapter never sees it unset.
     */
    private static Logger logger;
    /**
     * Passed to PropertyUtil.getInt as the default for the frequency handed to
     * AggregationEventListener.
     */
    public static final int DEFAULT_PERIOD = 5000;

    /**
     * These three values are fixed and passed as-is to MetricGenerationService. 60000 milliseconds
     * is one minute. No shown code changes them after construction.
     */
    private int intervalMillis = 60000;
    private int bufferSize = 60;
    private int rollupCount = 3;

    protected MetricGenerationService aggregator;
    protected ControllerConnection controller;
    protected IConfigurationChannel configChannel;
    private final PausableScheduler scheduler;
    private static final String[] STRINGS;

    @Inject
    public MetricsManager(IConfigManager configManager, AgentContext5 agentContext, AgentConfiguration2
                                  agentConfiguration) {
        // A snapshot of the shared counter, taken before the wiring below. It is checked only at
        // the end of the constructor.
        int guardCounter = DynamicRulesManager_Factory.guardCounter;
        this.configChannel = configManager.getIConfigChannel();
        this.scheduler = new PausableScheduler(agentConfiguration);
        LoggerAdapter metricLogger = new LoggerAdapter(logger);
        int frequency = PropertyUtil.getInt(STRINGS[8], DEFAULT_PERIOD);

        EventBuffer eventBuffer = agentContext.getEventBuffer();

        // The connection must exist before the service, because the service takes
        // controller.getMetricSender() as an argument.
        this.controller = new ControllerConnection(configChannel, metricLogger,
                configChannel.getControllerPort(), configChannel.getControllerHost(), eventBuffer);

        // The same listener is registered on the config channel and passed into the service, so
        // both share one instance.
        AggregationEventListener listener = new AggregationEventListener(metricLogger, eventBuffer, frequency);
        configChannel.addEventListener(listener);

        this.aggregator = new MetricGenerationService(bufferSize, rollupCount, intervalMillis,
                metricLogger, configChannel.getSkewHandler(), controller.getMetricSender(),
                listener, false, agentConfiguration);

        this.aggregator.setMetricSource(controller);
        // One service instance listens under two different config keys.
        ConfigManager.getInstance().addListener(STRINGS[10], this.aggregator);
        ConfigManager.getInstance().addListener(STRINGS[9], this.aggregator);
        // When the snapshot is nonzero, the shared flowToggle flips. RulesConfigWatcherFactory
        // reads that toggle to decide whether to bump flowCounter.
        if (guardCounter != 0) {
            DynamicRulesManager_Factory.flowToggle = !DynamicRulesManager_Factory.flowToggle;
        }
    }

    @Override
    public MetricRegistry getRegistry() {
        // Both createMetric and createDefaultMetric obtain metrics through this registry.
        return this.aggregator.getAggregator();
    }

    @Override
    public void flush() {
        controller.flush();
    }

    @Override
    public void reset() {
        controller.reset();
    }

    @Override
    public Metric createMetric(String name, MetricAggregatorType aggregator,
                          MetricTimeRollupType timeRollup, MetricClusterRollupType clusterRollup,
                          MetricHoleHandlingType holeHandling) throws
            MetricCreationException,
            MetricGenerationException,
            MetricDefinitionException {

        // Unlike createDefaultMetric, this uses the caller's hole handling. Creation exceptions
        // also propagate to the caller here instead of being logged.
        MetricDefinition metricDefinition = new MetricDefinition(name, aggregator, timeRollup, clusterRollup,
                holeHandling);

        return this.aggregator.getAggregator().getMetric(metricDefinition);
    }

    @Override
    public PausableScheduler getScheduler() {
        return this.scheduler;
    }

    @Override
    public void start() {
        this.aggregator.start();
    }

    @Override
    public void stop() {
        this.aggregator.stop();
    }

    @Override
    public String getConfigDirectory() {
        // Joins the install directory and the conf directory name with the platform separator, for
        // example "/opt/agent" + "/" + the conf name.
        return AgentContext2.getInstance().getAgentInstallDir() + File.separator + JavaAgent.confDirName;
    }

    @Override
    public MetricGenerationService getAggregator() {
        return this.aggregator;
    }

    @Override
    public void recordAverage(String name, long value) {
        // Average aggregation and average time rollup, with clusters rolled up as INDIVIDUAL.
        recordValue(name, value, MetricAggregatorType.AVERAGE, MetricTimeRollupType.AVERAGE,
                MetricClusterRollupType.INDIVIDUAL);
    }

    @Override
    public void recordSum(String name, long value) {
        // Sum aggregation and sum time rollup, with clusters rolled up as COLLECTIVE.
        recordValue(name, value, MetricAggregatorType.SUM, MetricTimeRollupType.SUM, MetricClusterRollupType.COLLECTIVE);
    }

    @Override
    public void recordObservation(String name, long value) {
        // Observation aggregation with CURRENT time rollup, so only the latest value is used over
        // time.
        recordValue(name, value, MetricAggregatorType.OBSERVATION, MetricTimeRollupType.CURRENT,
                MetricClusterRollupType.COLLECTIVE);
    }

    @Override
    public void recordStatistics(String name, long value, long min,
                                 long max, long sum, MetricAggregatorType aggregatorType,
                                 MetricTimeRollupType rollupType, MetricClusterRollupType clusterRollupType) {
        // Both exception types are logged as warnings and swallowed, so callers never see a
        // failure. If the metric lookup throws, report is never reached.
        try {
            Metric metric = createDefaultMetric(name, aggregatorType,
                    rollupType, clusterRollupType);

            // The debug message is only built when debug logging is on, which avoids the string
            // concatenation on every call.
            if (logger.isDebugEnabled()) logger.debug(STRINGS[4] + name + STRINGS[5] + value + "");
            // The four-value report carries a precomputed value, min, max and sum in one call.
            metric.report(value, min, max, sum);
        }
        catch (MetricGenerationException mge) {
            logger.warn(STRINGS[6] + name + "", mge);
        }
        catch (MetricDefinitionException mde) {
            logger.warn(STRINGS[7] + name + "", mde);
        }
    }

    @Override
    public void recordValue(String name, long value, MetricAggregatorType aggregatorType,
                            MetricTimeRollupType rollupType, MetricClusterRollupType clusterRollupType) {

        try {
            Metric metric = createDefaultMetric(name, aggregatorType,
                    rollupType, clusterRollupType);

            if (logger.isDebugEnabled()) logger.debug(STRINGS[2] + name + STRINGS[1] + value + "");
            // The single-value report leaves min, max and sum to the metric itself.
            metric.report(value);
        }
        catch (MetricGenerationException mge) {
            logger.warn(STRINGS[0] + name + "", mge);
        }
        catch (MetricDefinitionException mde) {
            logger.warn(STRINGS[3] + name + "", mde);
        }
    }

    /**
     * Every metric created through the record methods uses REGULAR_COUNTER hole handling.
     */
    private Metric createDefaultMetric(
            String name, MetricAggregatorType aggregatorType, MetricTimeRollupType rollupType,
            MetricClusterRollupType
                    clusterRollupType)
            throws
            MetricDefinitionException,
            MetricGenerationException {
        MetricDefinition metricDefinition =
                new MetricDefinition(name, aggregatorType, rollupType, clusterRollupType,
                        MetricHoleHandlingType.REGULAR_COUNTER);

        return getRegistry().getMetric(metricDefinition);
    }

    static {
        // The only static initializer, placed after both static fields are declared. It fills
        // STRINGS and the logger before any instance exists.
        STRINGS = new String[]{
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode("")
        };
        logger = Logger.getLogger(decode(""));
    }

    // String constants are kept masked and unmasked when the class loads.
    private static String decode(String masked) {
        // Each character is XORed with a key picked by its index mod 5, cycling through 98, 72,
        // 38, 90 and 42. For example, index 9 gives 9 % 5 = 4, so the key is 42. Applying it twice
        // restores the input.
        char[] chars = masked.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 5) {
                case 0:
                    mask = 98;
                    break;
                case 1:
                    mask = 72;
                    break;
                case 2:
                    mask = 38;
                    break;
                case 3:
                    mask = 90;
                    break;
                default:
                    mask = 42;
                    break;
            }
            chars[index] = (char) (chars[index] ^ mask);
        }
        return new String(chars).intern();
    }
}
