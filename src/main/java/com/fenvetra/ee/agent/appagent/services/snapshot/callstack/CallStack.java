package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.nonboot.spi.TransactionContext2;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.util.spi.TaskScheduler;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The agent's call-stack collection for snapshots: whether transactions may collect call stacks,
 * the transactions whose call stacks are still being collected, and the stack samples the
 * samplers may take. This one counts no samples and has one kind; the agent's two kinds switch
 * into each other.
 */
public class CallStack {
    protected final TaskScheduler scheduler;
    protected final SnapshotContext snapshotContext;
    protected final AgentContext agentContext;

    private final Set<TransactionContext2> pending = ConcurrentHashMap.newKeySet();
    private volatile boolean enabled = true;
    private volatile boolean collectionEnabled = true;
    private volatile int depth;

    public CallStack(TaskScheduler scheduler, SnapshotContext snapshotContext, AgentContext agentContext) {
        this.scheduler = scheduler;
        this.snapshotContext = snapshotContext;
        this.agentContext = agentContext;
    }

    public void start() {
    }

    public void stop() {
    }

    /** A transaction may collect a call stack while snapshots and call-stack collection are both on. */
    public boolean canCollect(TransactionContext2 ctx) {
        return enabled && collectionEnabled;
    }

    /** The transaction collects a call stack until it is finished. */
    public void track(TransactionContext2 ctx) {
        pending.add(ctx);
    }

    /** The transaction's call stack is complete. */
    public void finish(TransactionContext2 ctx) {
        pending.remove(ctx);
    }

    public int getPendingCount() {
        return pending.size();
    }

    /** Takes one stack sample from the budget; false when the budget is spent. */
    public boolean tryIncrement() {
        return true;
    }

    /** Returns the call stack of the other kind; this one has no other kind. */
    public CallStack switchMode() {
        return this;
    }

    /** Stops this call stack and hands its settings and pending transactions to the given one. */
    protected CallStack handOver(CallStack other) {
        stop();
        other.enabled = enabled;
        other.collectionEnabled = collectionEnabled;
        other.depth = depth;
        other.pending.addAll(pending);
        return other;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCollectionEnabled(boolean collectionEnabled) {
        this.collectionEnabled = collectionEnabled;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[enabled=" + enabled + ", collection=" + collectionEnabled
                + ", depth=" + depth + ", pending=" + pending.size() + "]";
    }

    /** The transaction's call stack comes from elsewhere (another agent's snapshot): it is tracked until finished. */
    public void attachTransactionContext(TransactionContext2 ctx) {
        track(ctx);
    }
}
