package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.StackFramePool;
import com.fenvetra.ee.agent.appagent.services.snapshot.hspot.HotspotData;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.ProcessSnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A snapshot of a transaction. Holds the choice of how CPU time is captured for its call graph, and, for a
 * request the transaction monitor snapshots, what was gathered for it (its stack frames, the process snapshot,
 * hotspot data) and the processors that run on it when it is committed. Once committed it takes no more
 * processors; once released it gives its frames back to their pool.
 */
public class Snapshot implements SnapshotHandle {
    public enum CpuTimeCapture {
        NONE, ESTIMATE_BLOCK_WAIT, BLOCK_WAIT, BLOCK_WAIT_CPU
    }

    /** Work done on a snapshot when it is committed. */
    public interface Processor {
        void process(Snapshot snapshot);
    }

    private final List<Processor> processors = new ArrayList<Processor>();
    private final List<HotspotData> hotspotData = new ArrayList<HotspotData>();
    private boolean committed;
    private boolean released;
    private long slowThreshold;
    private ProcessSnapshot processSnapshot;
    private StackFramePool framePool;
    private List<StackTraceElement> frames;

    @Override
    public synchronized boolean isCommitted() {
        return committed;
    }

    public synchronized boolean isReleased() {
        return released;
    }

    /** Adds work to run at commit; false (not added) once the snapshot is committed or released. */
    public synchronized boolean addProcessor(Processor processor) {
        if (processor == null || committed || released) {
            return false;
        }
        processors.add(processor);
        return true;
    }

    /**
     * Commits the snapshot, once, and runs its processors in the order they were added; false if it was
     * committed or released before.
     */
    public boolean commit() {
        List<Processor> toRun;
        synchronized (this) {
            if (committed || released) {
                return false;
            }
            committed = true;
            toRun = new ArrayList<Processor>(processors);
            processors.clear();
        }
        for (Processor processor : toRun) {
            processor.process(this);
        }
        return true;
    }

    /** Lets the snapshot go: its processors are dropped and its frames go back to their pool. */
    public void release() {
        List<StackTraceElement> toFree;
        StackFramePool pool;
        synchronized (this) {
            if (released) {
                return;
            }
            released = true;
            processors.clear();
            hotspotData.clear();
            toFree = frames;
            pool = framePool;
            frames = null;
            framePool = null;
        }
        if (pool != null) {
            pool.release(toFree);
        }
    }

    @Override
    public synchronized long getSlowThreshold() {
        return slowThreshold;
    }

    public synchronized void setSlowThreshold(long slowThreshold) {
        this.slowThreshold = slowThreshold;
    }

    public synchronized ProcessSnapshot getProcessSnapshot() {
        return processSnapshot;
    }

    public synchronized void setProcessSnapshot(ProcessSnapshot processSnapshot) {
        this.processSnapshot = processSnapshot;
    }

    /** Keeps the given stack's frames, in a list taken from the pool; frames kept before go back first. */
    public void captureFrames(StackTraceElement[] stack, StackFramePool pool) {
        if (pool == null) {
            return;
        }
        List<StackTraceElement> captured = pool.acquire(stack);
        List<StackTraceElement> old;
        StackFramePool oldPool;
        synchronized (this) {
            if (released) {
                old = captured;
                oldPool = pool;
            } else {
                old = frames;
                oldPool = framePool;
                frames = captured;
                framePool = pool;
            }
        }
        if (oldPool != null) {
            oldPool.release(old);
        }
    }

    public synchronized List<StackTraceElement> getFrames() {
        return frames == null ? Collections.<StackTraceElement>emptyList()
                : Collections.unmodifiableList(new ArrayList<StackTraceElement>(frames));
    }

    public synchronized void addHotspotData(HotspotData data) {
        if (data != null && !released) {
            hotspotData.add(data);
        }
    }

    public synchronized List<HotspotData> getHotspotData() {
        return new ArrayList<HotspotData>(hotspotData);
    }
}
