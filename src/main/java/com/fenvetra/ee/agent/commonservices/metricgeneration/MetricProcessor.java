/*
 * Holds collected MetricBatch objects in a concurrent queue that the collector thread fills
 * through enqueue and the processing scheduler drains through run, oldest first. Each batch is
 * filtered and published through the MetricContext. Its merger is then rewritten so that every
 * entry sits in the entries array with no aggregates left. Finally the batch is committed to the
 * metric source, announced to observers and removed.
 */
package com.fenvetra.ee.agent.commonservices.metricgeneration;

import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricBatch;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricCommitException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricGenerationException;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.spi.MetricEntry;
import com.fenvetra.ee.agent.debug.AgentDebugEventSenderProxy;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.collections.bounded.BoundedQueue;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MetricProcessor extends Observable implements PeriodicTask {

    private final ConcurrentLinkedQueue<MetricBatch> queue;
    private final MetricContext metricManager;
    private final AgentType agentType;
    private static final String[] strings;

    public MetricProcessor(MetricContext metricManager, AgentType _agentType) {
        this.queue = new BoundedQueue<MetricBatch>(500);
        this.metricManager = metricManager;
        this.agentType=_agentType;
    }

    public void enqueue(MetricBatch batch) {

        if (metricManager.getLogger().isTraceEnabled()) {
            metricManager.getLogger().trace(strings[4]);
        }

        // Evicts the head when the size equals the threshold: with threshold 3 and three batches
        // queued, the oldest goes and the new batch brings the count back to 3. Only
        // COMPANION_AGENT reports the evicted batch.
        if (CollectionUtils.size(queue) == metricManager.getThreshold()) {
            MetricBatch b = queue.remove();
            metricManager.getLogger().warn(strings[5]);

            switch (agentType) {
                case COMPANION_AGENT:
                    AgentDebugEventSenderProxy.getInstance().sendMetricDebugEventDropped(b);
                    break;

                case APP_AGENT:
                default:
                    break;
            }
        }
        queue.add(batch);
    }

    void clear() {
        queue.clear();
    }

    @Override
    public void run() {

        try {
            // While the source reports disabled, nothing is drained and batches wait for a later
            // run.
            if (!metricManager.getMetricSource().isEnabled()) {
                return;
            }
            // Peeks instead of polling so a batch stays at the head until it is committed. A
            // MetricCommitException ends the run with that batch still queued, so the next run
            // processes it again.
            MetricBatch e = queue.peek();
            List<MetricEntry> drops;
            while (e != null) {
                // While the agent is disabled, each run discards only the head batch and leaves
                // the rest queued.
                if (!metricManager.isAgentEnabled()) {
                    if (metricManager.getLogger().isDebugEnabled()) {
                        metricManager.getLogger().debug(strings[3]);
                    }
                    queue.poll();
                    return;
                }
                if (metricManager.getMetricSource() != null) {
                    try {
                        drops = new ArrayList<MetricEntry>();
                        List<MetricEntry> list = metricManager.filterMetrics(e, drops);
                        metricManager.publish(list);

                        // Rebuilds the entries as drops, then the merger's existing entries, then
                        // the published list, and empties the aggregates. Every aggregate
                        // therefore ends up as an entry whether it was published or dropped.
                        CollectionUtils.addAll(drops, CollectionUtils.asList(e.getMerger().getEntries()));
                        CollectionUtils.addAll(drops, list);

                        MetricEntry[] meArray = (MetricEntry[]) CollectionUtils.toArray(drops, new MetricEntry[drops.size()]);
                        e.getMerger().setEntries(meArray);
                        e.getMerger().setAggregates(MetricEntry.EMPTY);
                    } catch (MetricGenerationException generationException) {
                        metricManager.getLogger().error(strings[0], generationException);
                    }
                    // Commit comes before poll, so observers are notified only for batches whose
                    // commit returned normally.
                    metricManager.getMetricSource().commit(e);
                    setChanged();
                    notifyObservers(e);
                    queue.poll();
                } else
                    queue.poll();
                e = queue.peek();
            }
        } catch (MetricCommitException commitException) {
            metricManager.getLogger().error(strings[1], commitException);
        } catch (Throwable t) {
            metricManager.getLogger().error(strings[2], t);
        }
    }

    // decode the string table
    static {
        String[] strr = new String[6];
        strr[0] = "";
        strr[1] = "";
        strr[2] = "";
        strr[3] = "";
        strr[4] = "";
        strr[5] = "";

        char decrypted;
        int index;

        for (int i = 0; i < strr.length; i++) {
	    char[] strChr = strr[i].toCharArray();
	    int strLen = strChr.length;
	    for (int strIdx = 0; strLen > strIdx; strIdx++) {
	        decrypted = strChr[strIdx];
		switch (strIdx % 5) {
		case 0:
		    index = 73;
		    break;
		case 1:
		    index = 119;
		    break;
		case 2:
		    index = 103;
		    break;
		case 3:
		    index = 99;
		    break;
		default:
		    index = 92;
		    break;
		}
		strChr[strIdx] = ((char) (decrypted ^ index));
	    }
	    strr[i] = new String(strChr).intern();
	}

        strings = strr;
    }
}
