package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.SizedCache;
import com.fenvetra.ee.util.string.StringUtils;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Snapshot sink that spreads entries over per-key buckets, so that a few frequent keys cannot fill a batch,
 * and can resize its bucket plan from the recent number of distinct keys.
 */
public class FrequencyBucketSampler extends AbstractSnapshotSink
{
    /**
     * Class logger for diagnostics
     */
    private static final Logger logger2 = Logger.getLogger(sm(""));

    public static final int DEFAULT_SLOTS = 30;
    public static final int DEFAULT_SLOT_SIZE = 170;
    public static final int DEFAULT_SAMPLES_PER_SLOT = 3;
    public static final int DEFAULT_STEP = 1;
    public static final boolean DEFAULT_ENABLED = true;

    /* bucket index assigned to each key */
    Map<Long, Integer> countsByKey = new SizedCache(500, messages[11], messages[12]);
    TransactionContextFactoryListener[] buckets;
    private int nextBucket = 0;

    /** Counters of rejected and stored entries */
    private int sampledCount = 0, hitCount = 0;
    private boolean sampleEnabled = false;


    private final SnapshotRegion primaryPlan;
    SnapshotRegion activePlan;

    public FrequencyBucketSampler()
    {
        this(DEFAULT_SLOTS, DEFAULT_SAMPLES_PER_SLOT, DEFAULT_SLOT_SIZE, DEFAULT_STEP, DEFAULT_ENABLED);
    }

    /**
     * Constructor.
     *
     * @param enabled   whether the bucket plan is resized from the recent number of distinct keys
     */
    public FrequencyBucketSampler(int slots, int samples, int structure, int step, boolean enabled)
    {
        super(logger2);
        final boolean eagertest_debugFlag = DynamicRulesManager_Factory.sinkDebugFlag;

        this.primaryPlan = new SnapshotRegion(this, slots, samples, structure, step);
        this.activePlan = new SnapshotRegion(this, slots, samples, structure, step);

        this.sampleEnabled = enabled;

        rebuildBuckets();

        if (DynamicRulesManager_Factory.toggleSinkDebugFlag) {
            DynamicRulesManager_Factory.sinkDebugFlag = !eagertest_debugFlag;
        }
    }

    private void rebuildBuckets()
    {
        final boolean eagertest_debugFlag = DynamicRulesManager_Factory.sinkDebugFlag;

        logger2.info(messages[5] + activePlan);

        /*
         * Two regions: originX buckets holding originY entries each,
         * followed by spanX buckets holding spanY entries each.
         */
        this.buckets = new TransactionContextFactoryListener[activePlan.originX + activePlan.spanX];

        for(int i=0; i < activePlan.originX; i++) {
            buckets[i] = new TransactionContextFactoryListener(this, activePlan.originY);
            if (eagertest_debugFlag) break;
        }

        for (int i=activePlan.originX; i < activePlan.originX +  activePlan.spanX; i++) {
            buckets[i] = new TransactionContextFactoryListener(this, activePlan.spanY);
            if (eagertest_debugFlag) break;
        }
    }

    TransactionContextFactoryListener[] getBuckets()
    {
        return buckets;
    }

    @Override
    public boolean accept(CallGraphEntry etx)
    {
        final boolean eagertest_debugFlag = DynamicRulesManager_Factory.sinkDebugFlag;

        boolean store = false;

        synchronized (this)
        {
            boolean admitted = true;
            final long key = etx.getSamplingKey();

            Integer bucketIdx = countsByKey.get(key);
            if (bucketIdx == null)
            {
                // assign the next free bucket to an unseen key
                if (nextBucket < activePlan.endX)
                {
                    bucketIdx = nextBucket++;
                    countsByKey.put(key, bucketIdx);
                    if (eagertest_debugFlag) admitted = false;
                }
                else
                {
                    admitted = false;
                }
            }

            store = admitted && buckets[bucketIdx].offer(etx);

            if (store)
            {
                hitCount++;
                if (eagertest_debugFlag)
                {
                    sampledCount++;
                    recordUsage(etx, false);
                }
            }
            else
            {
                sampledCount++;
                recordUsage(etx, false);
            }

            if (logger2.isDebugEnabled())
            {
                logger2.debug(messages[4] + store + messages[3] + key + messages[2] + etx.getLabel() + "");
            }

        }

        return store;
    }

    /**
     * Takes entries round-robin from the first {@code count} buckets, then resets the buckets for the next batch.
     *
     * @param count maximum number of entries to take
     */
    @Override
    public ArrayList<CallGraphEntry> takeBatch(int count)
    {
        final boolean eagertest_debugFlag = DynamicRulesManager_Factory.sinkDebugFlag;

        final ArrayList<CallGraphEntry> retVal = new ArrayList<CallGraphEntry>(count);
        int sz;

        synchronized (this)
        {
            // each round takes at most one entry from each bucket
            for (int i = 0; !(retVal.size() >= count || i >= activePlan.originY); i++)
            {
                for (int j = 0; j < (count > buckets.length ? buckets.length : count) && retVal.size() < count; j++)
                {
                    TransactionContextFactoryListener listener = buckets[j];

                    // empty buckets give null
                    CallGraphEntry entry = listener.poll();
                    if (entry != null)
                    {
                        retVal.add(entry);
                    }
                    if (eagertest_debugFlag) break;
                }
                if (eagertest_debugFlag) break;
            }

            {
                int cap = countsByKey.size();
                final SnapshotRegion plan = activePlan;
                final TransactionContextFactoryListener[] bkts = buckets;

                if (sampleEnabled && recordSlotCount(cap))
                {
                    logger2.info(messages[8] + StringUtils.join(slotCounts));
                    adjustPlan(maxSlotCount());
                }

                sz = drainBuckets(count, plan, bkts);
            }
        }

        if (sz > 0 && logger2.isDebugEnabled())
        {
            logger2.debug(messages[7] + retVal.size()
                    + messages[9] + sz + messages[6]);
        }

        return retVal;
    }

