package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Comparator;

/** Sorts entries for the top summaries: the most time taken first, in the stats tables' own order reversed. */
public class MetricNodeComparator implements Comparator<MetricNode> {
    @Override
    public int compare(MetricNode first, MetricNode second) {
        return MetricNode.store.compare(second, first);
    }
}
