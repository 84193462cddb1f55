package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Map;

/**
 * Gathers the calls the transaction monitor service sees between two flushes, so that the slowest of them
 * are reported as the top summary stats.
 */
public abstract class StatsAggregator {
    /**
     * @return what was gathered since the last drain, one provider per exit type, and starts afresh
     */
    public abstract Map<String, TopSummaryProvider> drain();

    /**
     * Records one call, or a group of the same calls.
     *
     * @param componentId the component the call went to (the id of the called tier or backend)
     * @param exitName    the name of the exit point type
     * @param guid        the request the call was made in, if any
     * @param count       how many calls
     * @param total       their total time
     * @param maxTime     the largest time, or -1 when unknown
     * @param minTime     the smallest time, or -1 when unknown
     * @param detail      what was called (e.g. the normalized SQL)
     */
    public abstract void record(String componentId, String exitName, String guid, int count, int total, int maxTime,
            int minTime, String detail);
}
