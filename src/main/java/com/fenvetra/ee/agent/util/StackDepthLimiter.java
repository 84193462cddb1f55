package com.fenvetra.ee.agent.util;

/** The deepest call stack that the agent follows. */
public class StackDepthLimiter {

    private final int maxDepth;

    public StackDepthLimiter(int maxDepth) {
        this.maxDepth = maxDepth;
    }

    /** The deepest call stack followed. */
    public int getMaxDepth() {
        return maxDepth;
    }
}
