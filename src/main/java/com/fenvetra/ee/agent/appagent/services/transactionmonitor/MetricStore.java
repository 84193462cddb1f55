package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Comparator;

/**
 * The order the stats tables keep their entries in: by the largest time taken, then by the total time. The
 * least entry is the one a full table evicts first; an entry moves in the order when it records a new largest
 * time.
 */
public class MetricStore implements Comparator<MetricNode> {
    @Override
    public int compare(MetricNode first, MetricNode second) {
        if (first.getMaxTime() != second.getMaxTime()) {
            return first.getMaxTime() < second.getMaxTime() ? -1 : 1;
        }
        if (first.getTotal() != second.getTotal()) {
            return first.getTotal() < second.getTotal() ? -1 : 1;
        }
        return 0;
    }
}
