/*
 * Builds a call graph for one transaction thread from a series of sampled call stack snapshots,
 * turning each tracked frame into a CallElement under a root chosen from the entry point. build()
 * makes the root and the first chain of elements from the initial snapshot. Each addSnapshot()
 * matches the new stack against the previous one, closes the elements whose frames have left the
 * stack and appends elements for frames that are new. The open path is the last-child chain from
 * the root, and diffIndex and matchCount carry the match result from matching to the closing and
 * appending steps. The expected order is the constructor, then build(), then any number of
 * addSnapshot() calls, then a single complete(), which closes every element, may estimate wait and
 * block times, hands the graph to the resolver and drops the resolver.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot.CpuTimeCapture;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.ExitCallUtil;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElementFactory;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ContentionInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCallPool;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class CallGraphBuilder {
    private static final String[] messages;
    private static final String stringKey;

    static {
        // Fills the 41-slot message table and the key with a loop that XORs each character of a
        // source string with a mask picked by its position modulo 5, then stores the result in the
        // slot chosen by the switch on n.
        String[] arrstring = new String[41];
        String[] arrstring2 = arrstring;
        String key = null;
        int ndx = 0;
        String frame = "";
        // The loop starts at case 40, which stores the key and sets n to -1, so the default branch
        // runs next and fills slot 0.
        int n = 40;

        block30 : while (true) {
            int n2 = n;
            char[] toDecode = frame.toCharArray();
            for (int pos = 0; pos < toDecode.length; pos++) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 52;
                        break;
                    case 1:
                        mask = 116;
                        break;
                    case 2:
                        mask = 81;
                        break;
                    case 3:
                        mask = 102;
                        break;
                    default:
                        mask = 69;
                        break;
                }
                toDecode[pos] = (char) (toDecode[pos] ^ mask);
            }
            String intern = new String(toDecode).intern();
            // Each case stores the decoded string at ndx, then sets ndx and n for the next slot.
            // Tracing it: default fills slot 0, case 0 fills slot 1, and so on up to case 39,
            // which fills slot 40 and leaves the loop, so all 41 slots are set.
            switch (n2) {
                default: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 1;
                    frame = "";
                    n = 0;
                    continue block30;
                }
                case 0: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 2;
                    frame = "";
                    n = 1;
                    continue block30;
                }
                case 1: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 3;
                    frame = "";
                    n = 2;
                    continue block30;
                }
                case 2: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 4;
                    frame = "";
                    n = 3;
                    continue block30;
                }
                case 3: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 5;
                    frame = "";
                    n = 4;
                    continue block30;
                }
                case 4: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 6;
                    frame = "";
                    n = 5;
                    continue block30;
                }
                case 5: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 7;
                    frame = "";
                    n = 6;
                    continue block30;
                }
                case 6: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 8;
                    frame = "";
                    n = 7;
                    continue block30;
                }
                case 7: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 9;
                    frame = "";
                    n = 8;
                    continue block30;
                }
                case 8: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 10;
                    frame = "";
                    n = 9;
                    continue block30;
                }
                case 9: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 11;
                    frame = "";
                    n = 10;
                    continue block30;
                }
                case 10: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 12;
                    frame = "";
                    n = 11;
                    continue block30;
                }
                case 11: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 13;
                    frame = "";
                    n = 12;
                    continue block30;
                }
                case 12: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 14;
                    frame = "";
                    n = 13;
                    continue block30;
                }
                case 13: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 15;
                    frame = "";
                    n = 14;
                    continue block30;
                }
                case 14: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 16;
                    frame = "";
                    n = 15;
                    continue block30;
                }
                case 15: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 17;
                    frame = "";
                    n = 16;
                    continue block30;
                }
                case 16: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 18;
                    frame = "";
                    n = 17;
                    continue block30;
                }
                case 17: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 19;
                    frame = "";
                    n = 18;
                    continue block30;
                }
                case 18: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 20;
                    frame = "";
                    n = 19;
                    continue block30;
                }
                case 19: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 21;
                    frame = "";
                    n = 20;
                    continue block30;
                }
                case 20: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 22;
                    frame = "";
                    n = 21;
                    continue block30;
                }
                case 21: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 23;
                    frame = "";
                    n = 22;
                    continue block30;
                }
                case 22: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 24;
                    frame = "";
                    n = 23;
                    continue block30;
                }
                case 23: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 25;
                    frame = "";
                    n = 24;
                    continue block30;
                }
                case 24: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 26;
                    frame = "";
                    n = 25;
                    continue block30;
                }
                case 25: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 27;
                    frame = "";
                    n = 26;
                    continue block30;
                }
                case 26: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 28;
                    frame = "";
                    n = 27;
                    continue block30;
                }
                case 27: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 29;
                    frame = "";
                    n = 28;
                    continue block30;
                }
                case 28: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 30;
                    frame = "";
                    n = 29;
                    continue block30;
                }
                case 29: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 31;
                    frame = "";
                    n = 30;
                    continue block30;
                }
                case 30: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 32;
                    frame = "";
                    n = 31;
                    continue block30;
                }
                case 31: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 33;
                    frame = "";
                    n = 32;
                    continue block30;
                }
                case 32: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 34;
                    frame = "";
                    n = 33;
                    continue block30;
                }
                case 33: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 35;
                    frame = "";
                    n = 34;
                    continue block30;
                }
                case 34: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 36;
                    frame = "";
                    n = 35;
                    continue block30;
                }
                case 35: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 37;
                    frame = "";
                    n = 36;
                    continue block30;
                }
                case 36: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 38;
                    frame = "";
                    n = 37;
                    continue block30;
                }
                case 37: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 39;
                    frame = "";
                    n = 38;
                    continue block30;
                }
                case 38: {
                    arrstring2[ndx] = intern;
                    arrstring2 = arrstring;
                    ndx = 40;
                    frame = "";
                    n = 39;
                    continue block30;
                }
                case 39: {
                    arrstring2[ndx] = intern;
                    break block30;
                }
                case 40: {
                    key = intern;
                    frame = "";
                    n = -1;
                    continue block30;
                }
            }
        }

        stringKey = key;
        messages = arrstring;
        // The logger name goes through the same position-modulo-5 XOR as the table entries.
        char[] toDecode = "".toCharArray();
        for (int pos = 0; pos < toDecode.length; pos++) {
            int mask;
            switch (pos % 5) {
                case 0:
                    mask = 52;
                    break;
                case 1:
                    mask = 116;
                    break;
                case 2:
                    mask = 81;
                    break;
                case 3:
                    mask = 102;
                    break;
                default:
                    mask = 69;
                    break;
            }
            toDecode[pos] = (char) (toDecode[pos] ^ mask);
        }
        frame = new String(toDecode).intern();
        logger = Logger.getLogger(frame);
    }

    /**
     * Assigned in the static block above, which must finish before any constructor reads
     * logger.isDebugEnabled().
     */
    private static final Logger logger;
    /**
     * The stack from the last accepted snapshot. Matching compares the next snapshot against it,
     * and complete() closes the graph from it. It is null before build() and after reset().
     */
    private CallStackSnapshot previousSnapshot = null;
    private final CallStackContext entryPoint;
    private final CallTracer tracer;
    /**
     * Set to null by complete(), so no call that resolves frames can follow complete().
     */
    private CallResolver resolver;
    /**
     * Created fresh by build() and set to null by reset().
     */
    private CallGraph callGraph;
    /**
     * Read once in the constructor, so a later change of the log level does not affect the debug
     * logging that checks this flag.
     */
    private final boolean debugEnabled;

    // Index of the root frame in the stack
    private int rootIndex;
    // Index of the first frame where the previous and current stacks differ
    private int diffIndex;
    // Number of tracked nodes in the chain we are matching/extending
    private int matchCount;
    /**
     * Stays true until build() or the first addSnapshot() has run. While it is true, addSnapshot()
     * skips closing the unmatched elements. reset() sets it back to true.
     */
    private boolean firstSnapshot = true;
    /**
     * True before build() and after reset(), and false while a graph is being extended.
     */
    private boolean finished = true;
    /**
     * Set once an out-of-order snapshot has been dropped. Only build() reads it to mark the graph
     * as truncated.
     */
    private boolean truncated = false;

    private final CpuTimeCapture cpuTimeCapture;
    /**
     * The deepest element of a blocked snapshot. The next addSnapshot() ends its open contentions
     * when the previous snapshot carried a lock name.
     */
    private CallElement pendingElement;
    /**
     * The snapshot passed to the constructor, from which build() creates the root and the first
     * chain of elements.
     */
    private CallStackSnapshot stackSnapshot;

    public CallGraphBuilder(CallStackContext entryPoint, CpuTimeCapture cpuTimeCapture,
            CallStackSnapshot initialSnapshot, CallTracer tracer, CallResolver resolver) {
        this.entryPoint = entryPoint;
        this.cpuTimeCapture = cpuTimeCapture;
        this.stackSnapshot = initialSnapshot;
        this.tracer = tracer;
        this.resolver = resolver;
        this.debugEnabled = logger.isDebugEnabled();
    }

    /**
     * Starts a new graph from the initial snapshot. CPU time is enabled for any capture mode
     * except NONE, and extended CPU time only for BLOCK_WAIT_CPU and BLOCK_WAIT.
     */
    public void build() {
        if (logger.isTraceEnabled()) {
            logger.trace(String.format(messages[34], toString()));
        }
        tracer.trace(messages[35], stackSnapshot);
        this.callGraph = new CallGraph();
        callGraph.setCpuTimeEnabled(cpuTimeCapture != CpuTimeCapture.NONE);
        callGraph.setExtendedCpuTimeEnabled(cpuTimeCapture == CpuTimeCapture.BLOCK_WAIT_CPU
                || cpuTimeCapture == CpuTimeCapture.BLOCK_WAIT);
        // The root must exist before matchCount 1 and diffIndex rootIndex + 1 are set, because
        // appendNewFrames then takes the root itself (depth matchCount - 1 = 0) as the parent and
        // starts scanning at the frame just after the root.
        setRootElement(stackSnapshot);
        matchCount = 1;
        diffIndex = rootIndex + 1;
        appendNewFrames(stackSnapshot);
        tracer.trace(callGraph, cpuTimeCapture);
        // Stored so the first addSnapshot() compares against the initial stack.
        previousSnapshot = stackSnapshot;
        firstSnapshot = false;
        finished = false;
        if (truncated) {
            callGraph.setDataTruncated(true);
            callGraph.setDataTruncationMessage(messages[36]);
        }
        if (debugEnabled) {
            logger.debug(String.format(messages[33], this));
        }
    }

    /**
     * Creates the root element of the call graph from the frame of the entry point, or from the first frame when the
     * root node type is ROOT.
     * 
     * @param snapshot
     */
    private void setRootElement(CallStackSnapshot snapshot) {
        tracer.trace(messages[37]);
        int rootInstallBase = 0;
        boolean found = false;
        // With ROOT, index 0 is the root. Otherwise the root is the lowest index whose class and
        // method equal the entry point, and none found throws IllegalStateException listing the
        // frames.
        if (rootNodeType() == RootNodeType.ROOT) {
            found = true;
        } else {
            for (int i = 0; i < snapshot.getStackTraceList().size(); i++) {
                if (isRootFrame(snapshot.getStackTraceList().get(i))) {
                    rootInstallBase = i;
                    found = true;
                    break;
                }
            }
        }
        if (found) {
            // With INTERCEPTOR, the frame one index before the match becomes the root. For
            // example, an entry point found at index 3 gives rootIndex 2.
            this.rootIndex = adjustForInterceptor(rootInstallBase);
            StackTraceElement rootElement = snapshot.getStackTraceList().get(this.rootIndex);
            callGraph.setRoot(createElement(rootElement, resolver.resolve(rootElement)));
            // The root's start, block, wait and CPU stamps come from the snapshot. setTimings
            // later subtracts them from the closing snapshot's values.
            callGraph.getRoot().setStartTimeInMilliSecs(snapshot.getThreadId());
            callGraph.getRoot().setBlockTime(snapshot.getBlockedTime());
            callGraph.getRoot().setWaitTime(snapshot.getWaitedTime());
            callGraph.getRoot().setCpuTime(snapshot.getCpuTime());
            tracer.trace(rootElement, rootIndex);
        } else {
            throw new IllegalStateException(entryPoint + messages[38] + snapshot.getStackTraceList());
        }
    }

    /**
     * Shifts the found index down by one only for the INTERCEPTOR root type and returns it
     * unchanged for the other types.
     */
    private int adjustForInterceptor(int rootInstallBase) {
        if (rootNodeType() == RootNodeType.INTERCEPTOR) {
            return rootInstallBase - 1;
        } else {
            return rootInstallBase;
        }
    }

    /**
     * Returns true when the snapshot was rejected and the builder was reset, and false when it was
     * merged. A rejected snapshot discards the whole graph, releases its elements and marks the
     * builder truncated.
     */
    public boolean addSnapshot(CallStackSnapshot snapshot) {
        if (!isNewerSnapshot(snapshot)) {
            truncated = true;
            reset();
            return true;
        }
        tracer.trace(messages[40], snapshot);
        // A lock name on the previous snapshot means it was blocked. The element recorded then
        // gets its open contentions ended at this snapshot's getThreadId value before the stacks
        // are compared.
        if (previousSnapshot.getLockName() != null && pendingElement != null) {
            endContention(pendingElement, snapshot.getThreadId());
            pendingElement = null;
        }
        matchStacks(previousSnapshot, snapshot);
        // Matching always runs first, because closing and appending both start from the diffIndex
        // and matchCount it leaves behind.
        if (!firstSnapshot) {
            extendUnmatched(previousSnapshot, snapshot);
        }
        tracer.trace(callGraph, cpuTimeCapture);
        // Appending comes after closing. The new frames hang off the deepest matched element, and
        // the closed elements stay in the tree as earlier children.
        appendNewFrames(snapshot);
        tracer.trace(callGraph, cpuTimeCapture);
        previousSnapshot = snapshot;
        if (firstSnapshot) {
            firstSnapshot = false;
        }
        return false;
    }

    /**
     * A snapshot is taken as newer unless its getThreadId value is smaller than that of the
     * previous snapshot. Equal values are accepted, and so is any snapshot while there is no
     * previous one.
     */
    private boolean isNewerSnapshot(CallStackSnapshot snapshot) {
        if (previousSnapshot != null && previousSnapshot.getThreadId() > snapshot.getThreadId()) {
            if (debugEnabled) {
                logger.debug(messages[9] + previousSnapshot + messages[7]
                        + previousSnapshot.getStackTraceList()
                        + messages[8] + snapshot
                        + messages[10]
                        + snapshot.getStackTraceList());
            }
            return false;
        }
        return true;
    }

    /**
     * Releases every element of the current graph back to the factory before dropping the graph.
     * The truncated flag is left set so the next build() still reports truncation.
     */
    private void reset() {
        if (debugEnabled) {
            logger.debug(String.format(messages[28], this));
        }
        if (callGraph != null && callGraph.getRoot() != null) {
            flattenTree();
        }
        this.callGraph = null;
        this.rootIndex = 0;
        this.diffIndex = 0;
        this.matchCount = 0;
        this.previousSnapshot = null;
        this.firstSnapshot = true;
        this.pendingElement = null;
        this.finished = true;
        tracer.trace(messages[27]);
    }

    /**
     * Walks the tree depth first with an explicit stack instead of recursion. Each node's children
     * are pushed before the node is released to CallElementFactory, so no released node is visited
     * again.
     */
    private void flattenTree() {
        Stack<CallElement> toFlatten = new Stack<CallElement>();
        toFlatten.push(callGraph.getRoot());
        while (!toFlatten.isEmpty()) {
            CallElement next = toFlatten.pop();
            next.flatten();
            for (CallElement element : next.getChildren()) {
                toFlatten.push(element);
            }
            CallElementFactory.release(next);
        }
    }

    // Walks both stacks from the frame after the root up to the first differing method, counting tracked frames
    // and carrying loop counts over to the current snapshot.
    private void matchStacks(CallStackSnapshot last, CallStackSnapshot curr) {
        tracer.trace(messages[3]);
        // matchCount starts at 1 to count the root. diffIndex ends at the first differing index,
        // or at the shorter stack's length when one stack is a prefix of the other.
        diffIndex = 0;
        matchCount = 1;
        StackFrames leftFrames = last.getStackTraceList();
        StackFrames rightFrames = curr.getStackTraceList();
        // Example: with rootIndex 2, frames 3 and 4 the same method in both stacks and frame 5
        // different, diffIndex ends at 5. If only frame 3 is tracked, matchCount ends at 2,
        // meaning the root and one child are still open.
        for (diffIndex = rootIndex + 1; diffIndex < leftFrames.size()
                && diffIndex < rightFrames.size(); ++diffIndex) {
            StackTraceElement leftElem = leftFrames.get(diffIndex);
            StackTraceElement rightElem = rightFrames.get(diffIndex);
            if (!isSameMethod(leftElem, rightElem)) {
                tracer.trace(messages[4], rightElem);
                break;
            }
            // Frames that are not tracked and have no loop count get no element, so matchCount
            // counts only frames that also appear on the last-child chain.
            ResolvedCall call = resolver.resolve(leftElem);
            if (resolver.isTracked(call, leftElem, leftFrames, diffIndex)
                    || last.hasCount(leftElem.getClassName(), leftElem.getMethodName())) {
                ++matchCount;
            }
            ResolvedCallPool.releaseCall(call);
            // The loop count moves from the old snapshot to the new one, so a repeated call on a
            // shared frame keeps its count until that frame leaves the stack.
            if (last.hasCount(leftElem.getClassName(), leftElem.getMethodName())) {
                int loopCount = last.removeCount(leftElem.getClassName(), leftElem.getMethodName());
                if (loopCount > 0) {
                    curr.addCount(leftElem.getClassName(), leftElem.getMethodName(), loopCount);
                }
            }
        }
        tracer.trace(diffIndex, matchCount);
    }

    /**
     * Closes the tracked elements of the previous stack beyond the last matched frame, taking their end timings from
     * the given snapshot.
     * 
     * @param last
     * @param snapshot
     */
    private void extendUnmatched(CallStackSnapshot last, CallStackSnapshot snapshot) {
        tracer.trace(messages[30]);
        StackFrames leftFrames = last.getStackTraceList();
        tracer.trace(messages[29], (diffIndex < leftFrames.size()));
        if (diffIndex < leftFrames.size()) {
            // Depth matchCount is the first element below the matched ones. With matchCount 1 this
            // is the root's last child. A null result, from a chain shorter than that, means there
            // is nothing to close.
            CallElement matchedParent = getElementAtDepth(matchCount);
            // Each old frame past diffIndex that is tracked or counted closes one element and
            // moves one step down the last-child chain. The walk stops when the chain runs out,
            // even if frames remain.
            for (int frameIndex = diffIndex; frameIndex < leftFrames.size() && matchedParent != null; ++frameIndex) {
                StackTraceElement trackElem = leftFrames.get(frameIndex);
                ResolvedCall call = resolver.resolve(trackElem);
                if (resolver.isTracked(call, trackElem, leftFrames, frameIndex)
                        || last.hasCount(trackElem.getClassName(), trackElem.getMethodName())) {
                    tracer.trace(messages[31], matchedParent);
                    setTimings(snapshot, matchedParent);
                    matchedParent.flatten();
                    if (last.hasCount(trackElem.getClassName(), trackElem.getMethodName())) {
                        int loopCount = last.removeCount(trackElem.getClassName(), trackElem.getMethodName());
                        if (loopCount > 0) {
                            // A positive remaining loop count marks the closing element as a loop
                            // and records how many times it repeated.
                            matchedParent.setLoop(true);
                            matchedParent.setLoopCount(loopCount);
                        }
                    }
                    matchedParent.setClosed();
                    matchedParent = matchedParent.getLastChild();
                } else {
                    tracer.trace(messages[32], trackElem);
                }
                ResolvedCallPool.releaseCall(call);
            }
        }
    }

    /**
     * Execution time is the snapshot stamp minus the element's start stamp, or 0 when negative.
     * Block, wait and CPU times are deltas kept within that execution time, so with execution 500
     * a block delta of 700 becomes 0. Any open contention on the element is then ended.
     */
    private void setTimings(CallStackSnapshot snapshot, CallElement matchedParent) {
        int execTime = elapsedWithin(snapshot.getThreadId(), matchedParent.getStartTimeInMilliSecs(),
                Integer.MAX_VALUE);
        matchedParent.setTimeSpentInMilliSec(execTime);
        matchedParent.setBlockTime(elapsedWithin(snapshot.getBlockedTime(), matchedParent.getBlockTime(), execTime));
        matchedParent.setWaitTime(elapsedWithin(snapshot.getWaitedTime(), matchedParent.getWaitTime(), execTime));
        matchedParent.setCpuTime(elapsedWithin(snapshot.getCpuTime(), matchedParent.getCpuTime(), execTime));
        endContention(matchedParent, snapshot.getThreadId());
    }

    // Adds the tracked frames of the snapshot beyond the last matched frame as new elements, then attaches
    // contention, exit calls and context ids to the deepest element.
    private void appendNewFrames(CallStackSnapshot snapshot) {
        tracer.trace(messages[17]);
        StackFrames rightFrames = snapshot.getStackTraceList();
        tracer.trace(messages[19], (diffIndex < rightFrames.size()));
        // Depth matchCount - 1 is the deepest element still open after matching, which becomes the
        // parent of the new elements.
        CallElement matchedParent = getElementAtDepth(matchCount - 1);
        if (matchedParent != null && diffIndex < rightFrames.size()) {
            // Each new tracked or counted frame becomes a child of the element made for the frame
            // before it, so the new frames form one chain of last children. Untracked frames have
            // their resolved call returned to the pool at once.
            for (int frameIndex = diffIndex; frameIndex < rightFrames.size(); ++frameIndex) {
                StackTraceElement trackElem = rightFrames.get(frameIndex);
                ResolvedCall call = resolver.resolve(trackElem);
                if (resolver.isTracked(call, trackElem, rightFrames, frameIndex)
                        || snapshot.hasCount(trackElem.getClassName(), trackElem.getMethodName())) {
                    CallElement newElement = createElement(trackElem, call);
                    // New elements take their start, block, wait and CPU stamps from this
                    // snapshot. setTimings subtracts these stamps when the element closes.
                    newElement.setStartTimeInMilliSecs(snapshot.getThreadId());
                    newElement.setBlockTime(snapshot.getBlockedTime());
                    newElement.setWaitTime(snapshot.getWaitedTime());
                    newElement.setCpuTime(snapshot.getCpuTime());
                    matchedParent.addChild(newElement);

                    tracer.trace(matchedParent, newElement);
                    matchedParent = newElement;
                } else {
                    ResolvedCallPool.releaseCall(call);
                    tracer.trace(messages[15], trackElem);
                }
            }
        }
        // A null parent means the last-child chain was shorter than matchCount - 1. With debug on,
        // both stacks, the open chain, matchCount and diffIndex are written at warn level. In
        // either case the method returns without attaching contention, exit calls or context ids.
        if (matchedParent == null && logger.isDebugEnabled()) {
            logger.warn(messages[21]);
            for (int i = 0; snapshot != null && i < snapshot.getStackTraceList().size(); i++) {
                if (snapshot.getStackTraceList().get(i) != null) {
                    logger.warn(snapshot.getStackTraceList().get(i).toString());
                }
            }
            logger.warn(messages[23]);
            for (int i = 0; previousSnapshot != null
                    && i < previousSnapshot.getStackTraceList().size(); i++) {
                if (previousSnapshot.getStackTraceList().get(i) != null) {
                    logger.warn(previousSnapshot.getStackTraceList().get(i).toString());
                }
            }

            logger.warn(messages[20]);
            if (callGraph != null) {
                CallElement e = callGraph.getRoot();
                while (e != null) {
                    logger.warn(e.toString());
                    e = e.getLastChild();
                }
            }
            logger.warn(messages[16] + matchCount
                    + messages[22]
                    + diffIndex
                    + messages[18]);
            return;
        } else if (matchedParent == null) {
            return;
        }
        // A blocked snapshot records a contention on the deepest element, placed at the last frame
        // of the stack list, and keeps that element as pendingElement so the next snapshot can end
        // it.
        if (snapshot.isBlocked()) {
            pendingElement = matchedParent;
            int idx = snapshot.getStackTraceList().size() - 1;
            if (idx >= 0) {
                addContention(matchedParent, snapshot.getLockOwnerName(), snapshot.getLockName(), snapshot.getThreadId(),
                        snapshot.getStackTraceList().get(idx).getClassName(),
                        snapshot.getStackTraceList().get(idx).getMethodName(),
                        snapshot.getStackTraceList().get(idx).getLineNumber());
            }
        }
        // The exit call and any nested async calls all go on the deepest element. It is marked
        // async and added to the graph, and its calling method is built from the element's class,
        // method and line.
        if (snapshot.getExitCall() != null) {
            SnapshotExitCall exitCall = snapshot.getExitCall();
            ExitCallUtil.markAsync(exitCall, true);
            exitCall.setAddedToCG(true);
            exitCall.setCallingMethod(matchedParent.getClassName() + "" + matchedParent.getMethodName() + "" + matchedParent.getLineNumber());
            matchedParent.addExitCall(exitCall);
            tracer.trace(matchedParent, snapshot.getExitCall());
            if (exitCall.hasNestedAsyncCalls()) {
                for (int i = 0; i < exitCall.getNestedAsyncCalls().size(); ++i) {
                    SnapshotExitCall nestedExitCall = exitCall.getNestedAsyncCalls().get(i);
                    matchedParent.addExitCall(nestedExitCall);
                    tracer.trace(matchedParent, nestedExitCall);
                }
            }
        }
        if (snapshot.hasContextId()) {
            matchedParent.addServiceEndPointId(snapshot.getContextId());
        }
    }

    /**
     * Opens a contention whose start is the given threadId value. Its end stays unset until
     * endContention gives it one.
     */
    private void addContention(CallElement blockElement, String curOwner, String lockName, long threadId,
            String className, String methodName, int lineNumber) {
        if (blockElement == null) {
            return;
        }
        if (debugEnabled) {
            logger.debug(messages[0] + lockName + messages[2]
                    + curOwner + messages[1] + threadId);
        }
        ContentionInfo contention = new ContentionInfo();
        contention.setLockName(lockName);
        contention.setThreadOwner(curOwner);
        contention.setStartTime(threadId);
        contention.setClassName(className);
        contention.setMethodName(methodName);
        contention.setLineNumber(lineNumber);
        blockElement.addBlockingInfo(contention);
    }

    /**
     * Scans the lock list from the end and stops at the first contention that already has an end
     * time of 0 or more. Every open one before that point gets this threadId value as its end.
     * Finding more than one open contention logs a warning for each after the first.
     */
    private void endContention(CallElement blockElement, long threadId) {
        if (blockElement.hasContentionInfo()) {
            List<ContentionInfo> lockList = blockElement.getLockList();
            if (lockList.size() > 0) {
                for (int i = 1; i <= lockList.size(); ++i) {
                    ContentionInfo curLock = lockList.get(lockList.size() - i);
                    // curLock has already ended so stop processing. Last n items
                    // in the list are the only candidates to end
                    if (curLock.getEndTime() >= 0) {
                        return;
                    }
                    if (i > 1) {
                        logger.warn(messages[26] + curLock.getLockName()
                                + messages[24] + curLock.getStartTime());
                    }
                    if (debugEnabled) {
                        logger.debug(String.format(messages[25], curLock.getLockName(), curLock
                                .getThreadOwner(), (threadId - curLock.getStartTime())));
                    }
                    curLock.setEndTime(threadId);
                }
            }
        }
    }

    protected boolean isFinished() {
        return finished;
    }

    /**
     * Resets the match to the root alone, so every tracked frame past the root in the last
     * snapshot closes one element, using the same snapshot for end timings. The root is closed
     * last.
     */
    private void finalizeTree(CallStackSnapshot lastSnapshot) {
        tracer.trace(messages[5]);
        matchCount = 1;
        diffIndex = rootIndex + 1;
        extendUnmatched(lastSnapshot, lastSnapshot);
        CallElement rootElement = callGraph.getRoot();
        setTimings(lastSnapshot, rootElement);
        rootElement.flatten();
        rootElement.setClosed();
    }

    /**
     * Replaces the element's block time with the sum of end minus start over its contentions. For
     * example, two locks of 30 and 20 give 50. It returns 0 when the lock list is null or empty.
     */
    private long sumBlockTime(CallElement element) {
        long blockTime = 0;
        ArrayList<ContentionInfo> lockList = element.getLockList();
        for (int i = 0; lockList != null && i < lockList.size(); i++) {
            ContentionInfo contention = lockList.get(i);
            blockTime += contention.getEndTime() - contention.getStartTime();
        }
        element.setBlockTime(blockTime);
        return blockTime;
    }

    /**
     * Idle time is the element's own time minus its last child's time, CPU time and block time.
     * For example, 100 - 60 - 10 - 5 = 25. It becomes 0 when the result is not positive or the
     * class and method are not allowed by CallStackWhitelist.
     */
    private long computeIdleTime(CallElement node) {
        long idleTime = node.getLastChild() == null
            ? node.getTimeSpentInMilliSec()
            : node.getTimeSpentInMilliSec() - node.getLastChild().getTimeSpentInMilliSec();
        idleTime -= node.getCpuTime() + node.getBlockTime();
        if (idleTime <= 0 || !CallStackWhitelist.isAllowed(node.getClassName(), node.getMethodName())) {
            idleTime = 0;
        }
        return idleTime;
    }

    // Returns end - start when it lies within [0, max], otherwise 0
    private int elapsedWithin(long end, long start, int max) {
        // For example, end 1500 and start 1000 give 500, while end 900 and start 1000 give 0.
        long time = end - start;
        if (time > max || time < 0) {
            return 0;
        }
        return (int) time;
    }

    private RootNodeType rootNodeType() {
        return entryPoint.getRootNodeType();
    }

    /**
     * Only class and method names are compared, so a line number change in the same method still
     * counts as a match.
     */
    private boolean isSameMethod(StackTraceElement left, StackTraceElement right) {
        return left.getClassName().equals(right.getClassName())
                && left.getMethodName().equals(right.getMethodName());
    }

    private boolean isRootFrame(StackTraceElement stackTraceElement) {
        return stackTraceElement.getClassName().equals(entryPoint.getClassName())
                && stackTraceElement.getMethodName().equals(entryPoint.getMethodName());
    }
    
    /**
     * Every element made through here, the root included, adds one to the graph's total element
     * count.
     */
    private CallElement createElement(StackTraceElement stackTraceElement, ResolvedCall resolvedCall) {
        callGraph.setTotalElementCount(callGraph.getTotalElementCount() + 1);
        final CallElement element = CallElementFactory.create();
        element.setResolvedCall(resolvedCall);
        element.setClassName(stackTraceElement.getClassName());
        element.setMethodName(stackTraceElement.getMethodName());
        element.setLineNumber(stackTraceElement.getLineNumber());
        return element;
    }
    
    /**
     * Follows the last-child chain from the root maxDepth times. Depth 0 returns the root itself,
     * and a chain shorter than maxDepth gives null.
     */
    private CallElement getElementAtDepth(int maxDepth) {
        CallElement theElement = callGraph.getRoot();
        for (int depth = 0; depth < maxDepth; ++depth) {
            theElement = theElement.getLastChild();
            if (theElement == null) {
                break;
            }
        }
        return theElement;
    }

    /**
     * Closes the graph from the last accepted snapshot, applies the estimated block and wait times
     * when that mode is selected, and hands the graph to the resolver. The resolver is then
     * dropped, so this can run only once per graph.
     */
    public CallGraph complete() {
        if (debugEnabled) {
            logger.debug(String.format(messages[6], this, resolver));
        }
        tracer.trace(callGraph, cpuTimeCapture);
        finalizeTree(previousSnapshot);
        tracer.trace(callGraph, cpuTimeCapture);
        applyEstimatedBlockWait();
        if (debugEnabled)
            logTree(callGraph);
        tracer.flush();
        resolver.finish(callGraph);
        this.resolver = null;
        return callGraph;
    }

    private void applyEstimatedBlockWait() {
        if (cpuTimeCapture == CpuTimeCapture.ESTIMATE_BLOCK_WAIT) {
            estimateWaitTimes(callGraph.getRoot());
        }
    }

    /**
     * Adds the wait and block times of the children to each element, together with the element's own lock block
     * time and its estimated idle time.
     * 
     * @param element
     */
    protected void estimateWaitTimes(CallElement element) {
        long childBlockTime = 0;
        long childWaitTime = 0;
        // Children are handled first, so each child's totals already include its subtree when the
        // parent adds them.
        for (CallElement child : element.getChildren()) {
            estimateWaitTimes(child);
            childWaitTime += child.getWaitTime();
            childBlockTime += child.getBlockTime();
        }
        // sumBlockTime overwrites the element's block time before this line replaces it again with
        // the total. The element's earlier measured wait and block values do not take part.
        long blockTime = childBlockTime + sumBlockTime(element);
        long waitTime = childWaitTime + computeIdleTime(element);
        element.setWaitTime(waitTime);
        element.setBlockTime(blockTime);
    }

    private void logTree(CallGraph callGraph) {
        logElement(callGraph.getRoot(), 0);
    }

    /**
     * Logs one line per element, with tabs for its depth, the depth, class, method and either the
     * closed time or an open marker. Its exit calls follow, then its children one level deeper.
     */
    private void logElement(CallElement element, int depth) {
        logger.debug(indent(depth)
                + "" + depth
                + "" + element.getClassName()
                + "" + element.getMethodName()
                + "" + (element.isClosed() ? (element.getTimeSpentInMilliSec() + messages[11])
                        : messages[12]));
        if (element.getExitCalls() != null) {
            for (int i = 0; i < element.getExitCalls().length; ++i) {
                logger.debug(indent(depth)
                        + "" + depth
                        + messages[14]
                        + element.getExitCalls()[i].toString());
            }
        } else
            logger.debug(messages[13]);
        for (CallElement child : element.getChildrenListForDebug()) {
            logElement(child, depth + 1);
        }
    }

    /**
     * Builds one tab per depth level, so depth 2 yields two tabs and depth 0 an empty prefix.
     */
    private String indent(int depth) {
        String spaces = "";
        for (int i = 0; i < depth; ++i) {
            spaces += "\t";
        }
        return spaces;
    }

    /**
     * Prefixes the default Object description, class name and identity hash, with a table message.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(messages[39]);
        sb.append(super.toString());
        return sb.toString();
    }

    protected CallGraph getCallGraph() {
        return callGraph;
    }
}
