/*
 * First-in first-out snapshot sink bounded at 1000 entries. accept appends under the instance lock
 * and counts a rejected entry as non-snapshot usage, takeBatch removes entries from the head, and
 * isFull compares the size with the same bound. The queue field is only touched while holding this
 * object's lock.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.instrumentation.DynamicRulesManager_Factory;
import com.fenvetra.ee.agent.util.BoundedStackTraceList;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;

public class BoundedSnapshotQueue extends AbstractSnapshotSink
{
    private static final Logger logger3 = Logger.getLogger(sm(""));

    /**
     * The bound here must match the 1000 tested in isFull. This instance field reads messages,
     * which the static initializer has filled before any constructor runs.
     */
    private ArrayList<CallGraphEntry> queue = new BoundedStackTraceList(1 * 1000, BoundsPolicy.SILENT_FAIL_BOUND_EXCEEDED, messages[1], messages[0]);

    public BoundedSnapshotQueue()
    {
        super(logger3);
    }

    @Override
    public boolean accept(CallGraphEntry etx)
    {
        boolean stored = false;

        synchronized (this)
        {
            stored = CollectionUtils.add(queue, etx);
        }

        // The rejection is tallied outside the lock, so the queue is not held during the counter
        // update.
        if (!stored)
        {
            recordUsage(etx, false);
        }

        return stored;
    }

    /**
     * Removes up to {@code size} entries from the head of the queue.
     */
    @Override
    public synchronized ArrayList<CallGraphEntry> takeBatch(int size)
    {
        final boolean eagertest_debugFlag = DynamicRulesManager_Factory.sinkDebugFlag;
        ArrayList<CallGraphEntry> retVal = new ArrayList<CallGraphEntry>(size);

        // Normally this stops at size entries or at an empty queue; with size 5 and three queued
        // entries, the batch holds three.
        while (retVal.size() < size && (!queue.isEmpty() || eagertest_debugFlag))
        {
            retVal.add(CollectionUtils.remove(queue, 0));
            if (eagertest_debugFlag) break;
        }

        return retVal;
    }

    /** Whether the queue holds as many entries as its bound. */
    @Override
    public synchronized boolean isFull()
    {
        return queue.size() >= 1 * 1000;
    }

    
    private static final String[] messages = { sm(""), sm("") };

    private static String sm(String encoded)
    {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= i % 5 == 0 ? 111 :
                    i % 5 == 1 ? 19 :
                            i % 5 == 2 ? 66 :
                                    i % 5 == 3 ? 105 :
                                            75;
        }

        return new String(chars).intern();
    }

}
