package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the frame lists of snapshots for reuse: a snapshot takes one to hold the frames of its request's stack
 * (cut at the pool's depth) and gives it back when it is released.
 */
public final class StackFramePool {
    static final int MAX_POOLED = 64;

    private final int maxDepth;
    private final ArrayDeque<List<StackTraceElement>> free = new ArrayDeque<List<StackTraceElement>>();

    public StackFramePool(int maxDepth) {
        if (maxDepth <= 0) {
            throw new IllegalArgumentException("maxDepth must be positive: " + maxDepth);
        }
        this.maxDepth = maxDepth;
    }

    public int getMaxDepth() {
        return maxDepth;
    }

    /** A list holding the first frames of the given stack (at most the pool's depth). */
    public List<StackTraceElement> acquire(StackTraceElement[] stack) {
        List<StackTraceElement> frames;
        synchronized (free) {
            frames = free.pollFirst();
        }
        if (frames == null) {
            frames = new ArrayList<StackTraceElement>(maxDepth);
        }
        if (stack != null) {
            int count = Math.min(stack.length, maxDepth);
            for (int i = 0; i < count; i++) {
                frames.add(stack[i]);
            }
        }
        return frames;
    }

    /** Takes a list back, emptied; past the pool's bound it is dropped. */
    public void release(List<StackTraceElement> frames) {
        if (frames == null) {
            return;
        }
        frames.clear();
        synchronized (free) {
            if (free.size() < MAX_POOLED) {
                free.addFirst(frames);
            }
        }
    }
}
