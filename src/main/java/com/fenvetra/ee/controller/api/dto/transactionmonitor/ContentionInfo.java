/*
 * Records one wait on a lock: the lock and owning thread names, start and end times, and the
 * class, method and line where it happened. The location fields have setters but no getters in
 * this class.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * A lock that a call waited for: its owner, where it was taken and for how long.
 */
public class ContentionInfo implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private String lockName;
    private String threadOwner;
    /**
     * Together with endTime this bounds the wait, endTime minus startTime; nothing here checks
     * that end is not before start.
     */
    private long startTime;
    private long endTime;
    /**
     * className, methodName and lineNumber are write-only here: no getter in this class reads
     * them.
     */
    private String className;
    private String methodName;
    /**
     * Stays 0 when never set.
     */
    private int lineNumber;

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public String getThreadOwner() {
        return threadOwner;
    }

    public void setThreadOwner(String threadOwner) {
        this.threadOwner = threadOwner;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setLineNumber(int lineNumber) {
        this.lineNumber = lineNumber;
    }
}
