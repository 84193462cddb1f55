package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

public class ExitCallMetrics {
    public Object PHPExitCallCustomMetricName;

    public Object getCallCountMetric() {
        return null;
    }

    public Object getErrorCountMetric() {
        return null;
    }

    public Object getPreciseTimeMetric() {
        return null;
    }

    public Object getTimeMetric() {
        return null;
    }

    public void getTotalDuration() {
    }

    public void incrementCalledCount() {
    }

    public void incrementSnapshotCalledCount() {
    }

    public void reset() {
    }

    public void setCalledCount(int arg0) {
    }

    public void setDepth(int arg0) {
    }

    public void setSnapshotCalledCount(int arg0) {
    }

}
