/*
 * Per business transaction figures in a process snapshot: the transaction id, its snapshot GUID, a
 * call count and a total time. Only setters exist here, so this class never reads the values back.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * The calls of one business transaction in a process snapshot.
 */
public class ProcCallElementBTData implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private long btID;
    private String btSnapGUID;
    /**
     * count and totalTime default to 0 when their setters are not called.
     */
    private int count;
    private int totalTime;

    public void setBtID(long btID) {
        this.btID = btID;
    }

    public void setBtSnapGUID(String btSnapGUID) {
        this.btSnapGUID = btSnapGUID;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
