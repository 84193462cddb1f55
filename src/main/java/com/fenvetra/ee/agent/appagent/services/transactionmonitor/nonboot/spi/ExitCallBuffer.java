package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The snapshot exit calls of one transaction: calls made outside any other exit call wait in the root list
 * until the snapshot takes them ({@link #flush()}); the recorder keeps every call that has ended.
 */
public class ExitCallBuffer {
    private final List<SnapshotExitCall> root = new ArrayList<SnapshotExitCall>();
    private final Recorder recorder = new Recorder();
    private boolean started;

    /** A top-level exit call begins: the buffer collects from now on. */
    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }

    public void add(SnapshotExitCall call) {
        if (call != null) {
            root.add(call);
        }
    }

    /** The top-level calls not yet handed over. */
    public List<SnapshotExitCall> getRoot() {
        return root;
    }

    /** Hands the buffered top-level calls to the recorder and empties the buffer. */
    public void flush() {
        for (SnapshotExitCall call : root) {
            recorder.record(call);
        }
        root.clear();
    }

    public Recorder getRecorder() {
        return recorder;
    }

    /** The ended exit calls, each once, in the order they ended. */
    public static class Recorder {
        private final List<SnapshotExitCall> recorded = new ArrayList<SnapshotExitCall>();

        public void record(SnapshotExitCall call) {
            if (call != null && !recorded.contains(call)) {
                recorded.add(call);
            }
        }

        public List<SnapshotExitCall> getExitCalls() {
            return Collections.unmodifiableList(recorded);
        }
    }
}
