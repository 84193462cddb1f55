package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotLimits;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Samples call stacks for call graphs. Holds the reasons a sample can be dropped, which
 * {@link QualityTracker} counts. Builds the call graph of the calling thread's stack for an exit call.
 */
public class CallStackSampler {
    /** Frames of this class (and of Thread.getStackTrace) at the top of a sampled stack. */
    private static final int OWN_FRAMES = 2;

    private final int maxDepth;

    public CallStackSampler() {
        this(SnapshotLimits.MAX_DEPTH);
    }

    public CallStackSampler(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    /**
     * The call graph of the calling thread's stack: the outermost frame is the root, each frame the child of
     * its caller, and the exit call (by name) is the leaf under the frame that made it. Only the innermost
     * frames, up to the sampler's depth, are kept; the graph says when it was cut.
     */
    public CallGraph buildCallGraph(String name, TransactionExitPointType exitPointType) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int callerFrames = Math.max(0, stack.length - OWN_FRAMES);
        int kept = Math.min(callerFrames, maxDepth);
        CallGraph graph = new CallGraph();
        CallElement root = null;
        CallElement parent = null;
        // stack[OWN_FRAMES] is the caller; the outermost kept frame is stack[OWN_FRAMES + kept - 1]
        for (int i = OWN_FRAMES + kept - 1; i >= OWN_FRAMES; i--) {
            CallElement element = toElement(stack[i]);
            if (parent == null) {
                root = element;
            } else {
                parent.addChild(element);
            }
            parent = element;
        }
        CallElement exit = new CallElement();
        exit.setName(exitPointType != null ? name + " [" + exitPointType + "]" : name);
        if (parent == null) {
            root = exit;
        } else {
            parent.addChild(exit);
        }
        graph.setRoot(root);
        graph.setTotalElementCount(kept + 1);
        if (kept < callerFrames) {
            graph.setDataTruncated(true);
        }
        return graph;
    }

    private static CallElement toElement(StackTraceElement frame) {
        CallElement element = new CallElement();
        element.setClassName(frame.getClassName());
        element.setMethodName(frame.getMethodName());
        element.setLineNumber(frame.getLineNumber());
        element.setName(frame.getClassName() + "." + frame.getMethodName());
        return element;
    }
    public static class QualityTracker {
        public enum SnapshotDropReason {
            CALLGRAPH_GEN_LIMIT, SNAPSHOT_COUNT_TRACKER_LIMIT, SNAPSHOT_STOPPED
        }
    }
}
