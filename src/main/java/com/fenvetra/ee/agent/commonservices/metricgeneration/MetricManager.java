/*
 * Owns one agent's metric pipeline: it builds a MetricProcessor and a MetricCollectorTask,
 * schedules both unless the agent type is DB_AGENT, and gives them the logger, skew-adjusted
 * clock, registry, queue threshold and runtime flags through MetricContext. The collector pulls
 * merged metrics from the registry and enqueues batches. The processor calls filterMetrics and
 * publish here, which either sequence the entries or hand them to the current MetricGenerator.
 * Runtime switches arrive through updateConfig and setActive, and shutdown and finalize cancel
 * both schedules.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.AgentService;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricCollector;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricGenerator;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricRegistry;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.configuration.AgentConfiguration2;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.logging.Logger2;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.spi.TaskScheduler;
import com.fenvetra.ee.util.string.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MetricManager implements AgentService, MetricContext {

    private final static String TAG = "";
    private static final String[] strings;
    /**
     * Plain Objects with no equals of their own, so observers can tell the two markers apart only
     * by identity.
     */
    public static final Object RUN_END;
    public static final Object RUN_START;
    /**
     * Static and mutable: the last static block sets them to 40000 and 10000, and each constructor
     * reads them when it schedules tasks.
     */
    public static int collectionPeriod;
    public static int defaultInterval;
    public final String prefix = strings[5];
    public final String suffix = strings[10];
    private final MetricRegistry aggregator;
    private final int agentId;
    private final SkewHandler clock;
    private final int threshold;
    private final MetricProcessor processor;
    public int flushInterval;
    private Logger2 logger;
    private boolean enabled;
    /**
     * Last sequence number handed out by publish; it carries over across batches and start does
     * not reset it.
     */
    private long counter;
    /**
     * Written by updateConfig and read by scheduled tasks on other threads; volatile makes each
     * write visible to those threads without locking.
     */
    private volatile boolean agentEnabled = true;
    private volatile boolean eventsEnabled = true;
    private volatile boolean running;
    private ScheduledTask processorSchedule;
    private ScheduledTask collectorSchedule;
    private MetricGenerator metricSource;
    private MetricCollectorTask collector;

    public MetricManager( int agentId, int threshold, int delay, Logger2 logger, SkewHandler clock, AgentType agentType, MetricRegistry aggregator,boolean agentEnabled)
    {
        // Delegates to the full constructor, with the configuration singleton supplying both
        // schedulers.
        this(agentId,threshold,delay,logger,clock,agentType,aggregator, agentEnabled,AgentConfiguration.getInstance());
    }

    public MetricManager( int agentId, int threshold, int delay, Logger2 logger, SkewHandler clock, AgentType agentType, MetricRegistry aggregator, boolean agentEnabled, AgentConfiguration2 agentConfig) {
        this.agentId = agentId;
        this.logger = logger;
        this.clock = clock;
        this.aggregator = aggregator;
        this.threshold = threshold;


        logger.debug(strings[6] + aggregator.getName() + strings[8] + agentId + strings[7] + threshold + strings[9] + delay + "");

        // Created before the collector is scheduled, so any collector run that calls getProcessor
        // finds a processor.
        this.processor = new MetricProcessor(this,agentType);
        flushInterval = readFlushInterval();

        TaskScheduler processorScheduler=agentConfig.getProcessingScheduler();

        if (agentType!=AgentType.DB_AGENT) { // processing is not scheduled here for the Database Agent
            processorSchedule = processorScheduler.schedule(processor, flushInterval, flushInterval, AgentTimeUnit.MILLISECONDS);
        }

        TaskScheduler collectorScheduler=agentConfig.getCollectionScheduler();
        collector = new MetricCollectorTask(this);

        if (agentType!=AgentType.DB_AGENT) {
            // The collector gets collectionPeriod (40000 ms by default) and the caller's delay,
            // while the processor gets flushInterval for both timing arguments.
            collectorSchedule = collectorScheduler.schedule(collector, collectionPeriod, delay, AgentTimeUnit.MILLISECONDS);
        }

        // Runs last, so start's clearing of the processor queue and reset of the registry happen
        // only after both tasks exist.
        setActive(agentEnabled);
    }

    /**
     * A parsed system property value gets 1000 ms added, so "5000" gives 6000. An absent property
     * keeps defaultInterval unchanged, and an unparseable one is logged and also keeps it.
     */
    private int readFlushInterval() {
        int interval = defaultInterval;
        String intervalString = SystemHelper.getSystemProperty(strings[15]);
        if (intervalString != null) {
            try {
                interval = Integer.parseInt(intervalString);
                interval += 1000;
            } catch (NumberFormatException e) {
                if (logger != null)
                    logger.error(String.format(strings[13], strings[14], intervalString));
            }
        }
        return interval;
    }

    @Override
    public void setMetricSource(final MetricGenerator metricSource) {
        this.metricSource = metricSource;
    }

    @Override
    public MetricGenerator getMetricSource() {
        return metricSource;
    }

    @Override
    public void updateConfig(String name, String value) {
        // Any other name is ignored; the early return keeps the second key check from running once
        // the first key matches.
        if (name.equals(strings[16])) {
            // agent enable/disable
            agentEnabled = StringUtils.toBoolean(value, true);
            return;
        }
        if (name.equals(strings[17])) {
            // events enable/disable
            eventsEnabled = StringUtils.toBoolean(value, true);
        }
    }

    /**
     * Discards queued batches and registry state, so anything collected before the call is lost.
     */
    public void start() {
        running = true;
        processor.clear();
        aggregator.reset();
    }

    public void stop() {
        running = false;
    }

    public void setActive(boolean active) {
        logger.info(strings[3] + (active ? strings[1] : strings[2]) + strings[4]);
        if (active) {
            start();
        } else {
            stop();
        }
    }

    @Override
    public List<MetricEntry> filterMetrics(MetricBatch metrics, List<MetricEntry> drops) {
        MetricEntry[] allMetricsForThisBatch = metrics.getMerger().getAggregates();
        List<MetricEntry> eventMetrics = new ArrayList<MetricEntry>();
        if (allMetricsForThisBatch.length > 0) {
            for (MetricEntry mv : allMetricsForThisBatch) {
                if (mv.getValue().getStartTime() == 0L) {
                    if (logger.isDebugEnabled()) {
                        logger.debug(strings[11] + mv.getDefinition().getName());
                    }
                    eventMetrics.add(mv);
                } else {
                    if (logger.isDebugEnabled())
                        logger.debug(strings[12] + mv.getDefinition().getName());
                    drops.add(mv);
                }
            }
        }
        return eventMetrics;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public MetricCollector getAggregation() {
        return aggregator;
    }

    @Override
    public Logger2 getLogger() {
        return logger;
    }

    @Override
    public SkewHandler getClock() {
        return clock;
    }

    @Override
    public MetricProcessor getProcessor() {
        return processor;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean isAgentEnabled() {
        return agentEnabled;
    }

    @Override
    public boolean isEventsEnabled() {
        return eventsEnabled;
    }

    @Override
    public int getThreshold() {
        return threshold;
    }

    @Override
    public int getAgentId() {
        return agentId;
    }
	
	@Override
	public MetricRegistry getAggregator()
	{
		return aggregator;
	}

    @Override
    public void publish(List<MetricEntry> filter) throws MetricGenerationException {
        // When enabled is true, entries only get consecutive sequence numbers from the shared
        // counter and nothing reaches the generator. With the counter at 7, a three-entry list
        // gets 8, 9 and 10.
        if (enabled) {
            for (MetricEntry entry : filter) {
                // sequence
                entry.getValue().setSequence(++counter);
            }
            return;
        }
        // A null or empty list skips the generator. A non-empty list needs setMetricSource to have
        // been called, because metricSource is dereferenced directly.
        if (filter != null && filter.size() > 0) {
            metricSource.generate(filter, aggregator);
        }
    }

    public void addObserver(MetricCollectionObserver observer) {
        // Observers attach to the collector task, so they receive RUN_START and RUN_END, not the
        // processor's per-batch notifications.
        collector.addObserver(observer);
    }

    @Override
    public void shutdown() {
        if (logger.isInfoEnabled()) {
            logger.info(strings[0]);
        }
        // start sets running and clears the processor queue and the registry before the schedules
        // are cancelled, so queued batches are discarded rather than flushed.
        start();
        if (collectorSchedule != null) {
            collectorSchedule.cancel(true);
        }
        if (processorSchedule != null) {
            processorSchedule.cancel(true);
        }
    }

    /**
     * Cancels both schedules when the instance is collected. Any Throwable, including one from
     * super.finalize, is swallowed so that finalization does not fail.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            try {
                super.finalize();
            } finally {
                if (collectorSchedule != null) {
                    collectorSchedule.cancel(true);
                }
                if (processorSchedule != null) {
                    processorSchedule.cancel(true);
                }
            }
        } catch (Throwable e) {
            // ignored
        }
    }
	
    // decode the string table
    static {
        String[] strr = new String[18];
        strr[0] = "";
        strr[1] = "";
        strr[2] = "";
        strr[3] = "";
        strr[4] = "";
        strr[5] = "";
        strr[6] = "";
        strr[7] = "";
        strr[8] = "";
        strr[9] = "";
        strr[10] = "";
        strr[11] = "";
        strr[12] = "";
        strr[13] = "";
        strr[14] = "";
        strr[15] = "";
        strr[16] = "";
        strr[17] = "";

        char decrypted;
        int index;

        // Each character is XORed with one of five keys chosen by its position modulo 5, and the
        // resulting string is interned.
        for (int i = 0; i < strr.length; i++) {
	    char[] strChr = strr[i].toCharArray();
	    int strLen = strChr.length;
	    for (int strIdx = 0; strLen > strIdx; strIdx++) {
	        decrypted = strChr[strIdx];
		switch (strIdx % 5) {
		case 0:
		    index = 85;
		    break;
		case 1:
		    index = 98;
		    break;
		case 2:
		    index = 33;
		    break;
		case 3:
		    index = 93;
		    break;
		default:
		    index = 117;
		    break;
		}
		strChr[strIdx] = ((char) (decrypted ^ index));
	    }
	    strr[i] = new String(strChr).intern();
	}

        strings = strr;
        // The run markers are created in the same static block, after the string table.
        RUN_END = new Object();
        RUN_START = new Object();
    }

    static {
	// Static blocks run in order before any instance exists, so these defaults are in place when a
	// constructor reads them.
	defaultInterval = 10000;
	collectionPeriod = 40000;
    }
}
