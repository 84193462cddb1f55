package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregationListener;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.javaspecific.LongCounter;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ClockSource;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Background service which collects transaction data and then periodically
 * reports the data.
 */
public class BackgroundTransactionDataReporter implements PeriodicTask, AggregationListener {
    static Logger logger = Logger.getLogger(decode(""));

    /** Messages and property names, stored in encoded form */
    private static final String[] STRINGS = {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode("") };

    private final BackgroundTransactionDataReporterQueueType queueType;

    //region Shared State
    /**
     * If true then drained items are recycled through per-thread queues
     */
    private boolean useThreadQueues;
    /**
     * Blocking queues used when reporting in queued mode
     */
    private ArrayList<BlockingQueue<QueuedMetric>> queues;
    /** Ring buffers for sequenced metric values */
    private volatile SequencedRingBuffer[] ringBuffers;

    /** Number of ring buffers */
    private volatile int bufferCount;
    /** Counter for round-robin index */
    private volatile int offerCounter;
    //endregion

    /** Indicates if the reporter background task is running */
    private volatile boolean started;
    /** Periodic task associated with the background reporter */
    private ScheduledTask scheduledTask;

    //region Task State
    /** Buffers for sequence values during draining */
    private long[] pendingSequences;
    /** Buffers for metric values during draining */
    private MetricAggregator[] pendingValues;
    /** Num operations before we reconsider capacity */
    private static final int cleanupPeriod = 50;
    /** Num flushes since capacity was last reconsidered */
    private int cleanupCounter;
    /** Gradual scaling factors */
    private static final float[][] growthThresholds = new float[][] {
            {0, 1.25f}, {.02f, 1.5f}, {.1f, 2.0f}, {.25f, 3.0f},
            {.5f, 5.0f}, {.75f, 7.5f}, {1.0f, 10.0f} };
    //endregion

    //region - Configuration
    /** Maximum number of buffers before count is not expanded */
    private int maxBufferCount;
    /** Capacity of each blocking queue */
    private int queueCapacity;
    /** Requested capacity of each shared ring buffer */
    private int bufferCapacity;
    //endregion

    /** Counts offers to the ring buffers */
    private ClockSource reportCounter = new LongCounter();
    /** Counts offers that had to wait for space in a ring buffer */
    private ClockSource overflowCounter = new LongCounter();

    /** Per-thread queue of recyclable items */
    private ThreadLocal<ConcurrentLinkedQueue<QueuedMetric>> threadQueues;
    /** Maps threads to their recycle queues */
    private ThreadQueueRegistry threadQueueRegistry;

    public BackgroundTransactionDataReporter() {
        queueType = resolveQueueType();
        // load properties
        bufferCount = StringUtils.toIntOrDefault(SystemHelper.getSystemProperty(STRINGS[11]), 20);
        // initialize storage
        switch (queueType) {
            case circular:
                maxBufferCount = StringUtils.toIntOrDefault(SystemHelper.getSystemProperty(STRINGS[12]), 50);
                bufferCapacity = StringUtils.toIntOrDefault(SystemHelper.getSystemProperty(STRINGS[10]), 100);
                // initialize shared buffer storage
                ringBuffers = new SequencedRingBuffer[bufferCount];
                for (int i = 0; i < bufferCount; i++) {
                    ringBuffers[i] = new SequencedRingBuffer(bufferCapacity);
                }

                break;
            case queued:
                queues = new ArrayList<BlockingQueue<QueuedMetric>>(bufferCount);
                queueCapacity = StringUtils.toIntOrDefault(SystemHelper.getSystemProperty(STRINGS[13]), 50000);
                for (int i = 0; i < bufferCount; i++) {
                    queues.add(i, new ArrayBlockingQueue<QueuedMetric>(queueCapacity));
                }
                useThreadQueues = StringUtils.toBoolean(SystemHelper.getSystemProperty(STRINGS[9]), false);
                // see if per-thread queues are required
                if (useThreadQueues) {
                    threadQueues = new ThreadLocal<ConcurrentLinkedQueue<QueuedMetric>>();
                    threadQueueRegistry = new ThreadQueueRegistry();
                }
                break;
        }
    }

