package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The calls that hotspot instrumentation timed in a transaction, and the methods they stand for.
 */
public class HotspotCallGraph implements SingularitySerializable {

    private static final long serialVersionUID = 1L;

    private int[] transformationIds;
    private int[] startTimes;
    private int[] endTimes;
    private SnapshotExitCall[] exitCalls;
    private Map<Integer, ResolvedCall> transformationIdDetails;

    /**
     * @param transformationIds the instrumented method of each sample
     * @param startTimes        when each call started
     * @param timeTaken         how long each call took
     * @param count             the number of samples in the arrays
     * @param exitCalls         the exit calls made meanwhile
     */
    public HotspotCallGraph(int[] transformationIds, int[] startTimes, int[] timeTaken, int count, SnapshotExitCall[] exitCalls) {
        this.transformationIds = transformationIds;
        this.startTimes = startTimes;
        this.endTimes = new int[count];
        for (int i = 0; i < count; i++) {
            endTimes[i] = startTimes[i] + timeTaken[i];
        }
        this.exitCalls = exitCalls;
        this.transformationIdDetails = new HashMap<Integer, ResolvedCall>();
    }

    public int[] getTransformationIds() {
        return transformationIds;
    }

    public int[] getStartTimes() {
        return startTimes;
    }

    public int[] getEndTimes() {
        return endTimes;
    }

    public SnapshotExitCall[] getExitCalls() {
        return exitCalls;
    }

    public Map<Integer, ResolvedCall> getTransformationIdDetails() {
        return transformationIdDetails;
    }

    /** Records the method that a transformation id stands for. */
    public void addTransformationIdInfo(int transformationId, String className, String methodName, ResolvedCall call) {
        transformationIdDetails.put(transformationId, call);
    }
}
