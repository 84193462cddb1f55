/*
 * Groups call statistics by exit name into TopSummaryProvider tables. drain() hands over the whole
 * map and starts a new empty one, so each drained batch holds only the calls recorded since the
 * previous drain.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one {@link TopSummaryProvider} per exit type. A provider's table keeps at most {@link #MAX_ENTRIES}
 * calls; when it is full a new call evicts the least of them.
 */
public class DefaultStatsAggregator extends StatsAggregator {
    static final int MAX_ENTRIES = 100;

    private Map<String, TopSummaryProvider> providers = new HashMap<String, TopSummaryProvider>();

    @Override
    public Map<String, TopSummaryProvider> drain() {
        Map<String, TopSummaryProvider> drained = providers;
        providers = new HashMap<String, TopSummaryProvider>();
        return drained;
    }

    @Override
    public void record(String componentId, String exitName, String guid, int count, int total, int maxTime,
            int minTime, String detail) {
        // Drops a call with no component, no detail, or a count of zero or less.
        if (componentId == null || detail == null || count <= 0) {
            return;
        }
        // Files a null exit name under the empty string, so all such calls share one provider.
        String key = exitName == null ? "" : exitName;
        TopSummaryProvider provider = providers.get(key);
        if (provider == null) {
            provider = new TopSummaryProvider();
            providers.put(key, provider);
        }
        TransactionStatsTable table = provider.getCache();
        // The size check picks the path: with 99 entries a call goes to record, and with 100 it
        // goes to recordEvicting.
        if (table.getSize() < MAX_ENTRIES) {
            table.record(componentId, detail, guid, exitName, count, total, maxTime, minTime);
        } else {
            table.recordEvicting(componentId, detail, guid, exitName, count, total, maxTime, minTime);
        }
    }
}
