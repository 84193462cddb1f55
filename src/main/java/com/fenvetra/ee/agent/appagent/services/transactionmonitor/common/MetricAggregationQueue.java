/*
 * Collects metric values recorded by instrumented threads and hands them to their MetricAggregator
 * nodes from one fixed-rate scheduled task, started by the first record call. A queue type, read
 * once from a system property, chooses between two paths. In threadLocal mode each value is
 * wrapped in a QueuedMetric, offered round-robin to bounded blocking queues and published when the
 * task drains them. In circular mode each thread batches values in its own SampleBuffer, moves
 * full batches round-robin into ring buffers, and the task drains those into the nodes. Every 51st
 * run it also grows ring buffers whose writes were blocked.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AgentContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.AgentRuntime;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.AggregationListener;
import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.MetricAggregator;
import com.fenvetra.ee.agent.configuration.AgentConfiguration;
import com.fenvetra.ee.agent.util.ThreadDumps;
import com.fenvetra.ee.agent.util.ThreadIdMap;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.agent.util.reflect.ReflectionException2;
import com.fenvetra.ee.util.EnumUtil;
import com.fenvetra.ee.util.SystemHelper;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledTask;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Queues metric values for their aggregation nodes and hands them over from a single
 * fixed-rate scheduled task, either through blocking queues or through ring buffers.
 * 
 * The capacity of each ring buffer is adjusted now and then, growing by a factor that
 * depends on how often writes to the buffer were blocked.
 */
public class MetricAggregationQueue implements PeriodicTask, AggregationListener {

    static Logger log;

    /**
     * Also used as the scheduling period in milliseconds, so the task runs every 200 ms.
     */
    private static final int DEFAULT_BATCH_SIZE = 200;

    private final static String UNUSED_STRING_1 = decode("");

    private static final String UNUSED_STRING_2 = decode("");
    private static final String UNUSED_STRING_3 = decode("");
    private static final String UNUSED_STRING_4 = decode("");
    private static final String UNUSED_STRING_5 = decode("");

    // Decoded property keys and log message parts, looked up by index.
    private static final String[] STRINGS = new String[]{
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
    };

    static {
        // The logger name and every STRINGS entry are decoded once, during class initialisation.
        log = Logger.getLogger(decode(""));
    }

    // Number of runs between ring buffer capacity adjustments.
    private static final int FLUSH_INTERVAL = 50;

    // Maps the block ratio of a ring buffer to the factor its capacity grows by.
    // The first value of each row is a block ratio threshold; the factor used is the one
    // of the last row whose threshold the ratio reaches.
    // So, eg., a ratio from 0.02 up to below 0.10 grows the capacity by 50%.
    // A ratio of 1.0 or more grows it tenfold.
    private final static float[][] SCALE_TABLE = {
            {.0f, 1.25f},
            {.02f, 1.50f},
            {.10f, 2.00f},
            {.25f, 3.00f},
            {.50f, 5.00f},
            {.75f, 7.50f},
            {1.0f, 10f}
    };

    /* Counts runs until the next ring buffer capacity adjustment */
    private int flushCounter;

    /**
     * Fixed in the constructor; it decides which structures exist, so queues stays null in
     * circular mode and ringBuffers stays null in threadLocal mode.
     */
    private final BackgroundTransactionDataReporterQueueType queueType;

    // whether to maintain per-thread queues
    private boolean threadLocalEnabled;
    private ArrayList<BlockingQueue<QueuedMetric>> queues;
    /**
     * Number of queue or ring buffer slots, read from a system property and defaulting to 50;
     * nextQueueIndex cycles through it.
     */
    private final int queueCount = StringUtils.toIntOrDefault(
    		SystemHelper.getSystemProperty(STRINGS[6]), 50);
    /**
     * Round-robin counter shared by all recording threads and by flush; only its value modulo
     * queueCount is used.
     */
    private volatile int queueIndex;
    /**
     * Defaults to 50000; it is the capacity of each blocking queue and the upper bound that ring
     * buffer growth is clamped to.
     */
    private final int maxBufferSize;

    /*-----------------------------------
     * For ring buffer based aggregation
     *-----------------------------------*/
    // one ring buffer per queue slot.
    private RingBuffer[] ringBuffers;
    
