package com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CustomExitPointContext;

/**
 * Tells whether a custom exit point (by its reference) is in progress on the calling thread: the thread's current
 * exit call, as the runtime gives it, is a custom exit point of that reference.
 */
public class ExitPointTracker {
    private final AgentRuntime runtime;

    public ExitPointTracker(AgentRuntime runtime) {
        this.runtime = runtime;
    }

    private CustomExitPointContext current(String ref) {
        Object context = runtime.getCurrentExitCallContext();
        if (ref != null && context instanceof CustomExitPointContext
                && ref.equals(((CustomExitPointContext) context).getExitPointRefId())) {
            return (CustomExitPointContext) context;
        }
        return null;
    }

    /** An exit call of the reference is in progress on the calling thread. */
    public boolean isActive(String ref) {
        return current(ref) != null;
    }

    /** The exit call of the reference in progress on the calling thread is itself nested (below the first depth). */
    public boolean isNested(String ref) {
        CustomExitPointContext context = current(ref);
        return context != null && context.getDepth() > 0;
    }
}
