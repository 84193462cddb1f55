package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Comparator;

public class SnapshotListener {
    public SnapshotListener() {
    }

    public SnapshotListener(int arg0, Comparator arg1) {
    }

    public MetricNode pollLeast() {
        return null;
    }

    public int size() {
        return 0;
    }

    public void add(MetricNode arg0) {
    }

    public Object getElements() {
        return null;
    }

    public void onNewMaxTime(int arg0) {
    }
}
