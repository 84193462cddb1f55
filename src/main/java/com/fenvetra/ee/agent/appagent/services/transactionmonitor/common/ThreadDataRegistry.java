package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.SnapshotStoreFactory;

/**
 * The per-thread data that the agent keeps in its shared stores, apart from the thread locals: the stack samples
 * taken of a thread while it was blocked or waiting. When the transaction monitor lets go of a thread, that data
 * goes too.
 */
public final class ThreadDataRegistry {

    private ThreadDataRegistry() {
    }

    /** Forgets what the shared stores keep for the thread. */
    public static void removeThread(Thread thread) {
        if (thread == null) {
            return;
        }
        SnapshotStoreFactory.getInstance().remove(thread);
    }
}
