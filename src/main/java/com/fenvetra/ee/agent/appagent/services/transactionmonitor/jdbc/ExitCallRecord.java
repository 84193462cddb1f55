package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

/**
 * A JDBC call in progress: the method called, the rows read and the time spent reading them.
 */
public class ExitCallRecord {

    private String className;
    private String methodName;
    private SnapshotExitCall sourceExitCall;
    private SnapshotExitCall reportedExitCall;
    private long startTime;
    private long iterationTime;
    private int rowCount;
    private boolean reported;

    public void setClassName(String className) {
        this.className = className;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getDetailString() {
        return className + "." + methodName;
    }

    public String getToComponentId() {
        return sourceExitCall == null ? null : sourceExitCall.getToComponentId();
    }

    public SnapshotExitCall getSourceExitCall() {
        return sourceExitCall;
    }

    public void setSourceExitCall(SnapshotExitCall sourceExitCall) {
        this.sourceExitCall = sourceExitCall;
    }

    public SnapshotExitCall getReportedExitCall() {
        return reportedExitCall;
    }

    public void setReportedExitCall(SnapshotExitCall reportedExitCall) {
        this.reportedExitCall = reportedExitCall;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setTime(long startTime) {
        this.startTime = startTime;
    }

    public long getIterationTime() {
        return iterationTime;
    }

    public void addIterationTime(int time) {
        this.iterationTime += time;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void incrementRowCount() {
        rowCount++;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    void clear() {
        className = null;
        methodName = null;
        sourceExitCall = null;
        reportedExitCall = null;
        startTime = 0L;
        iterationTime = 0L;
        rowCount = 0;
        reported = false;
    }
}