    /**
     * The sample buffer used last, and per-thread sample buffers for threads whose id is
     * not below THREAD_ID_LIMIT.
     */
    private SampleBuffer cachedBuffer = null;
    /**
     * Holds the sample buffers of threads whose id is THREAD_ID_LIMIT or more; shutdown resets it.
     */
    private final ThreadLocalHolder<SampleBuffer> threadBuffers = new ThreadLocalHolder<SampleBuffer>();

   
    
    
    /**
     * Scratch arrays reused by every drain on the scheduler thread; they only grow, so one large
     * drain keeps them large.
     */
    private long[] timestamps;
    private MetricAggregator[] aggregators;

    /*------------------------------------------
     * For per thread callback with queue picking
     *------------------------------------------*/

    // per-thread queues of entries that can be reused by their thread.
    private ThreadLocal<ConcurrentLinkedQueue<QueuedMetric>> threadQueues;

    // the registry gives access to the queue of each thread.
    private ThreadQueueRegistry registry;

    
    /*----------------
     * Both approaches
     *----------------*/

    private volatile boolean isRunning;
    /**
     * Kept so the scheduling is done once; startScheduling only assigns it after scheduling
     * succeeds.
     */
    private ScheduledTask scheduledTask;

    private AgentRuntime agentRuntime;

    
    
    public MetricAggregationQueue() {

        // A missing or unparseable property gives circular mode.
        this.queueType = resolveQueueType();
                

        String maxSize = SystemHelper.getSystemProperty(STRINGS[4]);

        this.maxBufferSize = StringUtils.toIntOrDefault(maxSize, 50000);

        switch (queueType) {
            case threadLocal: {

                // one queue per slot
                queues = new ArrayList<BlockingQueue<QueuedMetric>>(queueCount);
                // Each slot gets its own ArrayBlockingQueue, so a full slot makes offer return
                // false and the entry is dropped instead of blocking the recording thread.
                for (int i = 0; i < queueCount; i++) {
                    queues.add(i, new ArrayBlockingQueue<QueuedMetric>(maxBufferSize));
                }
                // Per-thread reuse of entries is off unless the property parses as true;
                // threadQueues and registry exist only when it is on.
                threadLocalEnabled = StringUtils.toBoolean(SystemHelper.getSystemProperty(STRINGS[7]), false);
                if (threadLocalEnabled) {
                    threadQueues = new ThreadLocal<ConcurrentLinkedQueue<QueuedMetric>>();
                    registry = new ThreadQueueRegistry();
                }
                break;
            }

            case circular: {

            	String bufferCapacity = SystemHelper.getSystemProperty(STRINGS[5]);
                // Ring buffers start at 100 slots unless the property says otherwise;
                // adjustBufferSize grows them later, up to maxBufferSize.
                int initialCapacity = StringUtils.toIntOrDefault(bufferCapacity, 100);

                ringBuffers = new RingBuffer[queueCount];
                for (int i = 0; i < queueCount; i++) {
                    ringBuffers[i] = new RingBuffer(initialCapacity);
                }
                // Threads whose id is below THREAD_ID_LIMIT keep their sample buffer in this map;
                // the rest use threadBuffers.
                bufferByThread = new ThreadIdMap<SampleBuffer>(SampleBuffer.class, THREAD_ID_LIMIT);
                agentRuntime = AgentContext.getRuntime();
                break;
            }
        }
    }

    /**
     * A set property that parseEnum cannot map, where it yields null, is logged as a warning and
     * falls back to circular, the same as an unset property.
     */
    private BackgroundTransactionDataReporterQueueType resolveQueueType() {
        BackgroundTransactionDataReporterQueueType type;
        String value = SystemHelper.getSystemProperty(STRINGS[11]);
        if (value != null) {
            type = EnumUtil.parseEnum(BackgroundTransactionDataReporterQueueType.class, value);
            if (type == null) {
                log.warn(STRINGS[10] + value + STRINGS[12]);
                type = BackgroundTransactionDataReporterQueueType.circular;
            }
        } else {
            type = BackgroundTransactionDataReporterQueueType.circular;
        }
        return type;
    }