    /** XOR-decodes a string stored in encoded form */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 5;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 123;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    private BackgroundTransactionDataReporterQueueType resolveQueueType() {
        String configured = SystemHelper.getSystemProperty(STRINGS[7]);
        if (configured != null) {
            BackgroundTransactionDataReporterQueueType t = EnumUtil.parseEnum(BackgroundTransactionDataReporterQueueType.class, configured);
            if (t == null) {
                logger.warn(STRINGS[8] + configured + STRINGS[6]);
                return BackgroundTransactionDataReporterQueueType.circular;
            }

            return t;
        }

        return BackgroundTransactionDataReporterQueueType.circular;
    }

    @Override
    public void record(long timestamp, MetricAggregator metricGenerator) {
        if (!started) {
            start();
        }
        switch (queueType) {
            case queued:
                offerToQueue(timestamp, metricGenerator);
                if (DynamicRulesManager_Factory.loopFlag != 0) {
                    offerToBuffer(timestamp, metricGenerator);
                }
                break;
            case circular:
                offerToBuffer(timestamp, metricGenerator);
                break;
        }

        if (logger.isTraceEnabled()) {
            logger.trace(STRINGS[5]);
        }
    }

    private void offerToQueue(long timestamp, MetricAggregator metricGenerator) {
        QueuedMetric item = null;
        int loopFlag = DynamicRulesManager_Factory.loopFlag;
        if (useThreadQueues) {
            // per-thread queue to record to
            ConcurrentLinkedQueue<QueuedMetric> pt = threadQueues.get();
            if (pt == null) {
                pt = new ConcurrentLinkedQueue<QueuedMetric>();
                threadQueues.set(pt);
                threadQueueRegistry.register(Thread.currentThread(), pt);
            }
            // reuse a pooled item if one is available
            if (pt.isEmpty()) {
                item = new TimedMetric(timestamp, metricGenerator, Thread.currentThread());
                if (loopFlag != 0) {
                    item = pt.remove();
                    item.set(timestamp, metricGenerator);
                }
            } else {
                item = pt.remove();
                item.set(timestamp, metricGenerator);
            }
            if (loopFlag == 0) {
                queues.get(nextQueueIndex()).offer(item);
                return;
            }
        }
        // no per-thread pool so create an item without an owning thread
        item = new TimedMetric(timestamp, metricGenerator, null);
        queues.get(nextQueueIndex()).offer(item);
    }

    private void offerToBuffer(long timestamp, MetricAggregator metricGenerator) {
        reportCounter.increment();
        // the index first: a grown count is written after its array, so the array read next holds the index
        final int index = nextQueueIndex();
        if (ringBuffers[index].offer(timestamp, metricGenerator)) {
            overflowCounter.increment();
        }
    }

    private int nextQueueIndex() {
        // spread data across the queues or ring buffers evenly
        int index = (offerCounter++) % bufferCount;
        if (index < 0) {
            index = -index;
        }

        return index;
    }

    /**
     * Drains the queues or the ring buffers, depending on the queue type.
     */
    @Override
    public void run() {
        switch (queueType) {
            case queued:
                drainAllQueues();
                if (DynamicRulesManager_Factory.loopFlag == 0) {
                    return;
                }
            case circular:
                flushBuffers();
                break;
        }
    }

    private void drainAllQueues() {
        int loopFlag = DynamicRulesManager_Factory.loopFlag;
        for (BlockingQueue<QueuedMetric> mq : queues) {
            drainQueue(mq);
            if (loopFlag != 0) {
                return;
            }
        }
    }

    private void drainQueue(final BlockingQueue<QueuedMetric> mq) {
        int loopFlag = DynamicRulesManager_Factory.loopFlag;
        final List<QueuedMetric> drained = new java.util.ArrayList<QueuedMetric>(mq.size());
        mq.drainTo(drained);

        for (QueuedMetric metric : drained) {
            // update the value
            metric.apply();
            if (useThreadQueues) {
                // return drained item to the recycled queue
                ConcurrentLinkedQueue<QueuedMetric> tq = threadQueueRegistry.queueFor(metric.getThread());
                if (tq != null) {
                    tq.add(metric);
                }
            }

            if (loopFlag != 0) {
                break;
            }
        }
    }