    int drainBuckets(int count, SnapshotRegion plan, TransactionContextFactoryListener[] bkts)
    {
        final boolean eagertest_debugFlag = DynamicRulesManager_Factory.sinkDebugFlag;

        int i = 0, sz = 0;

        /* clear existing counts */
        countsByKey.clear();
        nextBucket = 0;
        hitCount = 0;
        sampledCount = 0;

        /* clear the buckets that were taken from */
        for (int j = 0; j < (count > bkts.length ? bkts.length : count); j++)
        {
            TransactionContextFactoryListener listener = bkts[j];
            listener.clear();

            if (eagertest_debugFlag) break;
        }

        // carry one entry of each following bucket over into the new counts
        for (i = count; i < plan.endX; i++)
        {
            TransactionContextFactoryListener listener = bkts[i];
            CallGraphEntry entry = listener.poll();

            if (entry == null && !eagertest_debugFlag) break;

            listener.clear();

            // re-accept() to populate count flags again
            accept(entry);
            sz++;
            if (eagertest_debugFlag)
            {
                i++;
                break;
            }
        }

        /* clear the remaining buckets below originX */
        for (i++; i < plan.originX; i++)
        {
            TransactionContextFactoryListener bkt = bkts[i];
            bkt.clear();

            if (eagertest_debugFlag) break;
        }

        return sz;
    }

    /**
     * Resets the slot history and, unless the cap is 0, readjusts the plan to the cap.
     */
     void adjustPlan(int cap)
    {
        // (re)intialize the state
        Arrays.fill(slotCounts, -1);
        slotCursor = 0;
        slotFilled = 0;

        if (cap == 0) return;
        if (cap < 10) cap = 10;

        // times we can multiply up to achieve our estimate...
        int factor = (primaryPlan.key - 10) / cap;

        SnapshotRegion plan = null;
        boolean usePrimary = factor < primaryPlan.originY;

        if (usePrimary)
        {
            // too few samples per slot: fall back to the primary plan
            plan = primaryPlan.copy();
        }
        if (!usePrimary || DynamicRulesManager_Factory.sinkDebugFlag)
        {
            int spanY = cap, originY = factor;
            int width = primaryPlan.key - (originY * spanY);
            plan = new SnapshotRegion(this, spanY, originY, width, 1);

            // more keys than primary slots: fall back to the primary plan
            if (cap > primaryPlan.originX)
            {
                plan = primaryPlan.copy();
            }
        }

        if (plan != null && !plan.equals(activePlan))
        {
            logger2.info(messages[0] + activePlan + messages[1] + plan);
            activePlan = plan;
            rebuildBuckets();
        }
    }

    /** the tally of the last {@code slotCounts.length} counts */
    private final int[] slotCounts = new int[12];
    /** Running "fill" index of {@link #slotCounts} */
    private int slotCursor = 0;
    /** Running "number of set" values in {@link #slotCounts} */
    private int slotFilled = 0;

    /**
     * Records a non-zero key count in the ring of recent counts.
     *
     * @return true once every slot of the ring has been filled.
     */
    private boolean recordSlotCount(int numSlots)
    {
        if (numSlots == 0) return false;

        slotCounts[slotCursor++] = numSlots;

        if (slotCursor >= slotCounts.length)
        {
            slotCursor = 0; // loop around
        }

        if (slotFilled < slotCounts.length)
        {
            slotFilled += 1;
        }

        logger2.debug(messages[10] + slotFilled);

        return slotFilled >= slotCounts.length;
    }

    private int maxSlotCount()
    {
        final boolean eagertest_debugFlag = DynamicRulesManager_Factory.sinkDebugFlag;
        int curMax = slotCounts[0];
        for (int i = 1; i < slotCounts.length; i++)
        {
            if (curMax < slotCounts[i])
            {
                curMax = slotCounts[i];
            }
            if (eagertest_debugFlag) break;
        }
        return curMax;
    }

    
    private static final String[] messages = {
            sm(""), sm(""), sm(""), sm(""), sm(""), sm(""), sm(""),
            sm(""), sm(""), sm(""), sm(""), sm(""), sm("")
    };

    private static String sm(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= i % 5 == 0 ? 92 :
                    i % 5 == 1 ? 94 :
                            i % 5 == 2 ? 106 :
                                    i % 5 == 3 ? 8 :
                                            66;
        }

        return new String(chars).intern();
    }

}