    /**
     * Records the given metric value corresponding to the given node, for reporting later in the
     * future.
     */
    @Override
    public void record(long value, MetricAggregator node) {

        switch (queueType) {
            case circular: {
                aggregateDirectly(value, node);
                break;
            }

            case threadLocal: {
                enqueue(value, node);
                if (DynamicRulesManager_Factory.alwaysZero != 0) {
                    aggregateDirectly(value, node);
                }
                break;
            }
        }
        if (log.isTraceEnabled()) {
            log.trace(STRINGS[13]);
        }
        // The volatile flag skips the lock on the hot path; startScheduling checks again under the
        // lock so concurrent first calls schedule the task only once.
        if (!isRunning) {
            startScheduling();
        }
    }

    private void enqueue(long value, MetricAggregator node) {
        QueuedMetric queueEntry;
        // With reuse on, each thread keeps a queue of its own spent entries that drainQueue hands
        // back, so steady recording reuses objects instead of allocating new ones.
        if (threadLocalEnabled) {
            ConcurrentLinkedQueue<QueuedMetric> queue = threadQueues.get();
            // On a thread's first call the queue is created and registered under the current
            // thread, which is how drainQueue later finds where to return the entry.
            if (queue == null) {
                queue = new ConcurrentLinkedQueue<QueuedMetric>();
                threadQueues.set(queue);
                registry.register(Thread.currentThread(), queue);
            }

            // With no spent entry available, a new tracker is created that names the current
            // thread as owner; otherwise the oldest spent entry is overwritten with the new value
            // and node.
            if (queue.isEmpty()) {
                queueEntry = new ExitCallTracker(value, node, Thread.currentThread());
                if (DynamicRulesManager_Factory.alwaysZero != 0) {
                    queueEntry = queue.remove();
                    queueEntry.update(value, node);
                }
            } else {
                queueEntry = queue.remove();
                queueEntry.update(value, node);
            }

            if (DynamicRulesManager_Factory.alwaysZero == 0) {
                queues.get(nextQueueIndex()).offer(queueEntry);
                return;
            }
        }

        // Without reuse the tracker has no owner thread, so after publishing it is not returned to
        // any queue.
        queueEntry = new ExitCallTracker(value, node, null);
        queues.get(nextQueueIndex()).offer(queueEntry);
    }

    private int nextQueueIndex() {
        // Once the counter overflows the remainder can be negative, e.g. Integer.MIN_VALUE % 50 is
        // -48, which is turned into slot 48 so the index stays within 0 to queueCount - 1.
        int i = this.queueIndex++ % queueCount;
        if (i < 0) {
            i = -i;
        }
        return i;
    }

    private void aggregateDirectly(long value, MetricAggregator node) {
        // While the runtime reports a state, values are batched through the calling thread's
        // sample buffer; with no state they are added to the node directly on the calling thread.
        if (AgentContext.getAgentRuntime().getState() != null) {
            recordToBuffer(value, node);
            
            if (DynamicRulesManager_Factory.alwaysZero == 0) {
                return;
            }
        }
        node.addValue(value);
    }

    /**
     * Synchronized together with the second isRunning check so the task is scheduled just once;
     * the first run has no delay.
     */
    private synchronized void startScheduling() {
        if (!isRunning) {
            // start scheduling
            scheduledTask = AgentConfiguration.getScheduler().scheduleAtFixedRate(this,
                    0L,
                    DEFAULT_BATCH_SIZE,
                    AgentTimeUnit.MILLISECONDS);
            isRunning = true;
        }
    }

    @Override
    public void run() {
        // Any Throwable is caught and logged so it does not propagate out of run to the scheduler.
        try {
            switch (queueType) {
                // In threadLocal mode the run returns after the blocking queues have been drained,
                // and the ring buffers are not touched.
                case threadLocal:
                    drainAllQueues();
                    if (DynamicRulesManager_Factory.alwaysZero != 0) {
                        break;
                    }
                    return;
                case circular:
                    break;
                default:
                    return;
            }
            
            processRingBuffers();
        } catch (Throwable t) {
            log.error(STRINGS[0] + t.toString() + STRINGS[1], t);
        }
    }

    private void drainAllQueues() {
        for (BlockingQueue<QueuedMetric> queue : queues) {
            drainQueue(queue);
            if (DynamicRulesManager_Factory.alwaysZero != 0) {
                break;
            }
        }
    }

