/*
 * Wraps one array of per-transaction summaries returned by a live mode session.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * The business transactions that a live mode session saw.
 */
public class LiveModeBTSummaryResult implements ITransientOperationResult {

    private static final long serialVersionUID = 1L;

    /**
     * Held by reference; each element records a name, an entry point type and a count.
     */
    private LiveModeBtSummaryInfo[] liveModeBtSummaryInfos;

    public LiveModeBtSummaryInfo[] getLiveModeBtSummaryInfos() {
        return liveModeBtSummaryInfos;
    }

    public void setLiveModeBtSummaryInfos(LiveModeBtSummaryInfo[] liveModeBtSummaryInfos) {
        this.liveModeBtSummaryInfos = liveModeBtSummaryInfos;
    }
}