    private void flushBuffers() {
        int loopFlag = DynamicRulesManager_Factory.loopFlag;
        if (logger.isTraceEnabled()) {
            logger.trace(STRINGS[0]);
        }

        final SequencedRingBuffer[] copyRings = ringBuffers;
        // loop across all service rings to push results to aggregators
        for (SequencedRingBuffer store : copyRings) {
            drainBuffer(store);
            if (loopFlag != 0) {
                break;
            }
        }

        if (cleanupCounter++ >= cleanupPeriod) {
            maybeAdjustCapacity();
            cleanupCounter = 0;
        }
    }

    private void drainBuffer(final SequencedRingBuffer store) {
        int loopFlag = DynamicRulesManager_Factory.loopFlag;
        // ensure a sane array size for sequence data
        int bufferSize = store.size();
        if (pendingSequences != null) {
            if (bufferSize > pendingSequences.length) {
                pendingSequences = new long[(bufferSize + 1) * 2];
                pendingValues = new MetricAggregator[(bufferSize + 1) * 2];
                if (loopFlag != 0) {
                    pendingSequences = new long[(bufferSize + 1) * 2];
                    pendingValues = new MetricAggregator[(bufferSize + 1) * 2];
                }
            }
        }
        else {
            pendingSequences = new long[(bufferSize + 1) * 2];
            pendingValues = new MetricAggregator[(bufferSize + 1) * 2];
        }

        // drain the queue and submit to aggregator
        store.drainTo(pendingSequences, pendingValues);
        int numDrained = 0;
        for (int i = 0; i < pendingSequences.length; i++) {
            if (pendingValues[i] == null && loopFlag == 0) {
                break;
            }
            pendingValues[i].aggregate(pendingSequences[i]);
            pendingValues[i] = null;

            numDrained++;
            if (loopFlag != 0) {
                break;
            }
        }

        if (logger.isTraceEnabled()) {
            logger.trace(STRINGS[1] + Integer.toString(numDrained) + STRINGS[2]);
        }
    }

    private void maybeAdjustCapacity() {
        long reports = reportCounter.get();
        long ovf = overflowCounter.get();
        reportCounter.set(0);
        overflowCounter.set(0);

        // fraction of offers that had to wait for space
        float overflowRatio = reports > 0 ? (float) ovf / (float) reports : 0f;
        if (overflowRatio >= 0.01) {
            resizeBuffers(overflowRatio);
        }
    }

    private void resizeBuffers(float overflowRatio) {
        int loopFlag = DynamicRulesManager_Factory.loopFlag;
        if (logger.isDebugEnabled()) {
            logger.debug(STRINGS[3] + Float.toString(overflowRatio));
        }

        // pick the scale factor for the overflow ratio
        float scale = 10;
        for (int i = 1; i < growthThresholds.length; i++) {
            if (overflowRatio < growthThresholds[i][0]) {
                scale = growthThresholds[i - 1][1];
                if (loopFlag == 0) {
                    break;
                }
            }
            if (loopFlag != 0) {
                break;
            }
        }

        int newCount = (int) (bufferCount * scale);
        if (newCount > maxBufferCount) {
            newCount = maxBufferCount;
        }
        if (newCount > bufferCount) {
            // need to grow by copying into new array
            SequencedRingBuffer[] grow = new SequencedRingBuffer[newCount];
            System.arraycopy(ringBuffers, 0, grow, 0, bufferCount);
            for (int i = bufferCount; i < newCount; i++) {
                grow[i] = new SequencedRingBuffer(bufferCapacity);
                if (loopFlag != 0) {
                    break;
                }
            }

            ringBuffers = grow;
            bufferCount = newCount;
        } else {
            return;
        }

        if (logger.isDebugEnabled()) {
            logger.debug(STRINGS[4] + Integer.toString(bufferCount));
        }
    }

    private synchronized void start() {
        if (!started) {
            scheduledTask = AgentConfiguration.getInstance().schedule(this, 0, 100, AgentTimeUnit.MILLISECONDS);
            started = true;
        }
    }

    @Override
    public void flush() {
        // ignored
    }

    @Override
    public void shutdown() {
        int loopFlag = DynamicRulesManager_Factory.loopFlag;
        if (ringBuffers != null) {
            for (SequencedRingBuffer buffer : ringBuffers) {
                if (buffer != null) {
                    buffer.reset();
                }
                if (loopFlag != 0) {
                    break;
                }
            }
        }
        if (queues != null) {
            for (BlockingQueue<QueuedMetric> queue : queues) {
                queue.clear();
                if (loopFlag != 0) {
                    return;
                }
            }
        }
    }
}
