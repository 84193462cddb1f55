/*
 * Records one business transaction seen in a live session. There are no setters, so all three
 * values are fixed at construction.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

/**
 * A business transaction that a live mode session saw, and how many times.
 */
public class LiveModeBtSummaryInfo implements java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private String btName;
    /**
     * Stored as a plain string, unlike the enum in EntryPointTypeAndCount.
     */
    private String entryPointType;
    private int count;

    public LiveModeBtSummaryInfo(String btName, String entryPointType, int count) {
        this.btName = btName;
        this.entryPointType = entryPointType;
        this.count = count;
    }

    public String getBtName() {
        return btName;
    }

    public String getEntryPointType() {
        return entryPointType;
    }

    public int getCount() {
        return count;
    }
}
