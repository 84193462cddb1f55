/*
 * Periodically turns a batch of pending call graph entries from the transaction source into call
 * graphs and offers them to the snapshot manager. Acceptances per run are capped at a budget
 * derived from the configured snapshots per minute. Entries whose graph is built are reported back
 * through recordUsage as used or unused, as are entries left over once the budget is spent. The
 * gap between entries taken and entries accepted goes to the manager's onEmptyConfigData.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.BusinessTransaction2;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.CallGraphBuilder;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.HotspotCallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCallPool;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.util.javaspecific.PeriodicTask;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;

public class CallGraphSnapshotTask implements PeriodicTask {
    /**
     * Message pieces for debug and error logging, filled once by the static block below before any
     * instance runs.
     */
    private static final String[] STRINGS;

    static {
        String[] encoded = {"", "", "", "", "", "", "", ""};
        STRINGS = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            STRINGS[i] = decode(encoded[i]);
        }
    }

    private static final Logger LOG = Logger.getLogger(decode(""));

    /**
     * Applied only when a batch is larger than the budget, so the entries that sort first are the
     * ones that get graphs built.
     */
    private static final Comparator<CallGraphEntry> ORDER = new CallGraphEntryComparator(null);

    private final SnapshotManager sampler;
    private final CallGraphBuilder graphBuilder;
    private final TransactionSource source;

    // Strings are stored XOR-masked and unmasked once when the class is loaded.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 16;
                    break;
                case 1:
                    mask = 52;
                    break;
                case 2:
                    mask = 23;
                    break;
                case 3:
                    mask = 127;
                    break;
                default:
                    mask = 23;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }

    public CallGraphSnapshotTask(
            final SnapshotManager sampler,
            final CallGraphBuilder graphBuilder,
            final TransactionSource source
    ) {
        this.sampler = sampler;
        this.graphBuilder = graphBuilder;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            // The budget is one sixth of snapshotsPerMinute, rounded down, but at least one
            // whenever the rate is positive. A rate of 60 gives 10, 3 gives max(0, 1) = 1, and 0
            // or a negative rate gives 0, so nothing is accepted.
            final int minimum = 1;
            final int maxSize = Math.max((int) (SnapshotSettings2.snapshotsPerMinute / 6L),
                    SnapshotSettings2.snapshotsPerMinute <= 0 ? 0 : minimum);
            final ArrayList<CallGraphEntry> argSource = source.takeBatch(maxSize);

            final int argCount = argSource.size();

            // Sorting only an oversized batch skips the cost when every entry fits; the loop then
            // walks the sorted order.
            if (argCount > maxSize) {
                CollectionUtils.sort(argSource, ORDER);
            }

            int count = 0;
            for (final CallGraphEntry entry : argSource) {
                // count tracks accepted snapshots only, so a rejected entry or one with no graph
                // does not use up the budget and later entries still get a chance.
                if (count < maxSize) {
                    final CallGraph graph = graphBuilder.buildCallGraph(entry.getGraphKey(), entry.getSnapshotOptions().getExitCalls());
                    if (LOG.isDebugEnabled()) {
                        final String name = entry.getTransactionName();
                        LOG.debug(name + STRINGS[0]);
                        final int numberOfSamples = entry.getSampleCount();
                        final HotspotCallGraph callGraph = graph.getHotspotCallGraph();
                        if (callGraph != null) {
                            // Debug output uses the first start and end time of the hotspot graph
                            // and logs their difference, e.g. 120 and 450 give 330.
                            final int startTime = callGraph.getStartTimes()[0];
                            final int endTime = callGraph.getEndTimes()[0];
                            final BusinessTransaction2 boundTransaction = entry.getBusinessTransaction();
                            // Falls back to a fixed text when the entry has no bound business
                            // transaction.
                            final String boundName = boundTransaction != null ? boundTransaction.getName() : STRINGS[7];
                            LOG.debug(STRINGS[6] + boundName + STRINGS[5] + Integer.toString(numberOfSamples) + STRINGS[1] + Integer.toString(endTime - startTime));
                        }
                    }

                    if (graph != null) {
                        // The graph is attached before acceptSnapshot so the manager sees it on
                        // the entry it judges.
                        entry.attachGraph(graph);

                        if (sampler.acceptSnapshot(entry)) {
                        	source.recordUsage(entry, true);
                            count++;
                        } else {
                        	source.recordUsage(entry, false);
                        }

                        // Runs whether or not the snapshot was accepted, after the manager has had
                        // the graph.
                        resolveCallGraph(graph);
                    }
                } else {
                	// Once the budget is spent, the remaining entries are reported unused without
                	// building a graph.
                	source.recordUsage(entry, false);
                }
            }

            // Report how many of the taken entries were not accepted
            final int dif = argCount - count;
            // Counts skipped and rejected entries plus those without a graph: 8 taken with 3
            // accepted reports 5.
            sampler.onEmptyConfigData(dif);

            if (LOG.isDebugEnabled()) {
                LOG.debug(STRINGS[2] + dif + STRINGS[3]);
            }
        } catch (Throwable ee) {
            LOG.error(STRINGS[4], ee);
        }
    }

    /**
     * Hands every resolved call of the graph's hotspot call graph back to the pool.
     *
     * @param graph The newly resolved CallGraph.
     */
    void resolveCallGraph(CallGraph graph) {
    	HotspotCallGraph hotspotCallGraph = graph.getHotspotCallGraph();
    	if (hotspotCallGraph!=null) {
    		// Only graphs with both a hotspot part and this map are touched; each map value is
    		// cast to ResolvedCall, so the map must hold only those.
    		Map<?, ?> transformationIdDetails = (Map<?, ?>) hotspotCallGraph.getTransformationIdDetails();
    		if (transformationIdDetails != null) {
    			for (Object call : transformationIdDetails.values()) {
    				ResolvedCallPool.releaseCall((ResolvedCall) call);
    			}
    		}
    	}
    }
}