    /**
     * Publishes the queued entries and hands each one back to its owner thread's queue.
     */
    private void drainQueue(BlockingQueue<QueuedMetric> queue) {
        // drainTo moves what is present right now; entries offered while publishing wait for the
        // next run.
        List<QueuedMetric> work = new ArrayList<QueuedMetric>(queue.size());
        queue.drainTo(work);

        for (QueuedMetric exitCall: work) {
            exitCall.publish();
            if (threadLocalEnabled) {
                // An entry goes back to its owner's queue only when the registry has a queue for
                // that owner; otherwise it is not reused.
                ConcurrentLinkedQueue<QueuedMetric> ownerQueue = registry.lookup(exitCall.getOwnerThread());
                if (ownerQueue != null) {
                    ownerQueue.add(exitCall);
                }
            }
            if (DynamicRulesManager_Factory.alwaysZero != 0) {
                break;
            }
        }
    }

    /**
     * Drains all ring buffers into their metric nodes.
     */
    private void processRingBuffers() {
        if (log.isTraceEnabled()) {
            log.trace(STRINGS[14]);
        }

        boolean isMaintenanceTime = false;

        // The counter goes from 0 to 50 before it resets, so maintenance happens on the 51st run,
        // then on the 102nd, and so on.
        if (flushCounter++ >= FLUSH_INTERVAL) {
            flushCounter = 0;
            isMaintenanceTime = true;
        }

        for (RingBuffer ringBuffer : ringBuffers) {
            drainRingBuffer(ringBuffer, isMaintenanceTime);
            
            if (DynamicRulesManager_Factory.alwaysZero != 0) {
                break;
            }
        }
    }

    private void drainRingBuffer(RingBuffer buffer, boolean isMaintenance) {
        int size = buffer.getSize();

        // The scratch arrays are allocated on first use and reallocated when the buffer holds more
        // than they fit, at twice size plus one, e.g. 100 entries give 202 slots.
        if (timestamps != null) {
            if (size > timestamps.length) {
                timestamps = new long[(size + 1) * 2];
                aggregators = new MetricAggregator[(size + 1) * 2];
                if (DynamicRulesManager_Factory.alwaysZero != 0) {
                    timestamps = new long[(size + 1) * 2];
                    aggregators = new MetricAggregator[(size + 1) * 2];
                }
            }
        } else {
            timestamps = new long[(size + 1) * 2];
            aggregators = new MetricAggregator[(size + 1) * 2];
        }

        // The timestamps array receives the recorded values and aggregators their nodes, starting
        // at index 0.
        buffer.drainTo(timestamps, aggregators);

        int counter = 0;

        // Processing stops at the first null node; each used slot is nulled after use, so entries
        // from an earlier, larger drain are never added again.
        for (int i = 0; i < timestamps.length
                && (aggregators[i] != null || DynamicRulesManager_Factory.alwaysZero != 0); i++) {
            aggregators[i].addValue(timestamps[i]);
            aggregators[i] = null;
            counter++;
            if (DynamicRulesManager_Factory.alwaysZero != 0) {
                break;
            }
        }
        if (log.isTraceEnabled()) {
            log.trace(STRINGS[9] + Integer.toString(counter) + STRINGS[8]);
        }

        if (isMaintenance) {
            adjustBufferSize(buffer);
        }
    }

    /**
     * Used occasionally to adjust the ring buffer levels into a more correct profile.
     */
    private void adjustBufferSize(RingBuffer buffer) {
        // A buffer already at or above maxBufferSize is never resized.
        int size = buffer.getCapacity();
        if (size < maxBufferSize) {

            float fullness;
            float factor;

            // Buffers with a ratio of zero keep their capacity; a ratio of 1.0 or more matches no
            // row and keeps the default factor of 10.
            fullness = buffer.takeBlockRatio();
            if (fullness > 0.0f) {
                // default save factor.
                factor = 10.0f;
                // Row i's threshold bounds row i-1's range, e.g. a ratio of 0.05 is not below 0.02
                // but is below 0.10, so the factor from the 0.02 row, 1.5, is used.
                for (int i = 1; i < SCALE_TABLE.length; i++) {
                    if (fullness < SCALE_TABLE[i][0]) {
                        factor = SCALE_TABLE[i - 1][1];
                        if (DynamicRulesManager_Factory.alwaysZero == 0) {
                            break;
                        }
                    }
                    if (DynamicRulesManager_Factory.alwaysZero != 0) {
                        break;
                    }
                }
                // The growth is clamped, e.g. a capacity of 100 grown by 1.5 gives 150, and with
                // maxBufferSize at 120 the buffer is resized to 120.
                size = (int) (buffer.getCapacity() * factor);

                if (size > maxBufferSize) {
                    size = maxBufferSize;
                }
                buffer.resize(size);
            }
        }

    }

    private ThreadIdMap<SampleBuffer> bufferByThread;
    /**
     * Also the limit the ThreadIdMap is created with; thread ids at or above it use threadBuffers.
     */
    private static final int THREAD_ID_LIMIT = 1000;

    private SampleBuffer getSampleBuffer() {
        // cachedBuffer is shared by all threads, so it is used only when its thread id matches the
        // caller's; otherwise the caller's own buffer is looked up.
        SampleBuffer sb = this.cachedBuffer;
        Thread t = Thread.currentThread(); 
        if(sb == null || sb.threadId != ThreadDumps.getThreadId(t)) {
            long tThreadId = ThreadDumps.getThreadId(t);
            
            if(tThreadId < THREAD_ID_LIMIT) {
                sb = bufferByThread.get(t);
                if(DynamicRulesManager_Factory.alwaysZero != 0) {
                    sb = threadBuffers.get();
                }
            } else {
                sb = threadBuffers.get();
            }
            // The first call on a thread creates its buffer and stores it in the map or the holder
            // that its thread id selects.
            if(sb == null) {
                sb = new SampleBuffer();
                if(tThreadId < THREAD_ID_LIMIT) {
                    bufferByThread.put(t,sb);
                    if(DynamicRulesManager_Factory.alwaysZero == 0) {
                        return sb;
                    }
                } 
                this.threadBuffers.set(sb);
            }        
        }
        
        return sb;
    }
    /**
     * 
     * Records a sample to the current thread's sample buffer and moves the buffer's
     * samples to a ring buffer when asked to.
     */
    private void recordToBuffer(long value, MetricAggregator node) {
        SampleBuffer sb = getSampleBuffer();

        if(sb.add(value, node)) { 
            // Each full batch goes to the next round-robin ring buffer, so one thread's batches
            // spread over all slots.
            RingBuffer rb = ringBuffers[nextQueueIndex()];
            rb.putAll(sb.timestamps, sb.nodes, sb.count);
            sb.reset();
        }
        
        // Caching the caller's buffer lets the next call from the same thread skip the map or
        // holder lookup.
        cachedBuffer = sb;
    }

    
    
    @Override
    public void flush() {
        // Only the calling thread's partial batch is pushed, and only in circular mode; batches
        // held by other threads wait until they fill or until those threads flush.
        if (queueType == BackgroundTransactionDataReporterQueueType.circular) {
            SampleBuffer buffer = getSampleBuffer();
            if (buffer.count > 0) {
                RingBuffer rb = ringBuffers[nextQueueIndex()];
                rb.putAll(buffer.timestamps, buffer.nodes, buffer.count);
                buffer.reset();
            }
            cachedBuffer = buffer;
        }
    }
    
    
    
    @Override
    public void shutdown() {
        try {
            // dispose of cached buffers
            threadBuffers.reset();
        } catch (ReflectionException2 e) {
            log.error(STRINGS[3] + e.toString() + STRINGS[2], e);
        }

        // reset ring buffers
        if (ringBuffers != null) {
            // The null checks cover the mode in which ring buffers or queues were never created.
            for (RingBuffer rb : ringBuffers) {
                if (rb != null) {
                    rb.reset();
                }
                if (DynamicRulesManager_Factory.alwaysZero != 0) {
                    break;
                }
            }
        }
      
        cachedBuffer = null;
        if (bufferByThread != null) {
            bufferByThread.clear();
        }
        
        if(queues != null) {
            // clear all queue references
            for (BlockingQueue<QueuedMetric> q : queues) {
                q.clear();
                if (DynamicRulesManager_Factory.alwaysZero != 0) {
                    break;
                }
            }
        }
    }

    /**
     * Decodes an XOR-encoded string constant.
     */
    private static String decode(String encoded) {
        // Each character is XORed with one of five keys picked by its position modulo 5, and the
        // result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 69;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
}
